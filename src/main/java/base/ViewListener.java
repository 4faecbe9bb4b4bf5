/*
 * Click handlers for the camera screen. The gallery button opens the system photo picker, limited
 * to images, through pickMediaLauncher. The crop button starts an asynchronous crop of
 * cropImageView, and the cropped image is delivered later rather than returned here.
 */
package base;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalrilia.pdf.activities.CameraPreviewActivity;

public final class ViewListener {
    public final CameraPreviewActivity activity;

    public ViewListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    public final void onGallery(View view) {
        activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    public final void onCrop(View view) {
        activity.binding.cropImageView.getCroppedImageAsync();
    }
}
