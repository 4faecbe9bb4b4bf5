/*
 * Data binding for an about screen that binds no variables. mapBindings collects the root plus
 * five id-mapped views into a six-slot array. The five views go to the base class and the root is
 * kept here. A single dirty flag tracks whether a rebind is pending, and executing bindings only
 * clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.wxiwei.office.officereader.R;

public class AboutActivityBinding extends BaseAboutBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    static {
        // Each value is the view's slot in the mapBindings array; slot 0 is reserved for the root,
        // so the array has six entries.
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.img_about, 2);
        viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.tv_app_name, 3);
        viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.version_txtv, 4);
        viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.copy_right_txtv, 5);
    }

    public AboutActivityBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private AboutActivityBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example
        // slot 5 goes first as a TextView.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[2], (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // Starts at -1, but invalidateAll below sets it to 1, so a fresh binding reports pending
        // work until executeBindings runs.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object)null);
        setRootTag(root);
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
            // Any nonzero flag counts as pending, and the read is inside the same lock that
            // writers use.
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock before requestRebind, so a rebind scheduled by that call sees the
            // flag.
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
