/*
 * Shows a notification passed in the launching intent as a title, a body and an optional image,
 * with a banner ad unless ads were removed. It also offers a static entry point that reads text
 * aloud through the shared TtsManager. initViews must run before initData, because it reads the
 * NotificationModel from the extras; when the model is missing, initData opens MainActivity and
 * finishes instead. onResume registers this screen's ad listener with AppHelper and makes it
 * TtsManager's current activity. onDestroy clears the AppHelper listener, and clears the
 * TtsManager activity only when it still points here.
 */
package com.dalrilia.pdf.activities

import app.activity.BaseActivity
import app.ads.AdManager
import com.dalrilia.adHelper.AppOpenManager
import android.os.Build
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat
import com.dalrilia.pdf.fileviewer.Global
import com.dalrilia.pdf.fileviewer.R
import com.bumptech.glide.Glide
import androidx.appcompat.app.AppCompatDelegate
import app.ads.listener.AdListener2
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.BackPressCallback
import app.ads.manager.AppHelper
import common.ScreenActionListener
import common.SpeakFallback
import app.ui.binding.ActivityNotificationBinding
import errors.ErrorHandler
import app.ads.manager.RemoteConfig
import models.NotificationModel
import app.prefs.AppPreferences as PreferenceHolder
import tts.TtsInitListener
import tts.TtsManager
import java.util.Locale

class NotificationActivity : BaseActivity() {
    lateinit var mActivityBinding: ActivityNotificationBinding
    var notificationModel: NotificationModel? = null
    var shareText: String? = null
    /**
     * Hides the ad container while an ad covers the screen and shows it again once the ad closes;
     * AppHelper holds it only between onResume and onDestroy.
     */
    val callbackListener = object : AdListener2 {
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
        mActivityBinding = ActivityNotificationBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        RemoteConfig.load()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // From Tiramisu on, the typed BundleCompat lookup is used. Older versions use an untyped
        // lookup with a safe cast, so a value of another type becomes null rather than throwing.
        intent.extras?.let { bundle ->
            notificationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(
                    bundle,
                    "key_notif_model",
                    NotificationModel::class.java
                )
            } else {
                bundle.getParcelable<Parcelable>("key_notif_model") as? NotificationModel
            }
        }
        mActivityBinding.setClickHandler(ScreenActionListener(this))
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no model, the screen redirects and returns early, so none of the views below are
        // filled in.
        val model = notificationModel ?: run {
            openActivity(MainActivity::class.java, null)
            finish()
            return
        }

        setSupportActionBar(mActivityBinding.toolbar)
        supportActionBar?.setTitle(null as CharSequence?)

        mActivityBinding.toolbar.setTitle(R.string.notifications)
        mActivityBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        mActivityBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Scrolling movement methods let long title and body text scroll inside their own views.
        mActivityBinding.bodyView.setMovementMethod(ScrollingMovementMethod())

        mActivityBinding.titleView.setMovementMethod(ScrollingMovementMethod())
        // TextUtils.isEmpty treats null and "" alike, so in both cases the image view is hidden
        // rather than loaded.
        if (!TextUtils.isEmpty(model.imageUrl)) {
            Glide.with(context!!)
                .asBitmap()
                .load(model.imageUrl)
                .into(mActivityBinding.imageView)
        } else {
            mActivityBinding.imageView.setVisibility(View.GONE)
        }

        mActivityBinding.titleView.setText(model.title)
        mActivityBinding.bodyView.setText(model.body)

        this.shareText = model.title + "\n" + model.body
        // The shared preferences holder is created lazily on first use, so the read below has an
        // instance.
        if (PreferenceHolder.instance == null) {
            PreferenceHolder.instance = PreferenceHolder(null)
        }
        val preferenceHolder2 = PreferenceHolder.instance
        // When "is_ad_removed" is true, only the ad area is hidden and no AdManager is built, so
        // adHelper stays null and onResume's resume call is skipped.
        if (preferenceHolder2!!.preferences.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.setVisibility(View.GONE)
        } else {
            // The RemoteConfig flag picks the alternate ad unit; the same flag is also passed to
            // bindAdViews.
            val adId = if (RemoteConfig.notificationAdUseAltUnit) getString(R.string.notification_alt_ad_id) else getString(
                R.string.notification_banner
            )
            val newAdManager = AdManager(this)
            // Kept in adHelper so that onResume can resume the same manager later.
            adHelper = newAdManager
            val adPlaceholder = mActivityBinding.adplaceholderFl
            val adContainer = mActivityBinding.adsInnerLl
            newAdManager.bindAdViews(
                adPlaceholder,
                adContainer,
                RemoteConfig.notificationAdEnabled,
                RemoteConfig.notificationAdUseAltUnit,
                RemoteConfig.notificationAdMode,
                adId
            )
            val adManager = adHelper
            if (adManager != null) {
                adManager.createAdHolders()
                adManager.loadAd()
            }
            val globalContext = application as Global
            // The app-open manager is created once on the application object and reused by later
            // screens.
            if (globalContext.appOpenManager == null) {
                globalContext.appOpenManager = AppOpenManager(globalContext)
            }
        }

        // When the application's firebaseAnalytics is null, the safe call skips logging.
        val bundle = bundleOf("item_name" to "Notification Screen")
        (application as Global).firebaseAnalytics?.logEvent("view_item", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper()
        }
        AppHelper.instance!!.interstitialAd = null
        // The reference is cleared only if it still points here, so a newer activity that
        // registered itself is left alone.
        if (TtsManager.instance.currentActivity === this) {
            TtsManager.instance.currentActivity = null
        }
    }

    override fun onPause() {
        super.onPause()
        TtsManager.instance.setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        adHelper?.resume()
        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper()
        }
        AppHelper.instance!!.interstitialAd = callbackListener

        val ttsManager = TtsManager.instance
        val activity = ttsManager.currentActivity
        // Equivalent to activity != this; registration is skipped when this screen is already
        // current.
        if (activity == null || activity != this) {
            ttsManager.currentActivity = this
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Speaks with the existing engine, or creates the engine first when there is none yet
        @JvmStatic
        fun speakText(activity: NotificationActivity, text: String, locale: Locale?) {
            // With an engine already present, the text is spoken only if nothing is queued. It
            // plays at once with QUEUE_FLUSH when the engine is initialized, otherwise start() is
            // called. A call made while isQueued is true drops its text. Without an engine, a
            // Google TTS engine is created with the saved "voice_speed" index (default 1) and a
            // SpeakFallback that the init listener can use.
            val ttsManager = TtsManager.instance
            ttsManager.setPaused(false)
            if (ttsManager.hasEngine) {
                ttsManager.setLocale(locale)
                if (!ttsManager.isQueued) {
                    ttsManager.pendingText = text
                    ttsManager.isQueued = true
                    if (ttsManager.isInitialized) {
                        if (ttsManager.tts != null) {
                            // The manager's hash code serves as the utterance id, so every
                            // utterance from this manager shares one id.
                            val uniqueId = ttsManager.hashCode().toString()
                            ttsManager.tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, uniqueId)
                        }
                    } else {
                        ttsManager.start()
                    }
                }
            } else {
                if (PreferenceHolder.instance == null) {
                    PreferenceHolder.instance = PreferenceHolder(null)
                }
                val preferenceHolder = PreferenceHolder.instance
                val selectedVoiceSpeedIndex = preferenceHolder!!.preferences.getInt("voice_speed", 1)
                val context = activity.context
                val fallback = SpeakFallback(activity, text, locale)
                try {
                    // The application context is stored rather than the activity, and the engine
                    // is built with that stored context.
                    ttsManager.context = context?.applicationContext
                    ttsManager.init()
                    ttsManager.tts = TextToSpeech(
                        ttsManager.context,
                        TtsInitListener(
                            ttsManager,
                            selectedVoiceSpeedIndex,
                            fallback
                        ),
                        "com.google.android.tts"
                    )
                } catch (ex: Exception) {
                    // If creating the engine throws, the error is logged and reported, a toast is
                    // shown, and the fallback's onFailure is called.
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                    ErrorHandler.onError()
                    AppHelper.getInstance().showToast(ttsManager.context, "Error occurred in Text To Speech!")
                    fallback.onFailure()
                }
            }
        }
    }
}
