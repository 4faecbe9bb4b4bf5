/*
 * Shows scanned page images passed in the launching intent in a swipeable pager, and lets the user
 * share them as a single PDF. initViews reads the document name, start page and model list from
 * the intent extras and prepares a progress dialog; initData then sets up the toolbar, banner ads,
 * analytics and the pager. The share menu item opens a dialog whose callback builds export
 * options, shows the progress dialog and starts the export with this activity as the callback.
 * onPathResult then either shares the produced file or shows an error, and closes the progress
 * dialog in both cases. The progress dialog must exist before sharing starts, because later steps
 * dereference it with !!.
 */
package com.dalrilia.pdf.activities

import adapter.ViewerPagerAdapter
import app.ads.AdManager
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.content.FileProvider
import com.dalrilia.pdf.fileviewer.Global
import com.dalrilia.pdf.fileviewer.R
import androidx.appcompat.app.AppCompatDelegate
import app.ui.binding.ActivityScanDocViewerBinding
import java.io.File
import callbacks.DocumentCallback
import docs.DocumentUtils
import models.DocumentModel
import models.ExportOptions
import app.prefs.AppPreferences as PreferenceHolder
import app.ads.manager.RemoteConfig
import app.activity.BaseActivity
import ui.DialogCallback
import ui.ViewerLayoutListener
import app.ads.manager.DialogManager
import app.ads.manager.AppHelper

class ScanDocViewerActivity : BaseActivity(), DocumentCallback {

    lateinit var mActivityBinding: ActivityScanDocViewerBinding
    private var documentName: String? = null
    /**
     * getInt returns 0 when "page_no" is absent, which equals DEFAULT_INDEX.
     */
    var pageNo = DEFAULT_INDEX
    private var modelList: ArrayList<DocumentModel> = ArrayList()

    private var fileName: String? = null
    private var pdfOptions: ExportOptions? = null
    private val pageList = ArrayList<Any>()
    private var filePath: String? = null
    private var progressDialog: ProgressDialog? = null

    override fun createContentView(): View {
        mActivityBinding = ActivityScanDocViewerBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        RemoteConfig.load()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        intent.extras?.let { extras ->
            documentName = extras.getString("document_name")
            pageNo = extras.getInt("page_no")
            // On API 33 and above the typed BundleCompat lookup is used instead of the deprecated
            // untyped one. In both branches the trailing !! throws if extras exist but hold no
            // "model_list".
            modelList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                androidx.core.os.BundleCompat.getParcelableArrayList(extras, "model_list", DocumentModel::class.java)
            } else {
                @Suppress("DEPRECATION") extras.getParcelableArrayList<DocumentModel>("model_list")
            }!!
        }
        // The dialog is created once. Being non-cancelable, it cannot be dismissed by back-press
        // while an export runs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply { setCancelable(false) }
        }
        val text = "Please wait..."
        val spannableStringExport = SpannableString(text)
        // Both spans cover index 0 up to the full length, so the whole message is black and 1.2
        // times the normal size.
        spannableStringExport.setSpan(ForegroundColorSpan(Color.BLACK), 0, spannableStringExport.length, 0)
        spannableStringExport.setSpan(RelativeSizeSpan(1.2f), 0, spannableStringExport.length, 0)
        progressDialog!!.setMessage(spannableStringExport)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mActivityBinding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.title = null
            title = documentName
            setNavigationIcon(R.drawable.ic_toolbar_back)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        // When ads are removed, this branch hides the container and never assigns adHelper, which
        // is why onResume uses a safe call on it.
        if (PreferenceHolder.getInstance().preferences.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.setVisibility(View.GONE)
        } else {
            // A true useAltBannerUnit selects media_ad_unit; otherwise test_ad_unit_id is used.
            val adUnit: String = if (RemoteConfig.useAltBannerUnit) getString(R.string.media_ad_unit) else getString(R.string.test_ad_unit_id)
            adHelper = AdManager(this)
            adHelper!!.bindAdViews(mActivityBinding.adplaceholderFl, mActivityBinding.adsInnerLl, RemoteConfig.showBanner, RemoteConfig.useAltBannerUnit, RemoteConfig.adaptiveBanner, adUnit)
            adHelper?.apply { createAdHolders(); loadAd() }
        }


        val bundle = bundleOf("item_name" to "Scan Doc Viewer Screen")
        (application as Global).firebaseAnalytics!!.logEvent("view_item", bundle)
        // With an empty list no adapter is attached, so the pager stays blank and only the toast
        // appears.
        if (modelList.size > 0) {
            val adapter = ViewerPagerAdapter(context, modelList)
            mActivityBinding.viewPager.setAdapter(adapter)
            // Up to four pages on each side of the current one stay created while swiping.
            mActivityBinding.viewPager.setOffscreenPageLimit(4)
            mActivityBinding.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(ViewerLayoutListener(this))
        } else {
            AppHelper.getInstance().showToast(context, getString(R.string.no_doc_file))
        }
    }
    /**
     * Builds fresh settings on every share: A4, no margins, white pages and aspect-preserving
     * scaling. It adds one image path per model in pager order and uses the document name as the
     * output name.
     */
    private fun buildPdfOptions() {
        pdfOptions = ExportOptions()
        pdfOptions!!.orientation = 0
        pdfOptions!!.pageSize = "a4"
        pdfOptions!!.quality = "30"
        pdfOptions!!.pageColor = Color.WHITE
        pdfOptions!!.marginTop = 0
        pdfOptions!!.marginBottom = 0
        pdfOptions!!.marginLeft = 0
        pdfOptions!!.marginRight = 0
        pdfOptions!!.imageScaleType = "maintain_aspect_ratio"
        pdfOptions!!.imagePaths = ArrayList(modelList.map { it.path })
        pdfOptions!!.fileName = documentName
    }

    /**
     * Expects filePath to have been set by onPathResult. getUriForFile throws if the file lies
     * outside the paths configured for that provider authority.
     */
    private fun sharePdf() {
        val file = File(filePath!!)
        val uri = FileProvider.getUriForFile(context!!, "com.dalrilia.pdf.fileviewer.provider", file)
        AppHelper.getInstance().shareContent(context, file.name, "Sharing Pdf File", uri)
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Registered with AppHelper in onResume and cleared in onDestroy. A result of 1 opens another
     * DialogManager dialog whose own result is ignored.
     */
    private val listener = DialogCallback {
        if (it == 1) {
            DialogManager.getInstance().show(
                this,
                object : DialogCallback {
                    override fun onDialogResult(mode: Int) {
                    }
                })
        }
    }

    /**
     * Reached after DocumentUtils.exportPdf finishes. A failure flag and a null path both lead to
     * the error toast. Exceptions are printed and not rethrown.
     */
    override fun onPathResult(path: String?, success: Boolean) {
        try {
            if (success && path != null) {
                filePath = path
                sharePdf()
            } else {
                AppHelper.getInstance().showToast(context, getString(R.string.error_message))
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.document_option_menu, menu)
        // The download entry of the shared menu is hidden on this screen.
        menu.findItem(R.id.doc_download).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selection, including share, still falls through to the superclass.
        if (item.itemId == R.id.doc_shear) {
            DialogManager.getInstance().show(this, DialogCallback {
                buildPdfOptions()
                progressDialog!!.show()
                // The activity serves as both the context and the DocumentCallback that receives
                // onPathResult.
                DocumentUtils.exportPdf(this, pdfOptions!!, this)
            })
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        adHelper?.resume()
        AppHelper.getInstance().setCallback(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops AppHelper from calling back into a destroyed activity.
        AppHelper.getInstance().setCallback(null)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
