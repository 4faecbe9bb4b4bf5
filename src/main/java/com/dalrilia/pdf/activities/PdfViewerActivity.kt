package com.dalrilia.pdf.activities

import actions.ClickAction
import ads.AdManager
import android.app.Activity
import android.app.ProgressDialog
import android.os.Build
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import callbacks.DialogResultHandler
import com.dalrilia.pdf.fileviewer.R
import com.bumptech.glide.c
import com.google.android.gms.internal.ads.kt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.BackPressCallback
import common.BaseActivity
import core.AppInit
import databinding.ActivityPdfViewerBinding
import helpers.AdConfig
import helpers.ConfirmDialogHelper
import helpers.DialogManager
import models.ViewFile
import pdfconfig.PdfConfigurator
import pdflisteners.PdfLoadListener
import pdflisteners.PdfPageChangeListener
import pdflisteners.PdfPageErrorListener
import pdfscroll.PdfScrollHandle
import pdfsource.FileDocumentSource
import pdfutil.PageFitPolicy
import prefs.PreferenceHolder
import utils.DocumentUtils
import java.io.File

class PdfViewerActivity : BaseActivity(), PdfLoadListener, PdfPageChangeListener, PdfPageErrorListener {
    lateinit var mActivityBinding: ActivityPdfViewerBinding
    var viewFile: ViewFile? = null
    var progressDialog: ProgressDialog? = null
    var isFavorite = false
    var favoriteChanged = false
    var fromApp = false
    val callbackListener = kt(this, 5)

    override fun createContentView(): View {
        mActivityBinding = ActivityPdfViewerBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        c.a_4 = true
        AppInit.initialize()
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        progressDialog = ProgressDialog(activityContext)
        val loadingText = SpannableString(getString(R.string.pdf_loading_pleaseWait))
        loadingText.setSpan(
            ForegroundColorSpan(-16777216),
            0,
            loadingText.length,
            0
        )
        loadingText.setSpan(RelativeSizeSpan(1.2f), 0, loadingText.length, 0)
        progressDialog?.setMessage(loadingText)
        val extras = intent.extras
        if (extras != null) {
            fromApp = extras.getBoolean("from_app", false)
            viewFile = if (Build.VERSION.SDK_INT >= 33) {
                BundleCompat.getParcelable(
                    extras,
                    "view_files",
                    ViewFile::class.java
                )
            } else {
                extras.getParcelable<Parcelable>("view_files") as? ViewFile
            }
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }

    override fun setupViews() {
        if (viewFile == null) {
            if (DialogManager.Companion.instance == null) {
                DialogManager.Companion.instance = DialogManager()
                DialogManager.Companion.instance!!.dialogs = ArrayList()
                DialogManager.Companion.instance!!.messages = ArrayList()
            }
            DialogManager.Companion.instance!!.showMessage(this, getString(R.string.failed_to_load_pdf))
            finish()
            return
        }
        isFavorite = viewFile!!.favorite!!
        setSupportActionBar(mActivityBinding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setTitle(null as CharSequence?)
        mActivityBinding.toolbar.setTitle(viewFile!!.title!!)
        if (fromApp) {
            mActivityBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            mActivityBinding.toolbar.setNavigationOnClickListener(ClickAction(this, 7))
        }
        if (PreferenceHolder.instance == null) {
            PreferenceHolder.instance = PreferenceHolder()
        }
        val preferenceHolder = PreferenceHolder.instance
        if (preferenceHolder!!.prefs.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.setVisibility(View.GONE)
        } else {
            val adId = if (AdConfig.pdfViewerAdUseAltUnit) getString(R.string.pdf_viewer_alt_ad_id) else getString(
                R.string.pdf_viewer_screen_banner
            )
            val newAdManager = AdManager(this)
            adManager = newAdManager
            val adPlaceholder = mActivityBinding.adplaceholderFl
            val adContainer = mActivityBinding.adsInnerLl
            newAdManager.configure(
                adPlaceholder,
                adContainer,
                AdConfig.pdfViewerAdEnabled,
                AdConfig.pdfViewerAdUseAltUnit,
                AdConfig.pdfViewerAdMode,
                adId
            )
            val adManager3 = adManager
            if (adManager3 != null) {
                adManager3.load()
            }
        }
        try {
            progressDialog?.show()
            val file = File(viewFile!!.path!!)
            val pdfView = mActivityBinding.pdfView
            val configurator = PdfConfigurator(pdfView, FileDocumentSource(file, 11))
            configurator.enableSwipe = true
            configurator.swipeHorizontal = false
            configurator.enableDoubletap = true
            configurator.defaultPage = 0
            configurator.loadListener = this
            configurator.annotationRendering = true
            configurator.pageChangeListener = this
            configurator.pageErrorListener = this
            configurator.scrollHandle = PdfScrollHandle(this)
            configurator.spacing = 10
            configurator.pageFitPolicy = PageFitPolicy.BOTH
            configurator.load()
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog?.dismiss()
            }
        }
    }

    fun finishWithResult() {
        if (favoriteChanged) {
            if (DialogManager.Companion.instance == null) {
                DialogManager.Companion.instance = DialogManager()
                DialogManager.Companion.instance!!.dialogs = ArrayList()
                DialogManager.Companion.instance!!.messages = ArrayList()
            }
            DialogManager.Companion.instance!!.notifyFavoriteChanged(this.isFavorite)
        }
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_pdf_files_viewer, menu)
        if (fromApp) {
            if (isFavorite) {
                menu.findItem(R.id.fav).setIcon(R.drawable.ic_favorite_filled_24dp)
            } else {
                menu.findItem(R.id.fav).setIcon(R.drawable.ic_favorite_border_24dp)
            }
        } else {
            menu.findItem(R.id.fav).setVisible(false)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == R.id.fav) {
            favoriteChanged = true
            isFavorite = DocumentUtils.toggleFavorite(this, viewFile!!)
            if (isFavorite) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_filled_24dp))
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_24dp))
            }
        } else if (id == R.id.share) {
            val file = File(viewFile!!.path!!)
            val uri = FileProvider.getUriForFile(
                this,
                "com.dalrilia.pdf.fileviewer.provider",
                file
            )
            if (DialogManager.Companion.instance == null) {
                DialogManager.Companion.instance = DialogManager()
                DialogManager.Companion.instance!!.dialogs = ArrayList()
                DialogManager.Companion.instance!!.messages = ArrayList()
            }
            DialogManager.Companion.instance!!
                .shareFile(this, "Sharing File", uri, file.getAbsolutePath())
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        if (DialogManager.Companion.instance == null) {
            DialogManager.Companion.instance = DialogManager()
            DialogManager.Companion.instance!!.dialogs = ArrayList()
            DialogManager.Companion.instance!!.messages = ArrayList()
        }
        DialogManager.Companion.instance!!.callbackListener = callbackListener
        val originalPath = viewFile!!.originalPath!!
        if (!File(originalPath).exists()) {
            AppInit.getDatabase().delete("tbl_favorites", "fld_original_path = ?", arrayOf(originalPath))
            AppInit.getDatabase().delete("tbl_files_data", "fld_original_path = ?", arrayOf(originalPath))
            if (ConfirmDialogHelper.Companion.instance == null) {
                ConfirmDialogHelper.Companion.instance = ConfirmDialogHelper()
            }
            val data = ConfirmDialogHelper.Companion.instance!!.createDialogData(
                getString(R.string.file_not_found), "",
                getString(R.string.proceed), getString(R.string.cancel)
            )
            if (ConfirmDialogHelper.Companion.instance == null) {
                ConfirmDialogHelper.Companion.instance = ConfirmDialogHelper()
            }
            ConfirmDialogHelper.Companion.instance!!
                .showDialog(activityContext as Activity, data, DialogResultHandler(this, 2))
        } else {
            adManager?.resume()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
