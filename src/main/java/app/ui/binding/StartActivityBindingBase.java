/*
 * Declares the typed view references and the bindable handler that the subclass binding exposes,
 * plus a static inflate that builds a binding from R.layout.activity_start. The subclass
 * constructor fills the final fields, and the subclass implements setHandler. Its click listener
 * reads handler when startButton is pressed, so this field is the link between the layout and the
 * activity logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.activities.StartActivity;
import com.dalrilia.pdf.fileviewer.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class StartActivityBindingBase extends ViewDataBinding {
   public static final int layoutVersion = 0;
   @NonNull
   public final FrameLayout adPlaceholder;
   @NonNull
   public final LinearLayout adsLayout;
   @NonNull
   public final AVLoadingIndicatorView paidLoader;
   @NonNull
   public final AVLoadingIndicatorView unpaidLoader;
   @Bindable
   public StartActivity.StartHandler handler;
   @NonNull
   public final LinearLayout loadingLayout;
   @NonNull
   public final ImageView paidAppIcon;
   @NonNull
   public final RelativeLayout paidLayout;
   @NonNull
   public final Button startButton;
   @NonNull
   public final ImageView unpaidAppIcon;
   @NonNull
   public final RelativeLayout unpaidLayout;

   /**
    * Parameter order must match the subclass call, which passes slot 8 as adPlaceholder and slot 1
    * as startButton. The two AVLoadingIndicatorView arguments share a type, as do the two
    * RelativeLayout arguments, so swapping either pair would compile but bind the wrong views.
    */
   public StartActivityBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout adPlaceholder, LinearLayout adsLayout, AVLoadingIndicatorView paidLoader, AVLoadingIndicatorView unpaidLoader, LinearLayout loadingLayout, ImageView paidAppIcon, RelativeLayout paidLayout, Button startButton, TextView appNameLabel, ImageView unpaidAppIcon, RelativeLayout unpaidLayout) {
      super(bindingComponent, root, localFieldCount);
      this.adPlaceholder = adPlaceholder;
      this.adsLayout = adsLayout;
      this.paidLoader = paidLoader;
      this.unpaidLoader = unpaidLoader;
      this.loadingLayout = loadingLayout;
      this.paidAppIcon = paidAppIcon;
      this.paidLayout = paidLayout;
      this.startButton = startButton;
      this.unpaidAppIcon = unpaidAppIcon;
      this.unpaidLayout = unpaidLayout;
   }

   /**
    * The shown implementation stores the handler, sets dirty flag value 1, notifies property 1 and
    * requests a rebind. Null is accepted.
    */
   public abstract void setHandler(@Nullable StartActivity.StartHandler handler);

   @NonNull
   public static StartActivityBindingBase inflate(@NonNull LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, R.layout.activity_start, null, false);
   }
}
