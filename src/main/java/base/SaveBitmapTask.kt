/*
 * Writes the cropped bitmap as a JPEG at quality 90 into the named document's pages folder. It
 * then records the file and the document model on the activity. On the main thread it dismisses
 * progress and either shows an interstitial or finishes with the result. An IOException only
 * dismisses progress and shows a cropping error toast.
 */
package base

import android.graphics.Bitmap
import app.ads.manager.AppHelper
import com.dalrilia.pdf.activities.CameraPreviewActivity
import com.dalrilia.pdf.fileviewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DocumentStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation

class SaveBitmapTask(val bitmap: Bitmap, val activity: CameraPreviewActivity, val name: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A millisecond timestamp as the file name makes sorting by name follow save order for
            // names of equal length.
            val file = File(DocumentStore.pagesDir(name), "${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            activity.pageFile = file
            activity.documentModel = DocumentStore.find(name)
            withContext(Dispatchers.Main) {
                activity.progressDialog?.dismiss()
                // resultPending is set before either branch runs, whether that is the interstitial
                // or finishWithResult.
                activity.resultPending = true
                val adHelper = activity.adHelper
                if (adHelper != null) adHelper.showInterstitial() else activity.finishWithResult()
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                activity.progressDialog?.dismiss()
                AppHelper.getInstance().showToast(activity, activity.getString(R.string.cropping_error))
            }
        }
    }
}
