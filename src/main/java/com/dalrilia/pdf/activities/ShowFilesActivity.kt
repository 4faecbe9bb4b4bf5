/*
 * Shows the files of one document type, picked by the "show_file" extra, in a list or grid that
 * the user can search, sort, open, share and mark as favorites. createContentView must run before
 * initViews and initData, because both use the lateinit binding that it inflates. initData styles
 * the screen for the type and then loads the data in a background coroutine; the adapter used
 * throughout may still be null until that load supplies one, so every use checks it first. The
 * files list, the adapter and the needsRefresh and dataChanged flags are shared between the
 * lifecycle methods and the listener objects. Those listeners are registered with singleton
 * helpers and removed again on destroy.
 */
package com.dalrilia.pdf.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.FileListAdapter
import app.ads.AdManager
import app.ads.listener.AdListener2
import app.docs.listener.FileActionListener
import app.listener.FilterListener
import app.data.FileRecord
import app.prefs.AppPreferences
import app.activity.BaseActivity
import app.activity.DateDescComparator
import app.activity.FileSizeAscComparator
import app.activity.FileSizeDescComparator
import app.activity.ShowFilesBackListener
import app.activity.ShowFilesLoadTask
import app.activity.ShowFilesResultListener
import app.activity.ShowFilesVoiceResultCallback
import app.activity.NameComparator
import app.ui.binding.ShowFilesBindingBase
import app.ads.manager.AppHelper
import app.ads.manager.DocumentStorage
import app.ads.manager.FavoriteFiles
import app.ads.manager.LayoutMode
import app.ads.manager.RemoteConfig
import app.util.ActivityHelper

import com.dalrilia.pdf.fileviewer.Global
import com.dalrilia.pdf.fileviewer.R
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import java.io.File
import java.util.Collections
import java.util.Locale

class ShowFilesActivity : BaseActivity() {


    lateinit var mActivityBinding: ShowFilesBindingBase
    var adapter: FileListAdapter? = null
    var menu: Menu? = null
    var dataChanged = false
    var locale: Locale? = null
    var isListSelected = false
    var layoutManager: RecyclerView.LayoutManager? = null
    @JvmField var files: ArrayList<FileRecord> = ArrayList()
    var fileType: String = "all"
    /**
     * Maps the "all" type to an empty string and passes any other type through unchanged, so
     * ".pdf" stays ".pdf".
     */
    val extension: String get() = if (fileType == "all") "" else fileType
    var selectedFile: FileRecord? = null
    /**
     * Starts true. filterListener sets it again, and onResume clears it after at most one adapter
     * refresh.
     */
    var needsRefresh = true

    /**
     * Read only in onBackPressed, where it decides whether the caller gets RESULT_OK or
     * RESULT_CANCELED.
     */
    var shouldSetResult = false
    var selectedPosition = 0

    override fun createContentView(): View {

        val bundle = intent.extras
        if (bundle != null) {
            // Bundle.getString returns "all" when the key is missing or null, so a plain launch
            // shows every file type.
            fileType = bundle.getString("show_file", "all")
        }

        // statusBarColor needs API 21. Types that match no branch, such as "all", keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            when (fileType) {
                ".pdf" -> {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.Primary_Dark_red)
                }

                ".ppt" -> {
                    window.statusBarColor =
                        ContextCompat.getColor(this, R.color.Primary_Dark_orange)
                }

                ".txt" -> {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.Primary_Dark_purple)
                }

                ".doc", ".docx" -> {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.Primary_Dark_blue)
                }

                ".xls", ".xlsx" -> {
                    window.statusBarColor = ContextCompat.getColor(this, R.color.Primary_Dark_green)
                }
            }
        }

        mActivityBinding = ShowFilesBindingBase.inflate(layoutInflater)
        return mActivityBinding.getRoot()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        RemoteConfig.load()
        val preference = AppPreferences.getInstance()
        // Defaults to true, so list layout is used until the user saves a grid choice.
        isListSelected = preference.preferences.getBoolean("is_list_selected", true)

        // Hands the binding a ClickAction that holds a reference to this activity.
        mActivityBinding.showFilesState = ClickAction()

        locale = Locale("en", "US")
        val helper = AppHelper.getInstance()
        // Registered here and removed in onDestroy, so the singleton never keeps a reference to a
        // destroyed activity.
        helper.addListener(filterListener)


        // The adapter is usually null at this point, so this call only installs the layout manager
        // and leaves the adapter's isListView untouched.
        if (isListSelected) {
            setLayoutMode(LayoutMode.LINEAR_LAYOUT_MANAGER)
        } else {
            setLayoutMode(LayoutMode.GRID_LAYOUT_MANAGER)
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

        setSupportActionBar(mActivityBinding.mToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Clears the action bar title; each branch below then writes its title straight onto
            // the toolbar.
            actionBar.title = null
        }

        mActivityBinding.mToolbar.setNavigationIcon(R.drawable.ic_action_back)
        mActivityBinding.mToolbar.setNavigationOnClickListener(ShowFilesBackListener(this))

        // ".doc" and ".docx" share one style, as do ".xls" and ".xlsx". Any other value gets only
        // the generic title, with no recoloring.
        when (fileType) {
            ".pdf" -> {
                applyStyle(
                    getString(R.string.pdf_files),
                    R.drawable.ic_mic_red,
                    R.drawable.ic_search_red,
                    R.color.colorPrimary_red,
                    R.drawable.four_side_shadow_red,
                    R.drawable.ic_list_red
                )
            }

            ".ppt" -> {
                applyStyle(
                    getString(R.string.ppt_files),
                    R.drawable.ic_mic_orange,
                    R.drawable.ic_search_orange,
                    R.color.colorPrimary_orange,
                    R.drawable.four_side_shadow_orange,
                    R.drawable.ic_list_orange
                )
            }

            ".txt" -> {
                applyStyle(
                    getString(R.string.text_files),
                    R.drawable.ic_mic_purple,
                    R.drawable.ic_search_purple,
                    R.color.colorPrimary_purple,
                    R.drawable.four_side_shadow_purple,
                    R.drawable.ic_list_purple
                )
            }

            ".doc", ".docx" -> {
                // This branch takes its primary color from another module's R class, not the app's
                // own.
                applyStyle(
                    getString(R.string.word_files),
                    R.drawable.ic_mic_dark_blue,
                    R.drawable.ic_search_dark_blue,
                    com.wxiwei.office.officereader.R.color.colorPrimary_blue,
                    R.drawable.four_side_shadow_dark_blue,
                    R.drawable.ic_list_dark_blue
                )
            }

            ".xls", ".xlsx" -> {
                applyStyle(
                    getString(R.string.xlsx_files),
                    R.drawable.ic_mic_green,
                    R.drawable.ic_search_green,
                    R.color.colorPrimary_green,
                    R.drawable.four_side_shadow_green,
                    R.drawable.ic_list_green
                )
            }

            else -> {
                mActivityBinding.mToolbar.title = getString(R.string.all_files)
            }
        }


        mActivityBinding.mSearchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is visible only while the field has text. Emptying the field
                // also hides the keyboard.
                if (charSequence.length > 0) {
                    mActivityBinding.mClearButton.visibility = View.VISIBLE
                } else {
                    mActivityBinding.mClearButton.visibility = View.GONE

                    val helper = AppHelper.getInstance()
                    helper.hideKeyboard(
                        this@ShowFilesActivity,
                        mActivityBinding.mSearchField
                    )
                }
            }

            override fun afterTextChanged(s: Editable) {

                // Filters with the whole current text after every change. Typing before the
                // adapter exists filters nothing.
                if (adapter != null) {
                    adapter!!.search(s.toString())
                }
            }
        })
        val preference = AppPreferences.getInstance()
        // The returned flag is discarded.
        preference.preferences.getBoolean("is_ad_removed", false)

        // The stored flag is read but ads are always treated as removed here
        if (true) {
            // Colors the list or grid button to match the restored layout mode.
            updateViewButtons(isListSelected)
            mActivityBinding.mBottomLayout.visibility = View.GONE
            mActivityBinding.mSearchLayout.visibility = View.VISIBLE
        } else {
            val nativeId =
                if (RemoteConfig.useAdMobNative) getString(R.string.admob_native_id_show_files) else getString(
                    R.string.applovin_native_id_show_files
                )
            val interstitialId =
                if (RemoteConfig.useAdMobInterstitial) getString(R.string.admob_interstitial_id_show_files) else getString(
                    R.string.applovin_interstitial_id_show_files
                )

            adHelper = AdManager(this)

            adHelper?.bindAdViews(
                mActivityBinding.mFrameLayout,
                mActivityBinding.mBottomLayout,
                RemoteConfig.nativeAdEnabled,
                RemoteConfig.useAdMobNative,
                RemoteConfig.nativeAdOption,
                nativeId
            )

            adHelper?.setInterstitialConfig(
                RemoteConfig.interstitialEnabled,
                RemoteConfig.useAdMobInterstitial,
                interstitialId
            )

            adHelper?.createAdHolders()

            // The first two listener slots are left null; reloadAdListener requests a new ad
            // whenever one is closed.
            adHelper?.setListeners(null, null, reloadAdListener)
        }


        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Show Files Screen")

        val global = application as Global
        val analytics = global.firebaseAnalytics
        // The analytics instance on the application can be null, in which case the view event is
        // simply not logged.
        if (analytics != null) {
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
        }
        // Shown before the load starts.
        mActivityBinding.mProgressBinding.progressBar.visibility = View.VISIBLE

        // Runs the load on the IO dispatcher, off the main thread. Because it is tied to
        // lifecycleScope, its coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { ShowFilesLoadTask(this@ShowFilesActivity).performBackgroundTask() }
    }

    /**
     * Applies a per-type theme. closeIcon goes to the voice button, iconSearch to the search
     * button, colorPrimary (a color resource id) to the toolbar and divider backgrounds,
     * emptyBackground to the empty layout, and viewIcon to the view button.
     */
    fun applyStyle(
        title: String,
        closeIcon: Int,
        iconSearch: Int,
        colorPrimary: Int,
        emptyBackground: Int,
        viewIcon: Int
    ) {

        mActivityBinding.mToolbar.title = title

        mActivityBinding.mToolbar.setBackgroundColor(
            ContextCompat.getColor(
                context!!,
                colorPrimary
            )
        )
        mActivityBinding.mVoiceButton.setImageResource(closeIcon)
        mActivityBinding.mDividerView.setBackgroundColor(
            ContextCompat.getColor(
                context!!,
                colorPrimary
            )
        )
        mActivityBinding.mSearchButton.setImageResource(iconSearch)
        mActivityBinding.mEmptyLayout.setBackgroundResource(emptyBackground)

        mActivityBinding.mViewButton.setImageResource(viewIcon)
    }


    /**
     * currentView true means list mode: the view button gets the type's color and the sort button
     * gets a grey grid icon. False swaps them. Types not matched below, such as "all", use the
     * blue icons.
     */
    fun updateViewButtons(currentView: Boolean) {
        if (fileType == ".pdf") {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_red)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_red)
            }
        } else if (fileType == ".ppt") {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_orange)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_orange)
            }
        } else if (fileType == ".doc" || fileType == ".docx") {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_dark_blue)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_dark_blue)
            }
        } else if (fileType == ".xlsx" || fileType == ".xls") {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_green)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_green)
            }
        } else if (fileType == ".txt") {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_purple)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_purple)
            }
        } else {
            if (currentView) {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_blue)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_grey)
            } else {
                mActivityBinding.mViewButton.setImageResource(R.drawable.ic_list_grey)
                mActivityBinding.mSortButton.setImageResource(R.drawable.ic_grid_blue)
            }
        }
    }

    fun setLayoutMode(layoutMode: LayoutMode) {
        var scrollPosition = 0
        // Reads the scroll position from the old manager before replacing it. The cast also works
        // in grid mode because GridLayoutManager extends LinearLayoutManager.
        if (mActivityBinding.mFilesList.layoutManager != null) {
            // For example, if item 12 is the first fully visible row in the list, the new
            // three-column grid scrolls to item 12.
            scrollPosition =
                (mActivityBinding.mFilesList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        }

        when (layoutMode) {
            LayoutMode.GRID_LAYOUT_MANAGER -> {
                if (adapter != null) adapter!!.isListView = false
                // Three columns per row in grid mode.
                layoutManager = GridLayoutManager(context, 3)
            }

            LayoutMode.LINEAR_LAYOUT_MANAGER -> {
                if (adapter != null) adapter!!.isListView = true
                layoutManager = LinearLayoutManager(context)
            }
        }

        mActivityBinding.mFilesList.layoutManager = layoutManager
        mActivityBinding.mFilesList.scrollToPosition(scrollPosition)
    }


    /**
     * Sorts the given list in place. Mode 1 sorts by ascending size, mode 2 by descending size,
     * and any other mode leaves the order unchanged.
     */
    fun sortBySize(records: ArrayList<FileRecord>, mode: Int) {
        when (mode) {
            1 -> {
                records.sortWith(FileSizeAscComparator.instance)
            }

            2 -> {
                records.sortWith(FileSizeDescComparator.instance)
            }
        }
    }

    override fun onDestroy() {
        AppHelper.getInstance().listeners.remove(filterListener)
        super.onDestroy()
    }

    override fun onBackPressed() {

        // Tells the helper's callback about favorite changes before finishing. A null callback is
        // skipped.
        if (dataChanged) {
            val helper = AppHelper.getInstance()
            val listener = helper.callback
            if (listener != null) {
                listener.onDataChanged()
            }
        }
        if (shouldSetResult) {
            setResult(RESULT_OK)
            finish()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The sort menu is built only when files already exist. Returning false means no menu is
        // shown if the list is still empty when the menu is created.
        if (files.size != 0) {
            this.menu = menu
            menuInflater.inflate(R.menu.sorting_options, menu)
            return true
        }
        return false
    }

    /**
     * Sorts the shared files list in place, then pushes it back to the adapter and redraws
     * everything. Items not handled here still trigger the refresh, but with the order unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.date_order -> {
                Collections.sort(files, DateDescComparator())
            }

            R.id.name_ascending -> {
                Collections.sort(files, NameComparator(1))
            }

            R.id.name_descending -> {
                Collections.sort(files, NameComparator(2))
            }

            R.id.size_ascending -> sortBySize(files, 1)
            R.id.size_descending -> sortBySize(files, 2)
        }
        if (adapter != null) {
            adapter!!.setData(files)
        }
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Receives the adapter's item callbacks for share, open and favorite.
     */
    val fileActionListener: FileActionListener = object : FileActionListener {
        override fun onShareClick(fileData: FileRecord) {
            // The authority string must match the FileProvider declared in the manifest. A null
            // path throws here.
            val share = FileProvider.getUriForFile(
                context!!,
                "com.dalrilia.pdf.fileviewer.provider", File(fileData.path!!)
            )
            val helper = AppHelper.getInstance()
            helper.shareContent(context!!, "Share File", "Sharing File", share)
        }

        override fun onItemSelected(position: Int) {}
        // Remembers the position, hides the keyboard, and then either drops the entry because the
        // file is gone or opens it in a viewer.
        override fun onItemClick(position: Int, fileData: FileRecord) {
            selectedPosition = position
            val helper = AppHelper.getInstance()

            helper.hideKeyboardSafely(
                this@ShowFilesActivity,
                mActivityBinding.mSearchField
            )

            val isAvailable = FavoriteFiles.isFileAvailable(fileData)

            if (!isAvailable) {
                AppHelper.getInstance().showToast(
                    this@ShowFilesActivity,
                    "File doesn't exist"
                )
                // Removes the record from the shared list so that later sorts and searches no
                // longer include it.
                files.remove(fileData)
                if (adapter != null) {
                    adapter!!.setData(files)
                }
                // When the last entry has been removed, the header is hidden and the footer is
                // shown.
                if (files.size == 0) {
                    mActivityBinding.mHeaderLayout.visibility = View.GONE
                    mActivityBinding.mFooterLayout.visibility = View.VISIBLE
                }
            }

            if (isAvailable) {

                selectedFile = fileData
                val bundle = Bundle()
                // The viewer receives the record under "view_files", with "from_app" set to true.
                bundle.putBoolean("from_app", true)
                bundle.putParcelable("view_files", fileData)
                // Only ".pdf" opens PdfViewerActivity. Every other extension, including ".txt" and
                // spreadsheets, goes to DocumentReaderActivity.
                if (fileData.extension == ".pdf") {
                    openActivityForResultWithBundle(
                        viewerLauncher, PdfViewerActivity::class.java, bundle
                    )
                } else {
                    openActivityForResultWithBundle(
                        viewerLauncher, DocumentReaderActivity::class.java, bundle
                    )
                }
                // The interstitial is skipped on the first opened file
                if (RemoteConfig.interstitialEnabled) {
                    // If adHelper is null, this branch only sets the flag, so no interstitial is
                    // ever shown.
                    if (adHelper != null && DocumentStorage.interstitialAllowed) {
                        adHelper?.showInterstitial()
                    } else {
                        DocumentStorage.interstitialAllowed = true
                    }
                }
            }
        }

        override fun onFavoriteClick(item: FileRecord, isBookmarked: Boolean) {
            // Overwritten on every click, so a later click with isBookmarked false clears the
            // pending change notice sent by onBackPressed.
            dataChanged = isBookmarked
            // toggleFavorite reports whether the item is now a favorite. That choice picks the
            // adapter's favorite icon, and the whole list is then redrawn.
            val isAdded = FavoriteFiles.toggleFavorite(context!!, item)
            if (adapter != null) {
                val extension = item.extension!!
                if (isAdded) {
                    adapter!!.setFavoriteIcon(extension)
                } else {
                    adapter!!.favoriteIcon!!.setImageResource(R.drawable.ic_favorite_grey)
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()

        val helper = AppHelper.getInstance()
        // Assigned again on every resume so that the bottom layout follows interstitial show and
        // close events for this screen.
        helper.interstitialAd = visibilityListener

        val helperInstance = ActivityHelper.instance

        val oldActivity = helperInstance.activity
        // Re-initializes the shared helper only when it points to no activity or to a different
        // one, so returning to this screen does not initialize it twice.
        if (oldActivity == null || oldActivity !== this) {
            helperInstance.activity = this
            helperInstance.initialize()
        }
        // Clears any previous result callback and routes speech results to this screen's search
        // field.
        helperInstance.resultCallback = null
        helperInstance.speechListener = speechListener
        // Because needsRefresh starts true, the first resume before the adapter exists goes to
        // loadAd instead. The flag is cleared either way, so a refresh request that arrives before
        // the adapter exists is dropped.
        if (needsRefresh && adapter != null) {
            adapter!!.notifyDataSetChanged()
        } else {

            adHelper?.loadAd()
        }
        needsRefresh = false
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity reaches STARTED, as the result API requires.
     */
    val viewerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ShowFilesResultListener(this)
        )

    /**
     * Uses a shared singleton callback instead of one bound to this activity.
     */
    val resultLogLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ShowFilesVoiceResultCallback.instance
        )

    val speechListener: ActivityHelper.SpeechResultListener = object : ActivityHelper.SpeechResultListener {
        override fun onSpeechStarted() {}
        override fun onSpeechResult(speech: String) {
            // Empty results are ignored. Setting the text fires the TextWatcher, which runs the
            // adapter search.
            if (!TextUtils.isEmpty(speech)) {
                mActivityBinding.mSearchField.setText(speech)
            }
        }
    }

    /**
     * Marks the list for a redraw on the next resume and copies the new favorite state onto the
     * file that was last opened, if any.
     */
    val filterListener: FilterListener = object : FilterListener {
        override fun onStateChanged(value: Boolean) {
            needsRefresh = true

            this@ShowFilesActivity.selectedFile?.let {
                it.favorite = value
            }
        }
    }

    val visibilityListener: AdListener2 = object : AdListener2 {
        override fun onAdShown(screenIndex: Int) {
            // Hides the bottom layout while an interstitial is on screen and shows it again on
            // close, even though initData starts it hidden.
            mActivityBinding.mBottomLayout.visibility = View.GONE
        }

        override fun onAdClosed(screenIndex: Int) {
            mActivityBinding.mBottomLayout.visibility = View.VISIBLE
        }

        override fun onAdLoaded(screenIndex: Int) {
        }

        override fun onAdFailed(affectedIndex: Int, nextScreenIndex: Int) {
        }

        override fun onAdVisibilityChanged(result: Boolean) {
        }
    }

    /**
     * Requests the next ad each time one closes and ignores every other event.
     */
    val reloadAdListener: AdListener2 = object : AdListener2 {
        override fun onAdShown(screenIndex: Int) {

        }

        override fun onAdClosed(screenIndex: Int) {
            adHelper?.loadAd()
        }

        override fun onAdLoaded(screenIndex: Int) {
        }

        override fun onAdFailed(affectedIndex: Int, nextScreenIndex: Int) {
        }

        override fun onAdVisibilityChanged(result: Boolean) {
        }
    }

    /**
     * Exposes this activity to the binding through a plain Java field.
     */
    inner class ClickAction {
        @JvmField val activity: ShowFilesActivity = this@ShowFilesActivity
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
