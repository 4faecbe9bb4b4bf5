package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBindingBase extends ViewDataBinding {
   public static final int layoutVersion = 0;
   @NonNull
   public final Toolbar toolbar;

   public ToolbarLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.toolbar = toolbar;
   }
}
