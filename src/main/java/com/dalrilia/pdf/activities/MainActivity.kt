/*
 * Runs the home screen of a document viewer. It sets up the drawer, the toolbar and the filter
 * buttons, then scans shared storage on a background coroutine and stores one record per file
 * through FileRecord and DatabaseManager. loadFiles resets the per-type counters and chooses
 * between a full scan (scanDeviceFiles) and a count of stored records (countFileTypes), then hands
 * control to FileScanTask on the main thread. Back presses, filter clicks and drawer picks all
 * lead to handleBackNavigation and showRateDialog, which share the backPressedOnce and
 * fromFilterClick flags. Ad managers are refreshed, paused and released in step with the
 * lifecycle, and showPremiumState tears them down.
 */
package com.dalrilia.pdf.activities

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.adapter.OptionsAdapter
import app.ads.listener.AdListener2
import app.listener.AdLoadCallback
import app.listener.FilterListener
import app.data.FavoriteFile
import app.data.FileRecord
import app.prefs.AppPreferences
import app.activity.BaseActivity
import app.activity.DailyToggleListener
import app.activity.MainPurchaseResultListener
import app.activity.MainResultListener
import app.ui.binding.ActivityMainBinding
import app.ads.manager.AppHelper
import app.ads.manager.BillingManager
import app.ads.manager.DatabaseManager
import app.ads.manager.DialogManager
import app.ads.manager.DismissClickListener
import app.ads.manager.DocumentStorage
import app.ads.manager.OptionSelectListener
import app.ads.manager.RemoteConfig
import app.ads.manager.UriFileCopier
import com.dalrilia.adHelper.AppOpenManager
import com.dalrilia.pdf.fileviewer.Global
import com.dalrilia.pdf.fileviewer.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Set in createContentView; as a lateinit it throws if read earlier, so every view access
     * depends on that call having run first.
     */
    lateinit var mActivityBinding: ActivityMainBinding
    /**
     * Holds the options menu once onCreateOptionsMenu runs and stays null until then, which is why
     * showPremiumState checks it before hiding action_pro.
     */
    var menu: Menu? = null
    /**
     * Tag of the last clicked filter view; FilterClickHandler maps "1" to "6" to the show_file
     * values.
     */
    var currentFilter: String? = null
    /**
     * Set by a filter click and cleared by the next back press, which then goes through
     * handleBackNavigation instead of straight to the rate dialog.
     */
    var fromFilterClick: Boolean = false
    /**
     * Marks that the back key started the current exit flow; showRateDialog resets it, and
     * primaryAdListener reads it to show the dialog once an interstitial closes.
     */
    var backPressedOnce: Boolean = false
    /**
     * After a full scan this is the number of matched files; after countFileTypes it is the sum of
     * the five type counters, so the two can differ when a matched file fits none of the extension
     * branches.
     */
    var totalFileCount: Int = 0
    var pdfCount: Int = 0
    var docCount: Int = 0
    var pptCount: Int = 0
    var xlsCount: Int = 0
    var txtCount: Int = 0
    /**
     * Counts scanned files that already have a favorite entry; scanDeviceFiles compares it with
     * the stored favorites to decide whether to prune.
     */
    var markedCount: Int = 0
    /**
     * Set in onDestroy; the background scan checks it between steps and for each file so that work
     * stops once the activity is finished.
     */
    private var isDestroyed = false
    /**
     * Read from "is_grid_selected" (default true) in initViews and applied by setGridMode in
     * initData.
     */
    var isGridSelected: Boolean = false
    /**
     * Mirrors "is_daily" (default true); it chooses which option is preselected in the daily
     * notification dialog.
     */
    var isDailyAlarm: Boolean = true
    /**
     * Second ad manager for the banner and footer slots; it is null until built and again after
     * showPremiumState, and each use goes through ?. so a null manager skips the call.
     */
    var secondaryAdManager: AdManager? = null

    /**
     * Only the close event does work: it finishes a pending back-press exit by showing the rate
     * dialog, then requests fresh ads.
     */
    val primaryAdListener: AdListener2 = object : AdListener2 {
        override fun onAdFailed(adType: Int, errorCode: Int) {}

        override fun onAdVisibilityChanged(state: Boolean) {}

        override fun onAdShown(adType: Int) {}

        override fun onAdClosed(adType: Int) {
            if (backPressedOnce) {
                showRateDialog(false)
            }
            refreshAds()
        }

        override fun onAdLoaded(adType: Int) {}
    }

    /**
     * Files found by the last full scan; loadFiles clears it before each run and scanDeviceFiles
     * appends to it from the IO thread.
     */
    var fileList: ArrayList<File> = ArrayList()

    /**
     * Installed as AppHelper's callback in initViews and cleared in onDestroy; its change hook
     * does nothing here.
     */
    val dataChangeListener: AdLoadCallback = object : AdLoadCallback {
        override fun onDataChanged() {}
    }

    /**
     * Added to AppHelper's listeners in initViews; onDestroy clears that whole list.
     */
    val settingsListener: FilterListener = object : FilterListener {
        override fun onStateChanged(isEnabled: Boolean) {}
    }

    /**
     * Results from FavoriteActivity and ShowFilesActivity both come back through this launcher to
     * MainResultListener. Launchers must be registered before the activity reaches STARTED, which
     * property initializers satisfy.
     */
    val favoritesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultListener(this))

    /**
     * Shared by the drawer and toolbar premium entries; purchase results go to
     * MainPurchaseResultListener.
     */
    val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainPurchaseResultListener(this))

    /**
     * Inflates the binding and hands its root to BaseActivity as the content view.
     */
    override fun createContentView(): View {
        mActivityBinding = ActivityMainBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        RemoteConfig.load()
        // The content layout receives a FilterClickHandler whose onFilterClick takes the clicked
        // view; that view's tag selects the filter.
        mActivityBinding.appBarMain.contentMain.setState(FilterClickHandler())

        // 1. Load saved settings
        isDailyAlarm = AppPreferences.getInstance().preferences.getBoolean("is_daily", true)

        // The daily alarm is scheduled only once until the preferences are cleared. commit writes
        // the flag synchronously, so later launches see it and skip scheduling.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_alarms_set", false)) {
            AppHelper.getInstance().scheduleDailyAlarm(context)
            AppPreferences.getInstance().editor.putBoolean("is_alarms_set", true).commit()
        }

        isGridSelected = AppPreferences.getInstance().preferences.getBoolean("is_grid_selected", true)

        // 2. Register state observers and data handlers
        AppHelper.getInstance().callback = dataChangeListener
        AppHelper.getInstance().addListener(settingsListener)
    }

    override fun initData(data: Bundle?) {
        // The action bar title is cleared, then the toolbar itself gets R.string.home_screen_name.
        setSupportActionBar(mActivityBinding.appBarMain.toolbar)
        if (supportActionBar != null) supportActionBar!!.title = null
        mActivityBinding.appBarMain.toolbar.setTitle(R.string.home_screen_name)

        // Links the drawer to the toolbar's navigation icon; syncState, called after the listener
        // is added, aligns the icon with the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this, mActivityBinding.drawerLayout, mActivityBinding.appBarMain.toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        // A null tint list keeps the drawer icons in their own colors.
        mActivityBinding.navigationView.setItemIconTintList(null)
        mActivityBinding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        mActivityBinding.navigationView.setNavigationItemSelectedListener(this)

        // Check user subscription state to show/hide premium buttons
        mActivityBinding.navigationView.getMenu().findItem(R.id.nav_unsubscribe)
            .setVisible(AppPreferences.getInstance().preferences.getBoolean("is_subscribed", false))
        AppPreferences.getInstance().preferences.getBoolean("is_ad_removed", false)

        // The stored flag is read, but the ad-free state is always used
        if (true) {
            // Applies the stored list or grid choice, then switches to the ad-free layout, which
            // also releases any ad managers that exist.
            setGridMode(isGridSelected)
            showPremiumState()
        } else {
            // 1. Show the ads section
            mActivityBinding.appBarMain.contentMain.headerContainer.visibility = View.VISIBLE
            mActivityBinding.appBarMain.contentMain.footerContainer.visibility = View.VISIBLE
            mActivityBinding.appBarMain.contentMain.upgradeBanner.visibility = View.GONE
            if (menu != null) menu!!.findItem(R.id.action_pro).setVisible(true)

            // Update the drawer menu items
            mActivityBinding.navigationView.getMenu().findItem(R.id.nav_unsubscribe)
                .setVisible(AppPreferences.getInstance().preferences.getBoolean("is_subscribed", false))
            mActivityBinding.navigationView.getMenu().findItem(R.id.nav_premium).setVisible(true)

            // 2. Pick the ad unit ids
            val primaryNativeId = if (RemoteConfig.useAdMobNative) {
                getString(R.string.admob_native_id_index)
            } else {
                getString(R.string.applovin_native_id_index)
            }

            val primaryInterstitialId = if (RemoteConfig.useAdMobInterstitial) {
                getString(R.string.admob_interstitial_id_index)
            } else {
                getString(R.string.applovin_interstitial_id_index)
            }

            // 3. Initialize AdHelper if not already created
            if (adHelper == null) {
                adHelper = AdManager(this)
                adHelper?.bindAdViews(
                    mActivityBinding.appBarMain.contentMain.adContainer,
                    mActivityBinding.appBarMain.contentMain.headerContainer,
                    RemoteConfig.admobFirst,
                    RemoteConfig.useAdMobNative,
                    RemoteConfig.nativeRefreshMs,
                    primaryNativeId
                )
                adHelper?.setInterstitialConfig(
                    RemoteConfig.interstitialEnabled,
                    RemoteConfig.useAdMobInterstitial,
                    primaryInterstitialId
                )
                adHelper?.createAdHolders()
                adHelper?.setListeners(null, null, primaryAdListener)
            }

            // 4. Initialize Secondary Ad Manager
            if (secondaryAdManager == null) {
                val secondaryNativeId = if (RemoteConfig.useAdMobNativeSecondary) {
                    getString(R.string.admob_native_id_index_sec)
                } else {
                    getString(R.string.applovin_native_id_index_sec)
                }

                secondaryAdManager = AdManager(this)
                secondaryAdManager?.bindAdViews(
                    mActivityBinding.appBarMain.contentMain.bannerContainer,
                    mActivityBinding.appBarMain.contentMain.footerContainer,
                    RemoteConfig.secondaryAdmobFirst,
                    RemoteConfig.useAdMobNativeSecondary,
                    RemoteConfig.secondaryRefreshMs,
                    secondaryNativeId
                )
                secondaryAdManager?.createAdHolders()
            }

            // Kick off the initial fetch
            refreshAds()

            val global = application as Global
            if (global.getAppOpenManager() == null) {
                global.setAppOpenManager(AppOpenManager(global))
            }

            AppHelper.getInstance().interstitialAd = null
        }

        // Logs a view-item analytics event for the main screen; the event is skipped when Global
        // has no analytics instance.
        val bundle = Bundle()
        bundle.putString("item_name", "Main Screen")
        val analytics = (application as Global).firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
        }
        // With false, a full scan runs only while once_shown is unset; otherwise the counts come
        // from stored records.
        loadFiles(false)
    }

    /**
     * Shows an interstitial when allowed; otherwise it arms the next one and, during a back-press
     * exit, goes on to the rate dialog. With interstitials enabled and
     * DocumentStorage.interstitialAllowed false, the first call shows nothing and sets the flag,
     * so the next call with a primary manager shows the ad.
     */
    fun handleBackNavigation() {
        if (RemoteConfig.interstitialEnabled) {
            if (adHelper != null && DocumentStorage.interstitialAllowed) {
                // Returning here leaves the rate dialog to primaryAdListener.onAdClosed, which
                // checks backPressedOnce.
                adHelper?.showInterstitial()
                return
            }
            DocumentStorage.interstitialAllowed = true
            if (backPressedOnce) {
                showRateDialog(false)
            }
        } else if (backPressedOnce) {
            showRateDialog(false)
        }
    }

    /**
     * Requests new ads from both managers; a null manager is skipped, so after showPremiumState
     * this does nothing.
     */
    fun refreshAds() {
        adHelper?.loadAd()
        secondaryAdManager?.loadAd()
    }

    /**
     * Called on Dispatchers.IO from loadFiles. It rebuilds tbl_files_data from scratch: it clears
     * the copy folder and the table, walks shared storage, stores one FileRecord per match with
     * PDFs copied, then drops favorites with no stored record. An exception outside the first try
     * ends the scan and is caught in loadFiles.
     */
    fun scanDeviceFiles() {
        // 1. Clean up the local storage directory for files
        try {
            // Only direct children are deleted, and File.delete fails on a non-empty subfolder. A
            // null folder throws inside the try; the error is printed and the scan goes on.
            val documentsDir: File? = DocumentStorage.documentsDir
            if (documentsDir!!.isDirectory) {
                for (child in documentsDir.listFiles()) {
                    child.delete()
                }
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }

        // 2. Reopen the database if needed and clear the files table
        if (DatabaseManager.instance == null || DatabaseManager.instance!!.database == null || DatabaseManager.helper == null) {
            DatabaseManager.instance = DatabaseManager(Global.getInstance()!!)
            DatabaseManager.instance!!.database = DatabaseManager.helper!!.writableDatabase
        }
        // A null selection and null arguments delete every row, so records from a previous scan
        // are gone before new ones are saved.
        DatabaseManager.instance!!.delete("tbl_files_data", null, null)

        // 3. Walk the storage tree
        val storageRoot = Environment.getExternalStorageDirectory().absolutePath
        val androidFolder = File("$storageRoot/Android")
        val dataFolder = File("$storageRoot/data")

        // The walk goes top-down from the storage root. PathSkipFilter, given the Android and data
        // folders, is the onEnter test that decides which directories are entered, and
        // FileExtensionFilter decides which entries are kept.
        val searchResult = File(storageRoot).walk(FileWalkDirection.TOP_DOWN)
            .onEnter(PathSkipFilter(androidFolder, dataFolder))
            .filter(FileExtensionFilter.getInstance())
            .toList()

        // Appends to the list cleared in loadFiles. totalFileCount is set before any per-file
        // work, so it also includes files the loop skips after a destroy.
        fileList.addAll(searchResult)
        totalFileCount = fileList.size

        if (isDestroyed) return

        // 4. Process the found files
        if (fileList.isNotEmpty()) {
            for (item in fileList) {
                if (isDestroyed) break

                // Compile basic file stats
                val sizeBytesMb = item.length() / (1024 * 1024)
                var displaySize = "$sizeBytesMb MB |"
                if (sizeBytesMb == 0L) {
                    displaySize = "${item.length() / 1024} KB |"
                }
                val modifiedTime = item.lastModified()
                // SimpleDateFormat without a locale uses the device default, so month
                // abbreviations follow the device language.
                val formattedDate = SimpleDateFormat("MMM d, yyyy").format(modifiedTime)

                // Content URI for the file
                val sharedUri = FileProvider.getUriForFile(context!!, "com.dalrilia.pdf.fileviewer.provider", item)

                // Check if file is already marked as a favorite
                val isFav = FavoriteFile.findByPath(item.absolutePath) != null

                // The record starts with the original path, the FileProvider URI and the favorite
                // flag. FileProvider throws for a file outside its configured paths, and that ends
                // the whole scan.
                val fileRecord = FileRecord(item.name, displaySize, formattedDate, item.absolutePath, sharedUri, isFav)

                // 5. Copy PDFs and count files by type
                if (item.name.endsWith(".pdf")) {
                    // Matching is case-sensitive on the name's ending, so "a.PDF" fits no branch,
                    // gets no extension and is not counted. Variants are folded: .pptx is stored
                    // as .ppt, .docx as .doc and .xls as .xlsx, the same values FilterClickHandler
                    // passes as show_file.
                    pdfCount++
                    fileRecord.extension = ".pdf"
                    // PDF records point at the copy made by UriFileCopier when it returns a file;
                    // on null the original path and URI stay.
                    val backupCopy = UriFileCopier.copyUriToFile(context, item.name, sharedUri)
                    if (backupCopy != null) {
                        val secureBackupUri =
                            FileProvider.getUriForFile(context!!, "com.dalrilia.pdf.fileviewer.provider", backupCopy)
                        fileRecord.path = backupCopy.absolutePath
                        fileRecord.uri = secureBackupUri
                    }
                } else if (item.name.endsWith(".txt")) {
                    txtCount++
                    fileRecord.extension = ".txt"
                } else if (item.name.endsWith(".ppt") || item.name.endsWith(".pptx")) {
                    pptCount++
                    fileRecord.extension = ".ppt"
                } else if (item.name.endsWith(".doc") || item.name.endsWith(".docx")) {
                    docCount++
                    fileRecord.extension = ".doc"
                } else if (item.name.endsWith(".xlsx") || item.name.endsWith(".xls")) {
                    xlsCount++
                    fileRecord.extension = ".xlsx"
                }

                // Update favorite counts if found
                val isMarked = FavoriteFile.findByPath(item.absolutePath) != null
                // Each file with a favorite entry adds to markedCount, which step 6 compares with
                // the number of stored favorites.
                if (isMarked) {
                    markedCount++
                    fileRecord.favorite = true
                }

                // Save the record
                fileRecord.save()
            }
        }

        if (isDestroyed) return

        // 6. Remove favorites whose file is no longer stored
        val allFavorites = ArrayList<FavoriteFile>()
        if (DatabaseManager.instance == null || DatabaseManager.instance!!.database == null || DatabaseManager.helper == null) {
            DatabaseManager.instance = DatabaseManager(Global.getInstance()!!)
            DatabaseManager.instance!!.database = DatabaseManager.helper!!.writableDatabase
        }

        // Loads every favorite row into memory before pruning; the cursor is closed whether or not
        // it had rows.
        val trackerCursor = DatabaseManager.instance!!.query("SELECT * FROM tbl_favorites", null)
        if (trackerCursor != null) {
            if (trackerCursor.moveToFirst()) {
                do {
                    allFavorites.add(FavoriteFile(trackerCursor))
                } while (trackerCursor.moveToNext())
            }
            trackerCursor.close()
        }

        // Equal counts mean every favorite matched a scanned file, so pruning is skipped.
        // Otherwise every favorite is checked; for example, 5 favorites and 4 marked files look up
        // all 5 and delete each one with no FileRecord at its original path.
        if (allFavorites.size != markedCount) {
            for (favItem in allFavorites) {
                if (isDestroyed) return

                val mappedRecord = FileRecord.findByPath(favItem.originalPath!!)
                if (mappedRecord == null) {
                    if (DatabaseManager.instance == null || DatabaseManager.instance!!.database == null || DatabaseManager.helper == null) {
                        DatabaseManager.instance = DatabaseManager(Global.getInstance()!!)
                        DatabaseManager.instance!!.database = DatabaseManager.helper!!.writableDatabase
                    }
                    DatabaseManager.instance!!.delete("tbl_favorites", "fld_original_path = ?", arrayOf(favItem.originalPath!!))
                }
            }
        }
    }

    /**
     * Used instead of a scan after the first run. It reads per-extension counts from stored
     * FileRecord rows and leaves fileList empty and markedCount at zero. Suffix pairs are summed,
     * so 3 ".doc" rows and 2 ".docx" rows give docCount 5.
     */
    fun countFileTypes() {
        // 1. PDF count
        pdfCount = FileRecord.countByExtension(".pdf")

        // 2. Text file count
        txtCount = FileRecord.countByExtension(".txt")

        // 3. Document count (DOC & DOCX)
        docCount = FileRecord.countByExtension(".doc") +
                FileRecord.countByExtension(".docx")

        // 4. Presentation count (PPT & PPTX)
        pptCount = FileRecord.countByExtension(".ppt") +
                FileRecord.countByExtension(".pptx")

        // 5. Spreadsheet count (XLS & XLSX)
        xlsCount = FileRecord.countByExtension(".xls") +
                FileRecord.countByExtension(".xlsx")

        // Calculate final tally count
        totalFileCount = pdfCount + txtCount + docCount + pptCount + xlsCount
    }

    /**
     * Shows the progress bar, hides the favorites drawer entry and zeroes the counters on the main
     * thread, then does the file work on Dispatchers.IO. startASync true forces a full scan even
     * after the first run.
     */
    fun loadFiles(startASync: Boolean) {
        mActivityBinding.appBarMain.transparentProgress.progressBar.visibility = View.VISIBLE
        mActivityBinding.appBarMain.transparentProgress.messageText.visibility = View.GONE

        mActivityBinding.navigationView.getMenu().findItem(R.id.nav_favorites).setVisible(false)

        // Cleared before the coroutine starts so scanDeviceFiles does not append to an earlier
        // run's list.
        fileList.clear()

        pdfCount = 0
        docCount = 0
        pptCount = 0
        xlsCount = 0
        txtCount = 0
        markedCount = 0

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // once_shown unset marks the first run; this method reads the flag but never sets
                // it.
                val isFirstRun = !AppPreferences.getInstance().preferences.getBoolean("once_shown", false)

                if (isFirstRun || startASync) {
                    scanDeviceFiles()
                } else {
                    countFileTypes()
                }
            } catch (error: Exception) {
                // Errors are printed and reported to Crashlytics, and the main-thread step below
                // still runs after a failed scan.
                error.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(error)
            }

            // Switches to the main thread and runs FileScanTask with this activity.
            withContext(Dispatchers.Main, FileScanTask(this@MainActivity))
        }
    }

    /**
     * Puts the screen in its ad-free layout: it hides the ad slots and the pro menu item, shows
     * the upgrade banner, and releases every ad object it finds.
     */
    fun showPremiumState() {
        // 1. Hide the ad layers and show the upgrade banner
        mActivityBinding.appBarMain.contentMain.headerContainer.visibility = View.GONE
        mActivityBinding.appBarMain.contentMain.footerContainer.visibility = View.GONE
        mActivityBinding.appBarMain.contentMain.upgradeBanner.visibility = View.VISIBLE

        if (menu != null) menu!!.findItem(R.id.action_pro).setVisible(false)

        // 2. Toggle items inside the navigation drawer panel
        mActivityBinding.navigationView.getMenu().findItem(R.id.nav_unsubscribe)
            .setVisible(AppPreferences.getInstance().preferences.getBoolean("is_subscribed", false))
        mActivityBinding.navigationView.getMenu().findItem(R.id.nav_premium).setVisible(false)

        // 3. Release the primary ad manager
        if (adHelper != null) {
            adHelper?.pause()
            adHelper?.destroy()
            adHelper = null
        }

        // 4. Release the secondary ad manager
        if (secondaryAdManager != null) {
            secondaryAdManager?.pause()
            secondaryAdManager?.destroy()
            secondaryAdManager = null
        }

        // 5. Release the app open ad manager
        val global = application as Global
        // Detaches the app-open manager and clears Global's reference to it.
        if (global.getAppOpenManager() != null) {
            global.getAppOpenManager()!!.detach()
            global.setAppOpenManager(null)
        }
    }

    /**
     * When the drawer is open, back only closes it. Otherwise the press starts an exit flow: after
     * a filter click it goes through handleBackNavigation, which may show an interstitial first,
     * else straight to the back-press form of the rate dialog. super is not called, so closing the
     * activity is left to that dialog's path.
     */
    override fun onBackPressed() {
        val drawerMenu = mActivityBinding.drawerLayout
        if (drawerMenu.isDrawerOpen(mActivityBinding.navigationView)) {
            drawerMenu.closeDrawer(mActivityBinding.navigationView)
        } else {
            backPressedOnce = true
            if (fromFilterClick) {
                fromFilterClick = false
                handleBackNavigation()
            } else {
                showRateDialog(false)
            }
        }
    }

    /**
     * Keeps the menu so showPremiumState can reach action_pro; returning true shows the menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.menu_main, menu)

        // The stored flag is read, but the pro item is always hidden
        AppPreferences.getInstance().preferences.getBoolean("is_ad_removed", false)
        if (true) {
            this.menu!!.findItem(R.id.action_pro).setVisible(false)
        }
        return true
    }

    /**
     * Marks the activity destroyed so the background scan stops, detaches the AppHelper hooks,
     * closes the shared database helper, and releases billing and ad objects.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true

        AppHelper.getInstance().callback = null
        AppHelper.getInstance().listeners.clear()

        // Reopens before closing so close and releaseMemory act on a current helper; helper is
        // then set to null, and the next database use in scanDeviceFiles reopens through the same
        // check.
        if (DatabaseManager.instance == null || DatabaseManager.instance!!.database == null || DatabaseManager.helper == null) {
            DatabaseManager.instance = DatabaseManager(Global.getInstance()!!)
            DatabaseManager.instance!!.database = DatabaseManager.helper!!.writableDatabase
        }

        try {
            if (DatabaseManager.helper != null) {
                DatabaseManager.helper!!.close()
            }

            DatabaseManager.helper = null
            // Asks SQLite to free memory it is not using.
            SQLiteDatabase.releaseMemory()
        } catch (error: SQLiteException) {
            FirebaseCrashlytics.getInstance().recordException(error)
            error.printStackTrace()
        } catch (error: Exception) {
            error.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        BillingManager.getInstance().release()

        val global = application as Global
        if (global.getAppOpenManager() != null) {
            global.getAppOpenManager()!!.detach()
            global.setAppOpenManager(null)
        }

        // Clears the interstitial callback that onResume installs, so AppHelper no longer holds
        // this activity's listener.
        AppHelper.getInstance().interstitialAd = null

        if (secondaryAdManager != null) {
            secondaryAdManager?.destroy()
        }
    }

    /**
     * Every branch, unknown ids included, ends by closing the drawer and returning true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_favorites -> {
                // Opens favorites through favoritesLauncher, then runs handleBackNavigation, which
                // may show an interstitial.
                openActivityForResult(favoritesLauncher, FavoriteActivity::class.java)
                handleBackNavigation()
            }

            R.id.nav_premium -> openActivityForResult(premiumLauncher, PremiumActivity::class.java)

            R.id.nav_privacy -> AppHelper.getInstance()
                .openUrl(context, "https://docs-reader.example/privacy-policy.html")

            // Builds a single-choice dialog with ON at index 0 and OFF at index 1; for example,
            // isDailyAlarm false preselects 1. OK passes the adapter's choice through
            // OptionSelectListener to DailyToggleListener, and cancel goes to
            // DismissClickListener.
            R.id.nav_daily_alarm -> {
                val choices = arrayOf("ON", "OFF")
                val initialChecked = if (!isDailyAlarm) 1 else 0
                val manager = DialogManager.getInstance()
                val currentCtx = context
                val timeListener = DailyToggleListener(this)

                if (currentCtx != null) {
                    try {
                        if (!TextUtils.isEmpty("Daily Notification")) {
                            // Set before the adapter is built because the adapter receives
                            // selectedIndex as its checked row.
                            manager.selectedIndex = initialChecked
                            val radioPanel: View? =
                                LayoutInflater.from(currentCtx).inflate(R.layout.options_selection_view, null)
                            if (radioPanel != null) {
                                val choiceList = radioPanel.findViewById<ListView>(R.id.options_lv)
                                val itemsAdapter =
                                    OptionsAdapter(currentCtx, manager.selectedIndex, ArrayList(listOf(*choices)))

                                choiceList.adapter = itemsAdapter

                                val confirmDialog = AlertDialog.Builder(currentCtx).apply {
                                    setCancelable(true)

                                    // Tint the title with the primary color
                                    val styledTitle = SpannableStringBuilder("Daily Notification").apply {
                                        // The span from 0 to 18 covers the whole 18-character
                                        // title. A different title needs a matching end index,
                                        // since setSpan throws when the end is past the text.
                                        setSpan(
                                            ForegroundColorSpan(ContextCompat.getColor(currentCtx, R.color.colorPrimary)),
                                            0, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }

                                    setTitle(styledTitle)
                                    setPositiveButton(android.R.string.ok, OptionSelectListener(manager, itemsAdapter, timeListener))
                                    setNegativeButton(android.R.string.cancel, DismissClickListener(timeListener))
                                    setView(radioPanel)
                                }.create()

                                manager.dialog = confirmDialog
                                confirmDialog.show()
                            }
                        }
                    } catch (badTokenErr: WindowManager.BadTokenException) {
                        // BadTokenException comes from showing a dialog whose window is gone, such
                        // as after the activity has finished; it is reported and no dialog
                        // appears.
                        FirebaseCrashlytics.getInstance().recordException(badTokenErr)
                        badTokenErr.printStackTrace()
                    } catch (appErr: Exception) {
                        appErr.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(appErr)
                    }
                }
            }

            R.id.nav_share -> AppHelper.getInstance().shareContent(
                context,
                "All Document Reader",
                "All Document Reader\nDownload Free Now\nhttps://play.google.com/store/apps/details?id=com.dalrilia.pdf.fileviewer",
                null
            )

            // true marks a user request: the rate prompt shows even when show_rate_us is false,
            // and the negative button reads "not now" instead of "exit".
            R.id.nav_rate -> showRateDialog(true)

            // Opens the store's subscription settings for the given subscription id.
            R.id.nav_unsubscribe -> AppHelper.getInstance()
                .openPlayStoreSubscriptionSettings(context, "sku_monthlysub_docsreader_removeads")

            R.id.nav_about -> openActivity(AboutActivity::class.java, null)

            else -> {}
        }
        mActivityBinding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Handled items are still passed to super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_pro -> openActivityForResult(premiumLauncher, PremiumActivity::class.java)
            R.id.action_rate_us -> showRateDialog(true)
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        secondaryAdManager?.pause()
    }

    /**
     * Reinstalls adCallback on each resume, since onDestroy sets AppHelper.interstitialAd to null,
     * then refreshes ads and resumes the secondary manager paused in onPause.
     */
    override fun onResume() {
        super.onResume()

        // Re-hook the ad callback
        AppHelper.getInstance().interstitialAd = adCallback

        refreshAds()

        secondaryAdManager?.resume()
    }

    /**
     * Hides the header and footer ad slots while a full-screen ad is shown and shows them again
     * when it closes.
     */
    val adCallback: AdListener2 = object : AdListener2 {
        override fun onAdFailed(adType: Int, errorCode: Int) {}

        override fun onAdVisibilityChanged(state: Boolean) {}

        override fun onAdShown(adType: Int) {
            mActivityBinding.appBarMain.contentMain.headerContainer.visibility = View.GONE
            mActivityBinding.appBarMain.contentMain.footerContainer.visibility = View.GONE
        }

        override fun onAdClosed(adType: Int) {
            mActivityBinding.appBarMain.contentMain.headerContainer.visibility = View.VISIBLE
            mActivityBinding.appBarMain.contentMain.footerContainer.visibility = View.VISIBLE
        }

        override fun onAdLoaded(adType: Int) {}
    }

    /**
     * true shows actionsContainer, hides dateContainer and marks favoriteButton blue and
     * shareButton grey; false does the reverse on all four.
     */
    fun setGridMode(isGrid: Boolean) {
        if (isGrid) {
            mActivityBinding.appBarMain.contentMain.actionsContainer.visibility = View.VISIBLE
            mActivityBinding.appBarMain.contentMain.dateContainer.visibility = View.GONE
            mActivityBinding.appBarMain.contentMain.favoriteButton.setImageResource(R.drawable.ic_grid_blue)
            mActivityBinding.appBarMain.contentMain.shareButton.setImageResource(R.drawable.ic_list_grey)
        } else {
            mActivityBinding.appBarMain.contentMain.actionsContainer.visibility = View.GONE
            mActivityBinding.appBarMain.contentMain.dateContainer.visibility = View.VISIBLE
            mActivityBinding.appBarMain.contentMain.favoriteButton.setImageResource(R.drawable.ic_grid_grey)
            mActivityBinding.appBarMain.contentMain.shareButton.setImageResource(R.drawable.ic_list_blue)
        }
    }

    /**
     * Given to the content layout in initViews; activity exposes the outer instance as a plain
     * Java field.
     */
    inner class FilterClickHandler {
        @JvmField val activity = this@MainActivity

        /**
         * view.tag must be a non-null String or the cast throws. Tags "1" to "6" map to all, .pdf,
         * .doc, .ppt, .xlsx and .txt, and any other tag sends an empty bundle. The result returns
         * through favoritesLauncher, and fromFilterClick makes the next back press go through
         * handleBackNavigation.
         */
        fun onFilterClick(view: View) {
            fromFilterClick = true
            currentFilter = view.tag as String

            val bundle = Bundle()
            if (currentFilter != null) {
                when (currentFilter) {
                    "1" -> bundle.putString("show_file", "all")
                    "2" -> bundle.putString("show_file", ".pdf")
                    "3" -> bundle.putString("show_file", ".doc")
                    "4" -> bundle.putString("show_file", ".ppt")
                    "5" -> bundle.putString("show_file", ".xlsx")
                    "6" -> bundle.putString("show_file", ".txt")
                }
            }
            openActivityForResultWithBundle(favoritesLauncher, ShowFilesActivity::class.java, bundle)
            handleBackNavigation()
        }
    }

    /**
     * Clears backPressedOnce first, so each back press leads to at most one dialog. With
     * show_rate_us set or userChoice true, this shows the rate prompt; otherwise it shows an
     * untitled exit confirmation with cancel and exit buttons. RateDialogCallback receives both
     * flags to act on the chosen button.
     */
    fun showRateDialog(userChoice: Boolean) {
        backPressedOnce = false
        val showRateUs = AppPreferences.getInstance().preferences.getBoolean("show_rate_us", true)

        val negText: String
        val posText: String
        var message: String
        var title = ""

        if (showRateUs || userChoice) {
            negText = if (userChoice) getString(R.string.not_now) else getString(R.string.exit)
            posText = getString(R.string.rate_five_star)
            title = getString(R.string.rate_us_title)
            message = getString(R.string.rate_us_message)
        } else {
            negText = getString(R.string.cancel)
            posText = getString(R.string.exit)
            message = getString(R.string.exit_dialog)
        }

        val info = DialogManager.getInstance().buildDialogInfo(posText, negText, title, message)
        DialogManager.getInstance().showConfirmDialog(this, true, info, RateDialogCallback(showRateUs, userChoice, this))
    }
}
