/*
 * Lists the .jpg files in the path subfolder of the activity's document directory and sorts them
 * by name. On the main thread it replaces pages and items with those paths, appends them to
 * pageBuffer, refreshes the indicator and dismisses progress.
 */
package base

import com.dalrilia.pdf.activities.DocumentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

class LoadPagesCoroutine(val activity: DocumentActivity, val path: String, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // listFiles returns null for a missing or unreadable folder, and orEmpty turns that into
        // an empty page list. A null document throws at document!!.
        val files = File(activity.document!!.path, path).listFiles { file -> file.isFile && file.name.endsWith(".jpg") }
        val paths = files.orEmpty().sortedBy { it.name }.map { it.path }
        withContext(Dispatchers.Main) {
            activity.pages.clear()
            activity.pages.addAll(paths)
            activity.items.clear()
            activity.items.addAll(paths)
            activity.pageBuffer.addAll(paths)
            activity.updatePageIndicator()
            activity.progressDialog?.dismiss()
        }
    }
}
