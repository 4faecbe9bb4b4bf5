/*
 * Checks whether the captured temp file decodes as an image by reading only its bounds. Then, on
 * the main thread, it either switches the camera screen to the crop view loaded from tempUri, or
 * resets the capture and shows an error toast.
 */
package base

import android.graphics.BitmapFactory
import android.view.View
import app.ads.manager.AppHelper
import com.dalrilia.pdf.activities.CameraPreviewActivity
import com.dalrilia.pdf.fileviewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ProcessTempTask(val activity: CameraPreviewActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated. A missing or unreadable file leaves them non-positive, which takes the
        // error branch.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(activity.tempFile.path, options)
        withContext(Dispatchers.Main) {
            val binding = activity.binding
            if (options.outWidth > 0 && options.outHeight > 0) {
                // Unbinding every camera use case stops the preview while the crop view is shown.
                // A null provider skips this step.
                activity.cameraProvider?.unbindAll()
                binding.cameraLayout.visibility = View.GONE
                binding.cropLayout.visibility = View.VISIBLE
                binding.cropImageView.setImageUriAsync(activity.tempUri)
                binding.loadingLayout.progressLayout.visibility = View.GONE
            } else {
                activity.resetCapture()
                AppHelper.getInstance().showToast(activity, activity.getString(R.string.capture_error))
            }
        }
    }
}
