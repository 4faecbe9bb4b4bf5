/*
 * Abstract data-binding base for the camera preview layout. It holds the views that the
 * implementing subclass resolves from its slot array, and the bound ViewListener. The constructor
 * only stores the views it is handed. The listener changes only through the abstract setListener,
 * and the subclass reads it when gallery and crop clicks arrive. The static inflate() creates the
 * binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import base.ViewListener;

public abstract class ActivityCameraPreviewBinding extends ViewDataBinding {
    /**
     * Read at click time, so replacing it affects the next click without re-attaching listeners.
     */
    @Bindable
    public ViewListener mListener;

    /**
     * Binding of the included progress layout, not a plain view; its bindings run through this
     * binding.
     */
    @NonNull
    public final BaseProgressBinding loadingLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final RelativeLayout cameraLayout;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ImageButton captureButton;
    @NonNull
    public final RelativeLayout cropLayout;
    @NonNull
    public final CropImageView cropImageView;

    /**
     * The subclass must pass views in this parameter order. The two RelativeLayouts share a type,
     * so swapping them would still compile.
     */
    public ActivityCameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BaseProgressBinding loadingLayout,
        Toolbar toolbar,
        EditText nameEditText,
        RelativeLayout cameraLayout,
        PreviewView previewView,
        ImageButton captureButton,
        RelativeLayout cropLayout,
        CropImageView cropImageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.nameEditText = nameEditText;
        this.cameraLayout = cameraLayout;
        this.previewView = previewView;
        this.captureButton = captureButton;
        this.cropLayout = cropLayout;
        this.cropImageView = cropImageView;
    }

    public abstract void setListener(@Nullable ViewListener listener);

    @NonNull
    public static ActivityCameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_camera_preview, null, false);
    }
}
