/*
 * Data binding for an input dialog with an edit text and negative and positive buttons, and it
 * binds no variables. mapBindings builds a four-slot array whose slot 0, the root LinearLayout,
 * goes to the base class together with the three mapped views. A single dirty flag marks pending
 * rebinds, and executing bindings only resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrilia.pdf.fileviewer.R;

public class DialogBinding extends BaseDialogBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Values are array slots; the root takes slot 0, so the map starts at 1 and the array size
        // is 4.
        viewIdMap.put(R.id.input_edtxtv, 1);
        viewIdMap.put(R.id.negative_btn, 2);
        viewIdMap.put(R.id.positive_btn, 3);
    }

    public DialogBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private DialogBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The root itself is passed as the first view, cast to LinearLayout, so the layout's root
        // must be a LinearLayout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (EditText) bindings[1], (Button) bindings[2], (Button) bindings[3]);
        dirtyFlags = -1;
        ((LinearLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
