/*
 * Data binding for a screen that includes the transparent progress layout and observes that nested
 * binding as its one local field. mapBindings inflates the include into slot 1 as a child binding,
 * and setContainedBinding links the child to this binding. Invalidation, pending checks, execution
 * and the lifecycle owner are each passed on to the child after this binding updates its own dirty
 * flags. A change the child reports for field 0 sets bit 1 here and triggers a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalrilia.pdf.fileviewer.R;

public class ProgressScreenBinding extends BaseProgressScreenBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    static {
        // Two slots: 0 for the root RelativeLayout and 1 for the included layout's binding.
        includedLayouts = new IncludedLayouts(2);
        // Declares that the view in slot 0 includes the layout tagged
        // "transparent_progress_screen", bound into slot 1.
        includedLayouts.setIncludes(0, new String[]{"transparent_progress_screen"}, new int[]{1}, new int[]{R.layout.transparent_progress_screen});
    }

    public ProgressScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, null));
    }

    private ProgressScreenBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Local field count 1, because the nested binding is the only observed field, local id 0.
        super(bindingComponent, root, 1, (BaseProgressBinding) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        // Makes the child a contained binding of this one, so the child's rebinds go through this
        // binding.
        this.setContainedBinding(this.progressBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, separate from bit 1 that a child change sets; for example invalidation
            // gives 2, a later child change makes it 3, and executeBindings resets it to 0.
            this.dirtyFlags = 2;
        }

        // The child is invalidated too, so one call marks the whole tree dirty.
        this.progressBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending when either this binding or the child has work.
        return this.progressBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the nested progress binding, the only one observed.
                return this.onChangeProgressBinding((BaseProgressBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressBinding(final BaseProgressBinding progressBinding, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 from the child marks this binding dirty; returning true asks
                    // for a rebind.
                    this.dirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Clears this flag first and then runs the child's pending bindings.
        executeBindingsOn(this.progressBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the child so both bindings use the same lifecycle owner.
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }
}
