/*
 * Concrete binding for the document layout. viewIdMap gives eight views slots 1 to 8, mapBindings
 * fills a nine-slot array with the root at 0, and the constructor passes slots to the parent and
 * keeps the three action buttons. Each button gets its own ActionClickListener id. onClick turns
 * ids 1, 2 and 3 into the add-page, share and delete calls on the current PageChangeListener.
 * dirtyFlags marks pending work, and executeBindings clears it and attaches the button listeners
 * on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.dalrilia.pdf.fileviewer.R;

import alirezat775.lib.carouselview.CarouselView;
import app.ui.click.ActionClickListener;
import base.PageChangeListener;

public class ActivityDocumentBindingImpl extends ActivityDocumentBinding implements ActionClickListener.BindingHandler {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button addPageButton;
    @NonNull
    public final Button shareButton;
    @NonNull
    public final Button deleteButton;
    /**
     * One listener per button, built once. Ids 1, 2 and 3 match the cases in onClick.
     */
    @Nullable
    public final View.OnClickListener addPageListener;
    @Nullable
    public final View.OnClickListener shareListener;
    @Nullable
    public final View.OnClickListener deleteListener;

    /**
     * Bit 1 means the listener changed, and bit 2 means a full rebind. The constructor's -1 is
     * replaced by 2 in invalidateAll.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.carousel_view, 2);
        viewIdMap.put(R.id.tv_page_count, 3);
        viewIdMap.put(R.id.add_page_button, 4);
        viewIdMap.put(R.id.share_button, 5);
        viewIdMap.put(R.id.delete_button, 6);
        viewIdMap.put(R.id.ads_inner_ll, 7);
        viewIdMap.put(R.id.adplaceholder_fl, 8);
    }

    public ActivityDocumentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityDocumentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // A local field count of 0, so this binding observes no fields.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (CarouselView) bindings[2], (TextView) bindings[3],
                (LinearLayout) bindings[7], (FrameLayout) bindings[8]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        this.addPageButton = (Button) bindings[4];
        this.shareButton = (Button) bindings[5];
        this.deleteButton = (Button) bindings[6];
        this.setRootTag(root);
        this.addPageListener = new ActionClickListener(this, 1);
        this.shareListener = new ActionClickListener(this, 2);
        this.deleteListener = new ActionClickListener(this, 3);
        // Schedules the first pass, which attaches the three button listeners.
        this.invalidateAll();
    }

    // Callback ids: 1 add a page, 2 share as PDF, 3 delete
    @Override
    public final void onClick(int sourceId, View view) {
        // With no listener set, clicks are ignored, and unknown ids fall through. A tap on
        // deleteButton arrives as 3 and calls onDelete.
        PageChangeListener listener = this.mPageChangeListener;
        if (listener == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                listener.onAddPage(view);
                break;
            case 2:
                listener.onShare(view);
                break;
            case 3:
                listener.onDelete(view);
                break;
        }
    }

    @Override
    public void setPageChangeListener(@Nullable final PageChangeListener pageChangeListener) {
        this.mPageChangeListener = pageChangeListener;
        // Locked because executeBindings reads and clears the same flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 matches the id that setVariable accepts.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // There is no contained binding, so only this binding's flags are reset.
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, since it has no included layout.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            this.setPageChangeListener((PageChangeListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Observes no fields, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Takes and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind attaches the listeners. A listener change alone sets bit 1, and
        // clicks read the field directly.
        if ((flags & 2L) != 0L) {
            this.addPageButton.setOnClickListener(this.addPageListener);
            this.shareButton.setOnClickListener(this.shareListener);
            this.deleteButton.setOnClickListener(this.deleteListener);
        }
    }
}
