/*
 * Shutter-button listener that captures one photo into CameraPreviewActivity's temporary file. The
 * activity prepares the file, the capture runs on the activity's executor, and both outcomes are
 * moved to the UI thread. Success goes to processTempFile. Failure resets the capture state and
 * shows a toast.
 */
package listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.dalrilia.pdf.activities.CameraPreviewActivity;
import com.dalrilia.pdf.fileviewer.R;

import app.ads.manager.AppHelper;

public final class ShutterAction implements View.OnClickListener {
    public final int which;
    public final CameraPreviewActivity activity;
    public final ImageCapture imageCapture;

    public ShutterAction(int which, CameraPreviewActivity activity, ImageCapture imageCapture) {
        this.which = which;
        this.activity = activity;
        this.imageCapture = imageCapture;
    }

    @Override
    public final void onClick(View view) {
        // Runs before activity.tempFile is read for the output options, so the capture writes to
        // whatever file this step leaves there.
        activity.prepareTempImage();
        imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(activity.tempFile).build(), activity.executor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // The saved callback arrives on the executor's thread, so processTempFile
                        // is posted to the UI thread.
                        activity.runOnUiThread(activity::processTempFile);
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        // Resetting and showing the toast both touch the UI, so they run together
                        // on the main thread, with the reset first.
                        activity.runOnUiThread(() -> {
                            activity.resetCapture();
                            AppHelper.getInstance().showToast(activity, activity.getString(R.string.capture_error));
                        });
                    }
                });
    }
}
