/*
 * Opens a file handed over by another app. It shows a progress layout and runs ExternalFileTask on
 * the IO dispatcher. resolveFilePath copies the intent's Uri into a local file, and openFile sends
 * that copy to PdfViewerActivity for .pdf or to DocumentReaderActivity for anything else.
 */
package com.dalrilia.pdf.activities

import android.content.ContentResolver
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.ExternalFileTask
import app.ads.manager.UriFileCopier
import app.data.FileRecord
import app.ui.binding.BaseProgressScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ExternalFileHandlerActivity : BaseActivity() {
    lateinit var mActivityBinding: BaseProgressScreenBinding
    var filePath: String? = null

    override fun createContentView(): View {
        mActivityBinding = BaseProgressScreenBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        lifecycleScope.launch(Dispatchers.IO) {
            ExternalFileTask(this@ExternalFileHandlerActivity).performBackgroundTask()
        }
    }

    fun resolveFilePath() {
        // With no data Uri, filePath stays null, and a later openFile throws at filePath!!.
        val uri = intent.data ?: return
        var name = uri.lastPathSegment
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // For content Uris, the provider's display name replaces the last path segment. Other
            // schemes keep the segment as the name.
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0)
                }
            }
        }
        // If the copier returns null, filePath is left null.
        filePath = UriFileCopier.copyUriToFile(this, name, uri)?.absolutePath
    }

    fun openFile() {
        val file = File(filePath!!)
        val record = FileRecord(file.name, null, null, file.absolutePath, intent.data, false)
        // The extension is lowercased, so a file named REPORT.PDF still goes to the PDF viewer.
        record.extension = "." + file.extension.lowercase()
        val bundle = Bundle()
        // Passing false means DocumentReaderActivity shows no back button.
        bundle.putBoolean("from_app", false)
        bundle.putParcelable("view_files", record)
        if (record.extension == ".pdf") {
            openActivity(PdfViewerActivity::class.java, bundle)
        } else {
            openActivity(DocumentReaderActivity::class.java, bundle)
        }
    }
}
