/*
 * Binds a file list item whose root is a CardView, mapping eight nested views by id so the base
 * class gets typed references to them. The static id table feeds mapBindings, and the constructor
 * casts each array slot into the superclass. invalidateAll, hasPendingBindings and executeBindings
 * share one dirty bit: the first sets it and schedules a rebind, the second reports it, and the
 * third clears it without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public class FileItemBindingImpl extends FileItemCompactBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the
        // root, so the ids fill slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_rl, 1);
        sViewsWithIds.put(R.id.main_ll, 2);
        sViewsWithIds.put(R.id.file_icon_imgv, 3);
        sViewsWithIds.put(R.id.name_textv, 4);
        sViewsWithIds.put(R.id.size_txtV, 5);
        sViewsWithIds.put(R.id.date_txtV, 6);
        sViewsWithIds.put(R.id.favorite_imgbutton, 7);
        sViewsWithIds.put(R.id.share_imgbutton, 8);
    }

    public long mDirtyFlags = -1L;

    public FileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order comes from the id table, not the parameter order: date_txtV sits in slot 6
        // and is passed first, while name_textv sits in slot 4.
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[6],
            (android.widget.ImageButton) bindings[7],
            (android.widget.ImageView) bindings[3],
            (android.widget.LinearLayout) bindings[2],
            (android.widget.TextView) bindings[4],
            (androidx.cardview.widget.CardView) bindings[0],
            (android.widget.RelativeLayout) bindings[1],
            (android.widget.ImageButton) bindings[8],
            (android.widget.TextView) bindings[5]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
