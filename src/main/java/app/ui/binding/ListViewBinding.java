/*
 * Data binding for a layout whose root is a single ListView with no variables. mapBindings builds
 * a one-slot array holding only that root, which goes to the base class. A dirty flag is set on
 * invalidate and cleared when bindings execute.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ListViewBinding extends BaseListViewBinding {

    public long dirtyFlags;

    public ListViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Size 1 and a null id map mean only the root is collected, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slot 0 is the root, so the layout's root must be a ListView.
        super(bindingComponent, root, 0, (ListView) bindings[0]);
        dirtyFlags = -1L;
        // listView is the same ListView handed to super from slot 0.
        listView.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
}
