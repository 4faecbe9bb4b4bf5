/*
 * Concrete binding for the favorites layout. mapBindings fills a ten-slot array with the root in
 * slot 0, the progress include in slot 1 and the views in slots 2 to 9, and the constructor hands
 * them to the parent in its parameter order. The progress binding is registered as contained, so
 * invalidation, pending checks, execution and the lifecycle owner all pass down to it. Setting the
 * view model marks a dirty bit and schedules a rebind. executeBindings clears the flags and runs
 * the include's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.pdf.activities.FavoriteActivity;
import com.dalrilia.pdf.fileviewer.R;

public class ActivityFavoriteBindingImpl extends ActivityFavoriteBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Bit 1 is set by onFieldChange for field 0, bit 2 by setViewModel, and bit 4 by
     * invalidateAll.
     */
    public long dirtyFlags;

    static {
        // Root slot 0 includes transparent_progress_screen into slot 1. The size 10 matches the
        // mapBindings count.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"transparent_progress_screen"}, new int[]{1}, new int[]{R.layout.transparent_progress_screen});
        // For example, favorite_rv maps to slot 7, which the constructor passes on as
        // favoriteList.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.with_data_rl, 3);
        viewIdMap.put(R.id.without_data_rl, 4);
        viewIdMap.put(R.id.search_editText, 5);
        viewIdMap.put(R.id.clear_search_btn, 6);
        viewIdMap.put(R.id.favorite_rv, 7);
        viewIdMap.put(R.id.ads_inner_ll, 8);
        viewIdMap.put(R.id.adplaceholder_fl, 9);
    }

    public ActivityFavoriteBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ActivityFavoriteBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // A local field count of 1, so onFieldChange can be called for local field 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[9], (LinearLayout) bindings[8], (ImageButton) bindings[6],
                (RecyclerView) bindings[7], (BaseProgressBinding) bindings[1], (EditText) bindings[5], (Toolbar) bindings[2],
                (RelativeLayout) bindings[3], (RelativeLayout) bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        // Links the progress binding so that it rebinds along with this one.
        this.setContainedBinding(this.progressScreen);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final FavoriteActivity.Placeholder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies property id 1, the id that setVariable accepts for the view model.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit and invalidates the include too.
            this.dirtyFlags = 4;
        }

        this.progressScreen.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if this binding has dirty bits, or else if the progress include has pending
        // work.
        return this.progressScreen.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (1 == variableId) {
            this.setViewModel((FavoriteActivity.Placeholder) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 with fieldId 0 marks bit 1 and returns true. Every other combination
        // reports no change.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every flag without updating any view here; only the include's bindings then run.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.progressScreen);
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressScreen.setLifecycleOwner(lifecycleOwner);
    }
}
