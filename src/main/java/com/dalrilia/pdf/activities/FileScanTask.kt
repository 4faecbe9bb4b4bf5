/*
 * Updates MainActivity's home screen once files have been counted. It hides the progress bar and
 * shows the empty message when the total is zero. It then writes six counts into two rows of text
 * views, reveals the favourites menu item and stores once_shown.
 */
package com.dalrilia.pdf.activities

import android.view.View
import app.prefs.AppPreferences
import com.dalrilia.pdf.fileviewer.R
import kotlinx.coroutines.CoroutineScope

class FileScanTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.mActivityBinding
        binding.appBarMain.transparentProgress.progressBar.visibility = View.GONE
        if (activity.totalFileCount == 0) {
            binding.appBarMain.transparentProgress.messageText.visibility = View.VISIBLE
        }
        val content = binding.appBarMain.contentMain
        // The three lists are matched by index. counts[0], the total, goes to titleText and
        // nameText, and counts[5], the txt count, goes to footerText and emptyText. All three
        // lists must keep the same order and length.
        val counts = listOf(activity.totalFileCount, activity.pdfCount, activity.docCount, activity.pptCount, activity.xlsCount, activity.txtCount)
        val gridViews = listOf(content.titleText, content.dateText, content.listText, content.pathText, content.gridLabel, content.footerText)
        val listViews = listOf(content.nameText, content.sizeText, content.gridText, content.checkText, content.sortText, content.emptyText)
        for (i in counts.indices) {
            gridViews[i].text = counts[i].toString()
            listViews[i].text = counts[i].toString()
        }
        binding.navigationView.menu.findItem(R.id.nav_favorites).isVisible = true
        // commit writes the flag synchronously, unlike apply.
        AppPreferences.getInstance().editor.putBoolean("once_shown", true).commit()
    }
}
