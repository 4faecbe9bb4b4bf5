/*
 * Abstract data-binding base for a home screen layout that includes a button, several layouts,
 * text views, two ad media views and a shimmer recycler view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.MediaView;

public abstract class BaseHomeBinding extends ViewDataBinding {

    public BaseHomeBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button button, final LinearLayout layoutView,
                           final RelativeLayout layoutView1, final RelativeLayout layoutView2, final LinearLayout layoutView3, final TextView textView, final MediaView mediaView,
                           final MediaView mediaView1, final TextView textView1, final TextView textView2, final ShimmerRecyclerView shimmerRecyclerView) {
        // Only the component, root and field count reach ViewDataBinding; every view argument is
        // dropped here, so none is kept as a field.
        super(bindingComponent, root, localFieldCount);
    }
}
