/*
 * Displays a document file. initViews reads the from_app flag and the FileRecord under view_files
 * from the intent extras. initData opens the record's path in a DocumentView. If there is no
 * record or the open fails, it shows an error toast and finishes. On success the toolbar shows the
 * file name, and the view is added to document_container.
 */
package com.dalrilia.pdf.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import app.activity.BaseActivity
import app.activity.DocumentReaderBackListener
import app.ads.manager.AppHelper
import app.data.FileRecord
import com.dalrilia.pdf.fileviewer.R
import com.wxiwei.office.officereader.DocumentView

class DocumentReaderActivity : BaseActivity() {
    var viewFile: FileRecord? = null
    var fromApp = false

    override fun createContentView(): View {
        return layoutInflater.inflate(R.layout.activity_document_reader, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            fromApp = extras.getBoolean("from_app", false)
            viewFile = BundleCompat.getParcelable(extras, "view_files", FileRecord::class.java)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val documentView = DocumentView(this)
        // Because || stops at the first true test, openFile runs only when viewFile is set. A null
        // path inside the record throws at path!!.
        if (viewFile == null || !documentView.openFile(viewFile!!.path!!)) {
            AppHelper.getInstance().showToast(this, getString(R.string.error_file_open))
            finish()
            return
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.title = null
        toolbar.title = viewFile!!.name
        // The back button is added only when from_app was true in the extras.
        if (fromApp) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            toolbar.setNavigationOnClickListener(DocumentReaderBackListener(this))
        }
        findViewById<FrameLayout>(R.id.document_container)!!.addView(documentView)
    }
}
