/*
 * Displays a local PDF that arrives as a FileRecord in the intent, with a loading dialog, a banner
 * ad, a favorite toggle and a share action. initViews builds the progress dialog and reads the
 * extras. initData checks the record, sets up ads and hands the file to PdfConfigurator. This
 * activity is registered as the load, page-change and page-error listener, so loadComplete or
 * onPageError closes the dialog. On every resume, onResume checks that the original file still
 * exists; if not, it deletes the file's database rows and shows a file-not-found dialog. Favorite
 * toggles are tracked in isFavorite and favoriteChanged, and finishWithResult reports them to
 * AppHelper.
 */
package com.dalrilia.pdf.activities

import app.activity.BaseActivity
import app.activity.PdfViewerBackListener
import app.ads.AdManager
import app.ads.listener.AdListener2
import app.ads.manager.AppHelper
import app.ads.manager.DatabaseManager
import app.ads.manager.DialogManager
import app.ads.manager.FavoriteFiles
import app.ads.manager.RemoteConfig
import app.data.FileRecord
import app.prefs.AppPreferences
import app.ui.binding.ActivityPdfBinding
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import callbacks.DialogResultHandler
import com.dalrilia.pdf.fileviewer.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.BackPressCallback
import pdfconfig.PdfConfigurator
import pdflisteners.PdfLoadListener
import pdflisteners.PdfPageChangeListener
import pdflisteners.PdfPageErrorListener
import pdfscroll.PdfScrollHandle
import pdfsource.FileDocumentSource
import pdfutil.PageFitPolicy
import java.io.File

class PdfViewerActivity : BaseActivity(), PdfLoadListener, PdfPageChangeListener, PdfPageErrorListener {
    lateinit var mActivityBinding: ActivityPdfBinding
    var viewFile: FileRecord? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Starts from the record's favorite flag and then follows the result of each toggle.
     */
    var isFavorite = false
    /**
     * Set once the user taps the favorite item at least once; finishWithResult notifies listeners
     * only when it is true.
     */
    var favoriteChanged = false
    /**
     * Read from the "from_app" extra (default false). It decides whether the back arrow and the
     * favorite menu item appear.
     */
    var fromApp = false
    val callbackListener: AdListener2 = object : AdListener2 {
        override fun onAdLoaded(adType: Int) {
        }

        override fun onAdClosed(adType: Int) {
            mActivityBinding.adsInnerLl.visibility = View.VISIBLE
        }

        override fun onAdShown(adType: Int) {
            mActivityBinding.adsInnerLl.visibility = View.GONE
        }

        override fun onAdFailed(adType: Int, errorCode: Int) {
        }

        override fun onAdVisibilityChanged(visible: Boolean) {
        }
    }

    override fun createContentView(): View {
        mActivityBinding = ActivityPdfBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        RemoteConfig.load()
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        progressDialog = ProgressDialog(context)
        // Both spans cover the whole message, making it black and 1.2 times the normal size.
        val loadingText = SpannableString(getString(R.string.pdf_loading_pleaseWait))
        loadingText.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            loadingText.length,
            0
        )
        loadingText.setSpan(RelativeSizeSpan(1.2f), 0, loadingText.length, 0)
        progressDialog?.setMessage(loadingText)
        val extras = intent.extras
        if (extras != null) {
            fromApp = extras.getBoolean("from_app", false)
            viewFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(
                    extras,
                    "view_files",
                    FileRecord::class.java
                )
            } else {
                extras.getParcelable<Parcelable>("view_files") as? FileRecord
            }
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 4))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Without a record there is nothing to open, so a toast is shown and the activity finishes
        // before any view setup.
        if (viewFile == null) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper()
            }
            AppHelper.instance!!.showToast(this, getString(R.string.failed_to_load_pdf))
            finish()
            return
        }
        // Requires the record's favorite and name to be non-null; the record's path is also
        // unwrapped below when loading.
        isFavorite = viewFile!!.favorite!!
        setSupportActionBar(mActivityBinding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setTitle(null as CharSequence?)
        mActivityBinding.toolbar.setTitle(viewFile!!.name!!)
        // The back arrow and its listener are added only when the viewer was opened from inside
        // the app.
        if (fromApp) {
            mActivityBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            mActivityBinding.toolbar.setNavigationOnClickListener(PdfViewerBackListener(this))
        }
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(null)
        }
        val preferenceHolder = AppPreferences.instance
        // When ads are removed, no AdManager is created and adHelper stays null for onResume.
        if (preferenceHolder!!.preferences.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.setVisibility(View.GONE)
        } else {
            val adId = if (RemoteConfig.pdfViewerAdUseAltUnit) getString(R.string.pdf_viewer_alt_ad_id) else getString(
                R.string.pdf_viewer_screen_banner
            )
            val newAdManager = AdManager(this)
            adHelper = newAdManager
            val adPlaceholder = mActivityBinding.adplaceholderFl
            val adContainer = mActivityBinding.adsInnerLl
            newAdManager.bindAdViews(
                adPlaceholder,
                adContainer,
                RemoteConfig.pdfViewerAdEnabled,
                RemoteConfig.pdfViewerAdUseAltUnit,
                RemoteConfig.pdfViewerAdMode,
                adId
            )
            val manager = adHelper
            if (manager != null) {
                manager.createAdHolders()
                manager.loadAd()
            }
        }
        // The dialog is shown before loading starts. loadComplete or onPageError dismisses it
        // later, and the catch block dismisses it if the setup itself throws.
        try {
            progressDialog?.show()
            val file = File(viewFile!!.path!!)
            val pdfView = mActivityBinding.pdfView
            val configurator = PdfConfigurator(pdfView, FileDocumentSource(file, 11))
            // Configured for vertical swiping with double-tap zoom, starting at page 0, with 10
            // spacing between pages and pages fitted by PageFitPolicy.BOTH.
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

    /**
     * Listeners receive the final state, not the number of taps: toggling on and then off still
     * notifies them, with false.
     */
    fun finishWithResult() {
        if (favoriteChanged) {
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper()
            }
            AppHelper.instance!!.notifyListeners(this.isFavorite)
        }
        finish()
    }

    /**
     * The favorite icon mirrors isFavorite only for in-app launches; otherwise the item is hidden.
     */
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
            // toggleFavorite returns the new state, which drives both isFavorite and the icon.
            isFavorite = FavoriteFiles.toggleFavorite(this, viewFile!!)
            if (isFavorite) {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_filled_24dp))
            } else {
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_24dp))
            }
        } else if (id == R.id.share) {
            val file = File(viewFile!!.path!!)
            // The authority string has to match a FileProvider declared by the app, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                this,
                "com.dalrilia.pdf.fileviewer.provider",
                file
            )
            if (AppHelper.instance == null) {
                AppHelper.instance = AppHelper()
            }
            AppHelper.instance!!
                .shareContent(this, "Share File", "Sharing File", uri)
        }
        // The super result is returned even for handled items, so the menu events also reach the
        // base handling.
        return super.onOptionsItemSelected(item)
    }

    public override fun onResume() {
        super.onResume()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper()
        }
        AppHelper.instance!!.interstitialAd = callbackListener
        // The check uses originalPath, not path, and requires it to be non-null; it runs on every
        // resume.
        val originalPath = viewFile!!.originalPath!!
        if (!File(originalPath).exists()) {
            // Rows in both tables are removed by original path, so the missing file drops out of
            // favorites and the stored file data.
            DatabaseManager.getInstance().delete("tbl_favorites", "fld_original_path = ?", arrayOf(originalPath))
            DatabaseManager.getInstance().delete("tbl_files_data", "fld_original_path = ?", arrayOf(originalPath))
            if (DialogManager.instance == null) {
                DialogManager.instance = DialogManager()
            }
            val data = DialogManager.instance!!.buildDialogInfo(
                getString(R.string.proceed), getString(R.string.cancel),
                getString(R.string.file_not_found), ""
            )
            if (DialogManager.instance == null) {
                DialogManager.instance = DialogManager()
            }
            DialogManager.instance!!
                .showConfirmDialog(this, false, data, DialogResultHandler(this, 2))
        } else {
            // The banner is resumed only when the file still exists.
            adHelper?.resume()
        }
    }

    override fun loadComplete(nbPages: Int) {
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog?.dismiss()
        }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    /**
     * A page error is recorded and the loading dialog closed, but the viewer stays open.
     */
    override fun onPageError(page: Int, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        if (progressDialog != null && progressDialog!!.isShowing()) {
            progressDialog?.dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
