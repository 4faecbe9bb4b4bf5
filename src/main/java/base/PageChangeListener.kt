/*
 * Click handlers for the document screen. Adding a page opens the camera preview for the current
 * document with add_more set. Sharing shows progress and exports a PDF. Deleting asks for
 * confirmation first.
 */
package base

import android.view.View
import androidx.core.os.bundleOf
import com.dalrilia.pdf.activities.CameraPreviewActivity
import com.dalrilia.pdf.activities.DocumentActivity
import docs.DocumentUtils

class PageChangeListener(val activity: DocumentActivity) {
    fun onAddPage(view: View) {
        activity.openActivityForResultWithBundle(activity.activityLauncher, CameraPreviewActivity::class.java,
            bundleOf("directory_name" to activity.document!!.name, "add_more" to true))
    }

    fun onShare(view: View) {
        activity.progressDialog!!.show()
        activity.configureExportOptions()
        // exportOptions!! throws if configureExportOptions left it null.
        DocumentUtils.exportPdf(activity, activity.exportOptions!!, activity)
    }

    fun onDelete(view: View) {
        activity.confirmDelete(true)
    }
}
