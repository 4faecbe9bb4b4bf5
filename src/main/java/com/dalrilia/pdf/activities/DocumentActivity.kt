/*
 * Shows a document's pages in a carousel with a page counter, and lets the user jump to a page,
 * share an exported PDF or delete the document. initViews reads the "action" string and the
 * "model" parcelable from the intent extras and prepares a progress dialog. initData then sets up
 * the toolbar, ads (skipped when the ad-removed preference is set), an analytics event and the
 * carousel, and ends by calling loadPages. loadPages shows the progress dialog and runs
 * LoadPagesCoroutine on the IO dispatcher; updatePageIndicator pushes items into the adapter and
 * refreshes the counter. onPathResult receives an export result and either shares the file or
 * reports failure.
 */
package com.dalrilia.pdf.activities

import app.ads.AdManager
import android.app.ProgressDialog
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import base.AdListener
import common.BackPressCallback
import app.activity.BaseActivity
import base.ConfirmCallback
import base.DialogCallback
import base.ItemSelectionListener
import base.LoadPagesCoroutine
import base.PageChangeListener
import callbacks.DocumentCallback
import carousel.CarouselHelper
import com.dalrilia.pdf.fileviewer.Global
import com.google.firebase.analytics.FirebaseAnalytics
import com.wxiwei.office.officereader.R
import app.ui.binding.ActivityDocumentBinding
import docs.DocumentUtils
import app.ads.manager.DocumentStorage
import helpers.ButtonClickListener
import app.ads.manager.DialogManager
import app.ads.manager.AppHelper
import helpers.PageNumberClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.DocumentModel
import models.ExportOptions
import app.prefs.AppPreferences as PreferenceHolder
import app.ads.manager.RemoteConfig
import ui.CarouselConfig
import actions.ClickAction
import java.io.File

class DocumentActivity : BaseActivity(), DocumentCallback {

    lateinit var mActivityBinding: ActivityDocumentBinding
    var document: DocumentModel? = null
    var progressDialog: ProgressDialog? = null
    var exportOptions: ExportOptions? = null
    private var defaultName: String? = null
    private var sharePath: String? = null
    private var action: String? = null

    private var carouselHelper: CarouselHelper? = null
    private var pageIndex: Int = 0
    /**
     * pages.size is the total in the counter and the upper bound of the go-to-page dialog, items
     * is what the carousel adapter shows, and pageBuffer is cleared on every loadPages and
     * assigned to ExportOptions.imagePaths.
     */
    val pages = ArrayList<String>()
    val items = ArrayList<String>()
    val pageBuffer = ArrayList<String>()

    /**
     * Pages are reloaded from "pages" only when the launched activity returns RESULT_OK; any other
     * result keeps the current pages.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> if (result.resultCode == RESULT_OK) loadPages("pages") }

    /**
     * The two AdListener instances differ only in their integer argument: this one goes to
     * setListeners in initData, and resumeListener is installed as the interstitial listener on
     * every resume.
     */
    private val adListener = AdListener(this, 1)

    private val selectionListener = ItemSelectionListener(this)

    private val resumeListener = AdListener(this, 0)

    /**
     * The dialog has "Yes" and "No" buttons and an empty title, and outState is passed through to
     * ConfirmCallback unchanged.
     */
    fun confirmDelete(outState: Boolean) {
        val params = DialogManager.getInstance().buildDialogInfo(
            "Yes",
            "No",
            "",
            "Are you sure you want to delete?"
        )
        DialogManager.getInstance().showConfirmDialog(
            context, true, params,
            ConfirmCallback(this, outState)
        )
    }

    /**
     * The file is shared only when result is true and path is non-null. Otherwise a toast is shown
     * and the progress dialog is dismissed here; on the success path sharePdf dismisses it.
     * Exceptions are printed and swallowed.
     */
    override fun onPathResult(path: String?, result: Boolean) {
        try {
            if (result && path != null) {
                sharePath = path
                sharePdf()
            } else {
                AppHelper.getInstance().showToast(
                    context, this.getString(2131951919)
                )
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createContentView(): View {
        // mActivityBinding is lateinit, so it must be set here before any method that touches the
        // views runs.
        mActivityBinding = ActivityDocumentBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        RemoteConfig.load()

        mActivityBinding.setPageChangeListener(PageChangeListener(this))

        intent.extras?.let {
            action = it.getString("action")
            // On API 33 and above the typed BundleCompat lookup is used. Older versions read an
            // untyped parcelable and keep it only if it is a DocumentModel, so any other type
            // leaves document null.
            document = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(it, "model", DocumentModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                val doc = it.getParcelable<Parcelable>("model")
                if (doc is DocumentModel) doc else null
            }
        }

        // The dialog is created only once and is not cancelable, so the user cannot dismiss it
        // while pages load.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
        }

        val spannable = SpannableString("Please wait...")
        // Both spans cover the whole message, from 0 to its length, making it black and 1.2 times
        // the normal size.
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK), 0, spannable.length, 0
        )
        spannable.setSpan(
            RelativeSizeSpan(1.2f),
            0,
            spannable.length,
            0
        )
        progressDialog!!.setMessage(spannable)

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setSupportActionBar(mActivityBinding.toolbar)
        supportActionBar?.title = null

        mActivityBinding.toolbar.title = document!!.name
        mActivityBinding.toolbar.setNavigationIcon(2131231271)
        mActivityBinding.toolbar.setNavigationOnClickListener(ClickAction(this, 4))

        // The preference defaults to false, so ads are shown unless it has been set to true.
        if (PreferenceHolder.getInstance().preferences.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.visibility = View.GONE
        } else {
            // Each RemoteConfig flag picks one of two string resources for the banner unit and the
            // interstitial unit.
            val unitId =
                if (RemoteConfig.useAltBannerUnit) getString(2131951671) else getString(2131951781)
            val splitUnitId =
                if (RemoteConfig.useAltSplitUnit) getString(2131951661) else getString(2131951770)

            val manager = AdManager(this)
            adHelper = manager
            manager.bindAdViews(
                mActivityBinding.adplaceholderFl,
                mActivityBinding.adsInnerLl,
                RemoteConfig.showBanner,
                RemoteConfig.useAltBannerUnit,
                RemoteConfig.adaptiveBanner,
                unitId
            )
            // The interstitial fields are set before createAdHolders and loadAd run, and the
            // listener is attached only after loading has started.
            adHelper?.apply {
                adEnabled = RemoteConfig.showSplitAd
                admobFirst = RemoteConfig.useAltSplitUnit
                interstitialAdId = splitUnitId
            }
            adHelper?.apply { createAdHolders(); loadAd() }
            adHelper?.setListeners(null, null, adListener)
        }

        val bundle = bundleOf(FirebaseAnalytics.Param.ITEM_NAME to "Document Screen")
        (application as Global).firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)

        val carouselAdapter = CarouselConfig().apply {
            context = this@DocumentActivity
            listener = selectionListener
        }

        val carouselView = mActivityBinding.carouselView
        val helper = CarouselHelper()
        helper.context = this
        helper.carouselView = carouselView
        helper.adapter = carouselAdapter
        // The layout manager is created on demand before it is attached
        if (helper.layoutManager == null) {
            helper.setOrientation(1)
        }
        carouselView.layoutManager = helper.layoutManager
        helper.carouselView.adapter = helper.adapter
        helper.carouselView.setAutoScroll(false)
        carouselHelper = helper
        // After the adapter is attached, the orientation is set to 0. The block below creates a
        // layout manager if there is still none, then turns on view scaling.
        helper.setOrientation(0)
        carouselHelper?.let {
            if (it.layoutManager == null) {
                it.setOrientation(1)
            }
            it.layoutManager?.scaleView(true)
        }
        carouselHelper?.let {
            // The carousel view gets its own new ItemSelectionListener, separate from the
            // selectionListener given to the adapter config.
            it.carouselView.setListener(ItemSelectionListener(this))
        }

        loadPages("pages")
    }

    fun showAdOrFinish() {
        val adManager = adHelper
        // The first call only arms the interstitial; later calls show it
        if (adManager != null && RemoteConfig.showSplitAd && DocumentStorage.interstitialAllowed) {
            adManager.showInterstitial()
            return
        }

        // The flag lives on DocumentStorage, not on this activity, so its armed state carries over
        // to later instances of this screen.
        DocumentStorage.interstitialAllowed = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689475, menu)

        // The menu item is visible only when the activity was started with action "from_camera".
        if (action != "from_camera") {
            menu.findItem(2131361861).isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the interstitial listener that onResume installed.
        AppHelper.getInstance().interstitialAd = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == 2131361861) {
            finish()
            showAdOrFinish()
        } else if (id == 2131361860) {
            handleImagePageJump()
        }
        // Both handled items still fall through to super, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any open dialog is dismissed first. The new one is built only when the title, positive and
     * negative texts are all non-empty; otherwise nothing is shown.
     */
    private fun handleImagePageJump() {
        val params = DialogManager.getInstance().buildDialogInfo(
            getString(2131952203),
            getString(2131951808),
            getString(R.string.go_to_page), ""
        )
        val helper = DialogManager.getInstance()
        val size = pages.size
        val callback = DialogCallback(this, 0)
        helper.dismissDialog()
        try {
            val title = params["dialog_title"]
            val message = params["dialog_message"]
            val positive = params["positive_value"]
            val negative = params["negative_value"]
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(positive) && !TextUtils.isEmpty(negative)) {
                val view = LayoutInflater.from(this).inflate(2131558498, null)
                if (view != null) {
                    val input = view.findViewById<EditText>(2131362263)
                    val cancelButton = view.findViewById<Button>(2131362398)
                    val okButton = view.findViewById<Button>(2131362488)
                    // With 5 pages, the hint reads "Pages 1 to 5", and the same size bounds the
                    // check in PageNumberClickListener.
                    val hint = "Pages 1 to $size"
                    val error = "Page number must be between 1 to $size"
                    cancelButton.text = negative
                    okButton.text = positive
                    input.hint = hint
                    input.requestFocus()
                    val builder = AlertDialog.Builder(this)
                    builder.setCancelable(true)
                    if (!TextUtils.isEmpty(title)) {
                        val span = ForegroundColorSpan(ContextCompat.getColor(this, 2131099718))
                        val styledTitle = SpannableStringBuilder(title)
                        // title is non-empty here because of the check above, and the span covers
                        // all of it.
                        styledTitle.setSpan(span, 0, title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        builder.setTitle(styledTitle)
                    }
                    cancelButton.setOnClickListener(ButtonClickListener(this, input, callback, helper, 0))
                    okButton.setOnClickListener(PageNumberClickListener(input, this, error, size, callback, helper))
                    builder.setView(view)
                    // The dialog is stored on the DialogManager, so a later dismissDialog call
                    // there can close it.
                    helper.dialog = builder.create()
                    helper.dialog?.show()
                    input.requestFocus()
                    // The keyboard is requested only after show, once the input is part of a
                    // visible window.
                    AppHelper.getInstance().showKeyboard(this, input)
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        adHelper?.resume()
        // Each resume installs resumeListener as the interstitial listener, and onDestroy clears
        // it again.
        AppHelper.getInstance().interstitialAd = resumeListener
    }

    fun configureExportOptions() {
        // Export uses A4 size, quality "30" as a string, zero margins, a white page color and
        // aspect-preserving scaling. fileName takes the document's name, or null if there is no
        // document.
        exportOptions = ExportOptions().apply {
            orientation = 0
            pageSize = "a4"
            quality = "30"
            pageColor = Color.WHITE
            marginLeft = 0
            marginTop = 0
            marginRight = 0
            marginBottom = 0
            imageScaleType = "maintain_aspect_ratio"
            imagePaths = pageBuffer
            fileName = document?.name
        }
    }

    fun loadPages(path: String) {
        // The progress dialog is shown and pageBuffer cleared on the calling thread before the
        // coroutine starts on Dispatchers.IO.
        progressDialog!!.show()
        pageBuffer.clear()

        lifecycleScope.launch(Dispatchers.IO, block = LoadPagesCoroutine(this, path, null))
    }

    fun updatePageIndicator() {
        carouselHelper?.let {
            val adapter = it.adapter
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
        // getCurrentPosition is zero-based, so a current position of 2 with 5 pages shows "3/5".
        // If there is no carouselHelper, position is null.
        val position = carouselHelper?.let { it.getCurrentPosition() + 1 }
        mActivityBinding.tvPageCount.text = "$position/${pages.size}"
    }

    fun sharePdf() {
        // sharePath must already be set, which onPathResult does before calling here.
        val file = File(sharePath!!)
        // The authority string has to match the FileProvider declared for the app, or
        // getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(
            context!!, "com.dalrilia.pdf.fileviewer.provider",
            file
        )
        AppHelper.getInstance()
            .shareContent(context, file.name, "Sharing Pdf File", uri)
        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
    }

    fun deleteAndFinish() {
        val doc = document!!
        // After the document is deleted, any registered AppHelper callback is told the data
        // changed, and only then does the activity finish.
        DocumentUtils.deleteDocument(doc, doc.name)
        AppHelper.getInstance().callback?.onDataChanged()
        finish()
    }
}
