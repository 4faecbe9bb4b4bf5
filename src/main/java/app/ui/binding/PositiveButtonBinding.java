/*
 * Abstract base binding for a layout with a LinearLayout root and a button; subclasses pass both
 * views in, and only the root layout is kept as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PositiveButtonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public PositiveButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout,
        Button positiveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
