/*
 * Abstract data-binding base for an ad notification layout. Its constructor accepts the six mapped
 * views but forwards only the binding component, root view and local field count to
 * ViewDataBinding, so it keeps none of the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAdNotificationBinding extends ViewDataBinding {

    public BaseAdNotificationBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView adView, final ImageView adView1, final RelativeLayout layoutView,
                                     final ImageView adView2, final TextView textView, final TextView textView1) {
        super(bindingComponent, root, localFieldCount);
    }
}
