/*
 * Resolves the path of a file handed to ExternalFileHandlerActivity, then opens that file on the
 * main thread and closes the activity. performBackgroundTask must run inside a coroutine. If
 * resolving fails, the error is only printed and reported, and the UI step still runs. That step
 * decides what to do from whether filePath ended up empty.
 */
package app.activity

import android.text.TextUtils
import android.view.View
import app.ads.manager.AppHelper
import com.dalrilia.pdf.activities.ExternalFileHandlerActivity
import com.dalrilia.pdf.fileviewer.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background and Main thread task class for load external file
 */
internal class ExternalFileTask(private val activity: ExternalFileHandlerActivity) {

    class ExternalFileUiTask(private val activity: ExternalFileHandlerActivity) {

        fun execute() {
            try {
                if (!TextUtils.isEmpty(activity.filePath)) {
                    activity.openFile()
                } else {
                    AppHelper.getInstance().showToast(activity, activity.getString(R.string.error_file_open))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                AppHelper.getInstance().showToast(activity, activity.getString(R.string.error_file_open))
            }

            // This runs whether opening succeeded, failed or threw, so the progress overlay is
            // always hidden and the handler activity always finishes.
            activity.mActivityBinding.progressBinding.progressLayout.visibility = View.GONE

            activity.finish()
        }
    }

    suspend fun performBackgroundTask() {
        try {
            activity.resolveFilePath()
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        withContext(Dispatchers.Main) {
            // Update UI in the Main context
            val uiTask = ExternalFileUiTask(activity)
            uiTask.execute()
        }
    }
}
