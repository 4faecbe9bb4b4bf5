/*
 * Binds the app bar layout and keeps its two included layouts in step with it. Static tables tell
 * mapBindings which array slot each included layout and the toolbar fill. The constructor copies
 * those slots into fields, links the child bindings and marks everything dirty. Invalidation,
 * pending checks, the lifecycle owner and execution are each passed on to both children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 and 2 are the included layouts, and 3 is the
        // toolbar.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_main", "transparent_progress_screen"},
            new int[] {1, 2},
            new int[] {R.layout.content_main, R.layout.transparent_progress_screen});
        sViewsWithIds = new SparseIntArray();
        // Maps the toolbar's id to slot 3, which the constructor then casts to Toolbar.
        sViewsWithIds.put(com.wxiwei.office.officereader.R.id.toolbar, 3);
    }

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinator;
    /**
     * Bit 0x1 marks the content binding as changed, 0x2 the progress binding, and 0x4 a full
     * invalidation; the starting value of -1 sets every bit until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public AppBarMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two included bindings, which onFieldChange watches
        // as ids 0 and 1.
        super(bindingComponent, root, 2,
            (app.ui.binding.ContentMainBinding) bindings[1],
            (app.ui.binding.BaseProgressBinding) bindings[2],
            (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Links each included binding to this one so that its rebind requests go through this
        // binding.
        this.setContainedBinding(this.contentMain);
        this.rootCoordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.setContainedBinding(this.transparentProgress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any partial marks are replaced with the single
            // full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        contentMain.invalidateAll();
        transparentProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, even when this binding's own flags are clear.
        if (contentMain.hasPendingBindings()) {
            return true;
        }
        if (transparentProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentMain.setLifecycleOwner(lifecycleOwner);
        transparentProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two included bindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContentMain((app.ui.binding.ContentMainBinding) object, fieldId);
            case 1 :
                return onChangeTransparentProgress((app.ui.binding.BaseProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentMain(app.ui.binding.ContentMainBinding ContentMain, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for all fields of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works the same way as onChangeContentMain, but sets bit 0x2.
     */
    private boolean onChangeTransparentProgress(app.ui.binding.BaseProgressBinding TransparentProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Once the flags are cleared, the only work left is running each child's own pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentMain);
        executeBindingsOn(transparentProgress);
    }
}
