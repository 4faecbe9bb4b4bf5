/*
 * Keeps a final reference to the Toolbar of a bound layout, and offers a static inflate that
 * creates the binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public abstract class ToolbarLayoutBindingBase extends ViewDataBinding {
   public static final int layoutVersion = 0;
   @NonNull
   public final Toolbar toolbar;

   /**
    * The subclass passes slot 2, then slot 3, then slot 1, so toolbar holds the view found in slot
    * 1.
    */
   public ToolbarLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView textView, Toolbar toolbar) {
      super(bindingComponent, root, localFieldCount);
      this.toolbar = toolbar;
   }

   @NonNull
   public static ToolbarLayoutBindingBase inflate(@NonNull LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_terms_of_services, null, false);
   }
}
