/*
 * Concrete binding for the camera preview layout. The static tables map layout ids to slots,
 * mapBindings fills an eleven-slot array from the inflated tree, and the constructor passes those
 * slots to the parent fields. Two ActionClickListeners, with ids 1 and 2, call back into onClick,
 * which forwards to the current ViewListener. dirtyFlags records pending work: invalidateAll marks
 * a full rebind, and executeBindings clears the flags, attaches the click listeners, then runs the
 * included progress layout's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import com.dalrilia.pdf.fileviewer.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.click.ActionClickListener;
import base.ViewListener;

public class ActivityCameraPreviewBindingImpl extends ActivityCameraPreviewBinding implements ActionClickListener.BindingHandler {

    /**
     * Root slot 0 includes transparent_progress_screen into slot 1. The size 11 matches the slot
     * count passed to mapBindings.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;

    /**
     * Slot numbers become array indices in the constructor. For example, gallery_button maps to
     * slot 7, which becomes galleryButton.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageButton galleryButton;
    @NonNull
    public final Button cropButton;
    /**
     * Built once in the constructor, so each full rebind re-attaches the same two listener
     * objects.
     */
    @Nullable
    public final View.OnClickListener galleryListener;
    @Nullable
    public final View.OnClickListener cropListener;

    /**
     * Bit 1 means the listener changed, and bit 2 means a full rebind. The constructor's -1 is
     * replaced by 2 as soon as invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"transparent_progress_screen"}, new int[]{1}, new int[]{R.layout.transparent_progress_screen});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.name_edit_text, 3);
        viewIdMap.put(R.id.camera_layout, 4);
        viewIdMap.put(R.id.preview_view, 5);
        viewIdMap.put(R.id.capture_button, 6);
        viewIdMap.put(R.id.gallery_button, 7);
        viewIdMap.put(R.id.crop_layout, 8);
        viewIdMap.put(R.id.crop_button, 9);
        viewIdMap.put(R.id.crop_image_view, 10);
    }

    public ActivityCameraPreviewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private ActivityCameraPreviewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (BaseProgressBinding) bindings[1], (Toolbar) bindings[2], (EditText) bindings[3],
                (RelativeLayout) bindings[4], (PreviewView) bindings[5], (ImageButton) bindings[6], (RelativeLayout) bindings[8],
                (CropImageView) bindings[10]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the root carried for binding lookup.
        this.rootLayout.setTag((Object)null);
        this.galleryButton = (ImageButton) bindings[7];
        this.cropButton = (Button) bindings[9];
        // Links the include's binding to this one, so invalidation and execution can pass down to
        // it.
        this.setContainedBinding(this.loadingLayout);
        this.setRootTag(root);
        this.galleryListener = new ActionClickListener(this, 1);
        this.cropListener = new ActionClickListener(this, 2);
        // Schedules the first pass, which attaches the gallery and crop click listeners.
        this.invalidateAll();
    }

    // Callback ids: 1 pick from the gallery, 2 crop
    @Override
    public final void onClick(int sourceId, View view) {
        // Read once per click. With no listener set, the click is dropped. A tap on galleryButton
        // arrives as 1 and calls onGallery.
        ViewListener listener = this.mListener;
        if (listener == null) {
            return;
        }
        if (sourceId == 1) {
            listener.onGallery(view);
        } else if (sourceId == 2) {
            listener.onCrop(view);
        }
    }

    @Override
    public void setListener(@Nullable final ViewListener listener) {
        this.mListener = listener;
        // Locked because executeBindings reads and clears the same flags.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Property id 1 is the same id that setVariable accepts for the listener.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The included progress binding is invalidated too, so both rebind on the next pass.
        this.loadingLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding has dirty bits, or else if the include has pending work.
        return this.loadingLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Only variable id 1 is accepted; returning false tells the caller that other ids do not
        // belong here.
        if (1 == variableId) {
            this.setListener((ViewListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Watches no observable fields, so no field change marks it dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Takes and clears the flags under the lock, so a change made during this pass sets a bit
        // for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only a full rebind attaches listeners. A setListener alone sets bit 1 and attaches
        // nothing, because clicks read mListener directly.
        if ((flags & 2L) != 0L) {
            this.galleryButton.setOnClickListener(this.galleryListener);
            this.cropButton.setOnClickListener(this.cropListener);
        }
        executeBindingsOn(this.loadingLayout);
    }
}
