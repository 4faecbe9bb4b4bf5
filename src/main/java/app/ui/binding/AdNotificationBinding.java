/*
 * Data binding for an ad notification layout that binds no variables. mapBindings fills a
 * seven-slot array with the root and six id-mapped views. The six views go to the base class, and
 * the root is kept as rootLayout. The dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, which binds nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrilia.pdf.fileviewer.R;

public class AdNotificationBinding extends BaseAdNotificationBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags;

    static {
        // Slot numbers 1 to 6 index the array built by mapBindings; slot 0 holds the root, hence
        // the size of 7.
        viewIdMap.put(R.id.content_rl, 1);
        viewIdMap.put(R.id.large_icon_imgv, 2);
        viewIdMap.put(R.id.title_txtv, 3);
        viewIdMap.put(R.id.msg_txtv, 4);
        viewIdMap.put(R.id.ad_attribute_txtv, 5);
        viewIdMap.put(R.id.big_pic_imgv, 6);
    }

    public AdNotificationBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private AdNotificationBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Passed in the base constructor's order; for example slot 5 goes first and slot 3 goes
        // last.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[6], (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[4],
                (TextView) bindings[3]);
        dirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag once mapping has finished.
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing bindings only marks the binding clean.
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
        // Requests a rebind after marking the binding dirty, so the pending pass finds work.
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
