/*
 * Loads every file row flagged as favorite into FavoriteActivity, then shows either the list or
 * the empty-state layout. performBackgroundTask reads the cursor in the caller's coroutine context
 * and assigns activity.files. Only after that does it switch to the main thread, where
 * FavoriteUiTask reads that same field.
 */
package app.activity

import android.view.View
import app.ads.manager.DatabaseManager
import app.data.FileRecord
import com.dalrilia.pdf.activities.FavoriteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background and Main Thread task class for Load Favorites
 */
internal class FavoriteLoadTask(private val activity: FavoriteActivity) {

    class FavoriteUiTask(private val activity: FavoriteActivity) {

        fun execute() {
            if (activity.files.size > 0) {
                // Ads are reloaded only when at least one favorite is shown.
                activity.reloadAds()

                activity.binding.withDataLayout.visibility = View.VISIBLE
                activity.binding.withoutDataLayout.visibility = View.GONE

                activity.adapter.setData(activity.files)
            } else {
                activity.binding.withDataLayout.visibility = View.GONE
                activity.binding.withoutDataLayout.visibility = View.VISIBLE
            }

            activity.binding.progressScreen.progressLayout.visibility = View.GONE
        }
    }

    suspend fun performBackgroundTask() {
        var item: FileRecord
        val files: ArrayList<FileRecord> = ArrayList()

        // The flag is bound as the string "1", so rows with any other value in fld_favorite are
        // left out.
        val cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data WHERE fld_favorite = ?", arrayOf("1"))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    item = FileRecord(cursor)
                    files.add(item)
                } while (cursor.moveToNext())
            }

            // A null cursor leaves the list empty, so the UI step shows the no-data layout.
            cursor.close()
        }

        activity.files = files

        withContext(Dispatchers.Main) {
            // Update UI in the Main context
            val uiTask = FavoriteUiTask(activity)
            uiTask.execute()
        }
    }
}
