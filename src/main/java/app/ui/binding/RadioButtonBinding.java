/*
 * Holds the one RadioButton of its layout as a final, non-null field, supplied by a subclass that
 * has already located it in the inflated view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;

    public RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
