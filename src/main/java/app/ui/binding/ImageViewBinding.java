/*
 * Abstract base binding for a layout holding an ImageView, passing the component, root and field
 * count up to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBinding extends ViewDataBinding {

    public ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
