/*
 * Data binding for a progress layout with two progress bars, an inner layout and a message text,
 * and it binds no variables. mapBindings builds a five-slot array with the root RelativeLayout in
 * slot 0. Every view, root included, goes to the base class. One dirty flag tracks pending
 * rebinds: invalidateAll sets it to 1 and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrilia.pdf.fileviewer.R;

public class ProgressBinding extends BaseProgressBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        // Values are array slots; slot 0 is the root, so the array holds 5 entries.
        viewIdMap.put(R.id.progress_ll, 1);
        viewIdMap.put(R.id.progress_bar_blue, 2);
        viewIdMap.put(R.id.progress_bar_white, 3);
        viewIdMap.put(R.id.progress_msg_txtv, 4);
    }

    public ProgressBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ProgressBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The root from slot 0 is passed last, after the four id-mapped views, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (ProgressBar) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[4],
                (RelativeLayout) bindings[0]);
        dirtyFlags = -1L;
        // progressLayout is a view the base class holds from the arguments above; its tag is
        // cleared once mapping is done.
        progressLayout.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, from -1 at construction to 1 after invalidation, reports pending
            // work.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
