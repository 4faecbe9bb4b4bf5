/*
 * Loads file rows into ShowFilesActivity, either all rows or only those matching the activity's
 * extension, then fills the list on the main thread. The background step assigns activity.files
 * before switching threads. ShowFilesUiTask reads that field, creating the adapter on its first
 * non-empty run and reusing it afterwards.
 */
package app.activity

import android.view.View
import app.adapter.FileListAdapter
import app.ads.manager.DatabaseManager
import app.data.FileRecord
import com.dalrilia.pdf.activities.ShowFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background and Main Thread Task class for load files
 */
internal class ShowFilesLoadTask(private val activity: ShowFilesActivity) {

    class ShowFilesUiTask(private val activity: ShowFilesActivity) {

        fun execute() {
            if (activity.files.size > 0) {
                // The adapter is built once with the activity's extension and list-mode flag and
                // attached to the list. Later runs only replace its data.
                if (activity.adapter == null) {
                    activity.adapter = FileListAdapter(activity, activity.fileActionListener, activity.extension, activity.isListSelected)
                    activity.mActivityBinding.mFilesList.adapter = activity.adapter
                }

                activity.adapter?.setData(activity.files)
            } else {
                // With no rows the header is hidden and the footer shown. An existing adapter
                // keeps whatever data it held before.
                activity.mActivityBinding.mHeaderLayout.visibility = View.GONE
                activity.mActivityBinding.mFooterLayout.visibility = View.VISIBLE
            }

            activity.mActivityBinding.mProgressBinding.progressLayout.visibility = View.GONE
        }
    }


    suspend fun performBackgroundTask() {
        var item: FileRecord
        val files: ArrayList<FileRecord>

        val extension = activity.extension
        // An empty extension means no filter, so every row in the table is read. Otherwise the
        // extension is bound as a query argument and must equal fld_extension exactly.
        if (extension == "") {
            files = ArrayList()

            val cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data", null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        item = FileRecord(cursor)
                        files.add(item)
                    } while (cursor.moveToNext())
                }

                cursor.close()
            }
        } else {
            files = ArrayList()

            val cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data WHERE fld_extension = ?", arrayOf(extension))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        item = FileRecord(cursor)
                        files.add(item)
                    } while (cursor.moveToNext())
                }

                cursor.close()
            }
        }

        activity.files = files

        withContext(Dispatchers.Main) {
            // Update UI in the Main context
            val uiTask = ShowFilesUiTask(activity)
            uiTask.execute()
        }
    }
}
