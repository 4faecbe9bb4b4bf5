package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressScreenBinding extends ViewDataBinding {

    @NonNull
    public final BaseProgressBinding progressBinding;

    public BaseProgressScreenBinding(final Object bindingComponent, final View root, final int localFieldCount, final BaseProgressBinding comp) {
        super(bindingComponent, root, localFieldCount);
        this.progressBinding = comp;
    }

    public static final int LAYOUT_ID = 0;
}
