package com.dalrilia.pdf.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.activity.SplashRunnable
import app.ads.AdManager
import app.ads.manager.AppHelper
import app.ads.manager.BillingManager
import app.ads.manager.DocumentStorage
import app.ads.manager.RemoteConfig
import app.ads.listener.AdListener2
import app.prefs.AppPreferences
import app.ui.binding.StartActivityBindingBase
import com.dalrilia.pdf.fileviewer.Global
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash/entry screen: shows the YoYo animation for the ad-removed or the regular layout,
 * creates the ad manager, waits up to splashDelay and then navigates to the next screen.
 *
 * Navigation flow:
 *  - No storage permission                → PermissionActivity
 *  - Has permission + ads removed         → MainActivity
 *  - Has permission + ads not removed     → PremiumActivity
 */
class StartActivity : BaseActivity() {

    // ─────────────────────────────────────────────────────────────────────────
    // State
    // ─────────────────────────────────────────────────────────────────────────

    lateinit var mActivityBinding: StartActivityBindingBase
    private var fromNotification: Boolean = false
    @JvmField var initialized: Boolean = false
    private var timeoutJob: Job? = null
    private var splashDelay: Long = 7000
    private var adLoaded: Boolean = true

    // ─────────────────────────────────────────────────────────────────────────
    // Callbacks
    // ─────────────────────────────────────────────────────────────────────────

    /** Called by RemoteConfig; posts a SplashRunnable to the UI thread. */
    private val configListener = object : RemoteConfig.ConfigListener {
        override fun onConfigUpdated() {
            // runOnUiThread runs the runnable directly when already on the main thread and posts
            // it otherwise.
            runOnUiThread(SplashRunnable(this@StartActivity))
        }
    }

    /** Marks the ad as loaded; the other callbacks do nothing. */
    @JvmField val adListener: AdListener2 = object : AdListener2 {
        override fun onAdLoaded(factoryId: Int) { adLoaded = true }
        override fun onAdFailed(factoryId: Int, errorCode: Int) {}
        override fun onAdShown(factoryId: Int) {}
        override fun onAdClosed(factoryId: Int) {}
        override fun onAdVisibilityChanged(visible: Boolean) {}
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    override fun createContentView(): View {
        mActivityBinding = StartActivityBindingBase.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {

        mActivityBinding.handler = StartHandler()

        // Launcher relaunch guard: skip if not root and launched by launcher
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null && intent.action == Intent.ACTION_MAIN
        ) {
            // A launcher start into a task that already exists would stack a second splash;
            // finishing returns to the activity already on top.
            finish()
            return
        }

        // The next file opened from a list may show the interstitial
        DocumentStorage.interstitialAllowed = true

        fromNotification = intent.getBooleanExtra(
            "from_notif", false
        )

        // Set only while still null; if Global has no instance it stays null and is tried again on
        // the next start.
        if (DocumentStorage.documentsDir == null)
            DocumentStorage.documentsDir = (
                Global.getInstance()?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            )

        // Persisted ad-removal flag decides which animation to show
        val isAdRemoved: Boolean = AppPreferences.getInstance().isAdRemoved

        if (isAdRemoved) {
            mActivityBinding.paidLayout.visibility = View.VISIBLE
            mActivityBinding.unpaidLayout.visibility = View.GONE
            YoYo.with(Techniques.BounceInRight)
                .duration(4000)
                .repeat(15)
                .playOn(mActivityBinding.paidAppIcon)
            YoYo.with(Techniques.Wave)
                .duration(4000)
                .repeat(15)
                .playOn(mActivityBinding.paidAppIcon)
        } else {
            mActivityBinding.paidLayout.visibility = View.GONE
            mActivityBinding.unpaidLayout.visibility = View.VISIBLE
            YoYo.with(Techniques.BounceInRight)
                .duration(4000)
                .repeat(15)
                .playOn(mActivityBinding.unpaidAppIcon)
            YoYo.with(Techniques.Wave)
                .duration(4000)
                .repeat(15)
                .playOn(mActivityBinding.unpaidAppIcon)
        }

        // Detect app version change to reset the alarms after an update
        val ctx: Context = context!!
        // Stays empty if the package lookup fails, which the check below treats as unknown.
        var currentVersion = ""

        try {
            currentVersion = ctx.packageManager
                .getPackageInfo(ctx.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val prevVersion: String? = AppPreferences.getInstance().versionName
        // Skip when the version lookup failed
        if (currentVersion.isNotEmpty() && currentVersion != prevVersion) {
            AppPreferences.getInstance().isAlarmSet = false
            AppHelper.getInstance().cancelDailyAlarm(ctx)
            // Saving the new version makes this reset run once per update rather than on every
            // start.
            AppPreferences.getInstance().versionName = currentVersion
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Overrides the initial true so the unpaid path waits for onAdLoaded, which the poll in
        // checkTasks reads.
        adLoaded = false

        val isAdRemoved: Boolean = AppPreferences.getInstance().isAdRemoved

        if (isAdRemoved) {
            // With adLoaded true the poll never repeats, so the splash moves on after the first
            // wait.
            adLoaded = true // bypass wait loop if ad is removed
        } else {
            // Create the ad manager while the splash screen shows
            adHelper = AdManager(this)
        }

        // Firebase analytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen")
        (application as Global).firebaseAnalytics
            ?.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Splash timing
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Waits [delayMillis] ms, then re-polls every second while the ad is not loaded
     * (unless the ad manager has made 3 attempts), and finally either shows the
     * start button (unpaid layout visible) or navigates to the next screen.
     */
    private fun checkTasks(delayMillis: Long) {
        timeoutJob = lifecycleScope.launch(Dispatchers.Default) {
            delay(delayMillis)
            // The delay runs on Default; binding views and navigation are only touched from the
            // main thread here.
            withContext(Dispatchers.Main) {
                // Attempts made by the active ad loader
                val manager = adHelper
                // Attempt count of the loader that runs first; 0 when there is no ad manager or
                // neither holder exists.
                val retry = if (manager == null) 0
                else if (manager.adMobHolder == null && manager.appLovinHolder == null) 0
                else if (manager.admobFirst) manager.adMobHolder?.interstitialFailCount!!
                else manager.appLovinHolder?.retryCount!!

                // At three or more attempts the poll is skipped and the splash goes on at once.
                // This if has no else, so both fall-throughs reach the code below.
                if (retry < 3)
                    // This caps the extra polling. splashDelay starts at 7000 (reset in
                    // toggleAdViews), so at most three 1s polls run, at 8000, 9000 and 10000, for
                    // about 10s in total before moving on.
                    if (splashDelay < 10000 && !adLoaded) {
                        splashDelay += 1000
                        checkTasks(1000)
                        return@withContext
                    }

                val isAdRemoved: Boolean = AppPreferences.getInstance().isAdRemoved

                if (!isAdRemoved) {
                    // Show the start button when the unpaid layout is visible
                    if (mActivityBinding.unpaidLayout.visibility == View.VISIBLE)
                        // This also resets splashDelay to 7000 before the user taps start.
                        toggleAdViews(true)
                    else
                        openNextScreen(this@StartActivity, false)
                } else {
                    openNextScreen(this@StartActivity, false)
                }
            }
        }
    }

    /**
     * Swaps between the loading layout and the start button.
     * Users with ads removed get a 2s delay; others get 7s.
     */
    private fun toggleAdViews(isContinue: Boolean) {
        val isAdRemoved: Boolean = AppPreferences.getInstance().isAdRemoved

        splashDelay = if (isAdRemoved) 2000 else 7000

        if (isContinue) {
            mActivityBinding.loadingLayout.visibility = View.GONE
            mActivityBinding.startButton.visibility = View.VISIBLE
        } else {
            mActivityBinding.loadingLayout.visibility = View.VISIBLE
            mActivityBinding.startButton.visibility = View.GONE
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Navigation
    // ─────────────────────────────────────────────────────────────────────────

    companion object {
    /**
     * Routes to the next screen based on:
     * 1. Storage permission state.
     * 2. Whether ads are removed.
     *
     * - No permission                → PermissionActivity
     * - Permission + ads removed     → MainActivity
     * - Permission + ads not removed → PremiumActivity
     */
    @JvmStatic fun openNextScreen(activity: StartActivity, isFromBillingClient: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("from_notif", activity.fromNotification)

        val ctx: Context = activity.context!!
        // From API 30 this needs all-files access; earlier versions check the
        // READ_EXTERNAL_STORAGE runtime permission.
        val hasStoragePermission: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
            else ContextCompat.checkSelfPermission(
                ctx,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED

        // Only the permission and premium routes add "from"; MainActivity receives just
        // "from_notif".
        if (!hasStoragePermission) {
            // ── No storage permission → show permission screen ─────────────
            bundle.putString(
                "from",
                "splash_screen"
            )
            activity.openActivity(
                PermissionActivity::class.java,
                bundle
            )
        } else {
            val isAdRemoved: Boolean = AppPreferences.getInstance().isAdRemoved

            if (isAdRemoved) {
                // ── Ad removed and has storage permission ──────────
                activity.openActivity(
                    MainActivity::class.java,
                    bundle
                )
            } else {
                // ── Not ad removed → Go to Premium ─────────────────
                bundle.putString(
                    "from",
                    "splash_screen"
                )
                activity.openActivity(
                    PremiumActivity::class.java,
                    bundle
                )
            }
        }

        // The interstitial is requested only on the billing path, after the next activity is
        // started and before this one finishes.
        if (activity.adHelper != null && isFromBillingClient)
            activity.adHelper!!.showInterstitial()

        activity.finish()
    }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // System / Animation lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    override fun onBackPressed() {
        super.onBackPressed()
        // Paired with initialize in onResume; leaving the splash with back releases the billing
        // manager.
        BillingManager.getInstance().release()
    }

    override fun onDestroy() {
        super.onDestroy()
        RemoteConfig.clear()
        // The listener captures this activity, so dropping it keeps RemoteConfig from calling back
        // into a destroyed screen.
        RemoteConfig.setListener(null)
    }

    override fun onPause() {
        super.onPause()
        mActivityBinding.paidLoader.hide()
        mActivityBinding.unpaidLoader.hide()
        // Stops the pending poll. onResume starts a fresh wait from the reset delay, so leaving
        // and coming back restarts the full splash wait.
        timeoutJob?.cancel()
    }



    override fun onResume() {
        super.onResume()

        // Attach to the billing manager without a listener
        BillingManager.getInstance().initialize(this, null)
        RemoteConfig.clear()
        RemoteConfig.setListener(configListener)

        // Show loading indicators and hide the final button initially
        mActivityBinding.paidLoader.show()
        mActivityBinding.unpaidLoader.show()
        // This also resets splashDelay, which the next line uses as the first wait.
        toggleAdViews(false)

        checkTasks(splashDelay)
    }
    // ─────────────────────────────────────────────────────────────────────────
    // DataBinding handler
    // ─────────────────────────────────────────────────────────────────────────

    /** Handler object bound to the layout; it has no members. */
    inner class StartHandler {
        @JvmField val activity = this@StartActivity
    }
}
