/*
 * Concrete binding for the scanned document viewer. It resolves the layout's views once into the
 * superclass fields and keeps a dirty flag. It binds no variables or listeners, so executeBindings
 * only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.dalrilia.pdf.fileviewer.R;

public class ActivityScanDocViewerBindingImpl extends ActivityScanDocViewerBinding {

    /**
     * Maps view ids to the slot numbers that the private constructor casts. Slot 0, the root, is
     * found through its binding tag instead.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.ads_inner_ll, 2);
        viewIdMap.put(R.id.adplaceholder_fl, 3);
        viewIdMap.put(R.id.view_pager, 4);
    }

    public ActivityScanDocViewerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are five slots: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ActivityScanDocViewerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (LinearLayout) bindings[2], (FrameLayout) bindings[3], (ViewPager) bindings[4]);
        // Every bit is set until invalidateAll below narrows the value to 1.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag under the lock is the whole pass. After it, hasPendingBindings
            // reports false until invalidateAll runs again.
            dirtyFlags = 0;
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
        // Returns true for any id and any value, and stores nothing.
        return true;
    }
}
