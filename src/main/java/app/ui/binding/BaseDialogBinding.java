/*
 * Binding base for a dialog layout that keeps only the LinearLayout container. The EditText and
 * the two Buttons passed to the constructor are not stored, so this binding cannot reach them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public BaseDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container,
                             final EditText adView, final Button button, final Button button1) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
