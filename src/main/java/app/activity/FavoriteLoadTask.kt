package app.activity

import android.view.View
import app.ads.manager.DatabaseManager
import app.core.model.FilesModel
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
                activity.stopAds()

                activity.mActivityBinding.withDataLayout.visibility = View.VISIBLE
                activity.mActivityBinding.withoutDataLayout.visibility = View.GONE

                activity.mAllFilesAdapter.setData(activity.files)
            } else {
                activity.mActivityBinding.withDataLayout.visibility = View.GONE
                activity.mActivityBinding.withoutDataLayout.visibility = View.VISIBLE
            }

            activity.mActivityBinding.progressScreen.progressLayout.visibility = View.GONE
        }
    }

    suspend fun performBackgroundTask() {
        var item: FilesModel
        val files: ArrayList<FilesModel> = ArrayList()

        val cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data WHERE fld_favorite = ?", arrayOf("1"))
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    item = FilesModel(cursor)
                    files.add(item)
                } while (cursor.moveToNext())
            }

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
