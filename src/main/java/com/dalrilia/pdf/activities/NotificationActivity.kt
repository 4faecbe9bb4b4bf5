package com.dalrilia.pdf.activities

import actions.ClickAction
import ads.AdManager
import ads.AppOpenAdLoader
import android.os.Build
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.browser.trusted.d_2
import androidx.core.os.BundleCompat
import com.dalrilia.pdf.fileviewer.Global
import com.dalrilia.pdf.fileviewer.R
import com.bumptech.glide.Glide
import com.bumptech.glide.c
import com.google.android.gms.internal.ads.kt
import com.google.android.gms.internal.play_billing.J_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.BackPressCallback
import common.BaseActivity
import common.ScreenActionListener
import common.SpeakFallback
import core.AppInit
import databinding.ActivityNotificationBinding
import errors.ErrorHandler
import helpers.AdConfig
import helpers.DialogManager
import models.NotificationModel
import prefs.PreferenceHolder
import tts.TtsInitListener
import tts.TtsManager
import java.util.Locale

class NotificationActivity : BaseActivity() {
    lateinit var mActivityBinding: ActivityNotificationBinding
    var notificationModel: NotificationModel? = null
    var shareText: String? = null
    val appUtils = AppInit()
    val callbackListener = kt(this, 4)

    override fun createContentView(): View {
        mActivityBinding = ActivityNotificationBinding.inflate(layoutInflater)
        return mActivityBinding.root
    }

    override fun initViews() {
        AppInit.initialize()
        c.a_4 = true
        intent.extras?.let { bundle ->
            notificationModel = if (Build.VERSION.SDK_INT >= 33) {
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

    override fun setupViews() {
        val model = notificationModel ?: run {
            openActivity(MainActivity::class.java, null)
            finish()
            return
        }

        setSupportActionBar(mActivityBinding.toolbar)
        supportActionBar?.setTitle(null as CharSequence?)

        mActivityBinding.toolbar.setTitle(R.string.notifications)
        mActivityBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        mActivityBinding.toolbar.setNavigationOnClickListener(ClickAction(this, 6))

        mActivityBinding.bodyView.setMovementMethod(ScrollingMovementMethod())

        mActivityBinding.titleView.setMovementMethod(ScrollingMovementMethod())
        if (!TextUtils.isEmpty(model.imageUrl)) {
            Glide.with(activityContext!!)
                .asBitmap()
                .load(model.imageUrl)
                .into(mActivityBinding.imageView)
        } else {
            mActivityBinding.imageView.setVisibility(View.GONE)
        }

        mActivityBinding.titleView.setText(model.title)
        mActivityBinding.bodyView.setText(model.body)

        this.shareText = model.title + "\n" + model.body
        if (PreferenceHolder.instance == null) {
            PreferenceHolder.instance = PreferenceHolder()
        }
        val preferenceHolder2 = PreferenceHolder.instance
        if (preferenceHolder2!!.prefs.getBoolean("is_ad_removed", false)) {
            mActivityBinding.adsInnerLl.setVisibility(View.GONE)
        } else {
            val adId = if (AdConfig.notificationAdUseAltUnit) getString(R.string.notification_alt_ad_id) else getString(
                R.string.notification_banner
            )
            val newAdManager = AdManager(this)
            adManager = newAdManager
            val adPlaceholder = mActivityBinding.adplaceholderFl
            val adContainer = mActivityBinding.adsInnerLl
            newAdManager.configure(
                adPlaceholder,
                adContainer,
                AdConfig.notificationAdEnabled,
                AdConfig.notificationAdUseAltUnit,
                AdConfig.notificationAdMode,
                adId
            )
            val adManager3 = adManager
            if (adManager3 != null) {
                adManager3.load()
            }
            val globalContext = application as Global
            if (globalContext.appOpenAdLoader == null) {
                globalContext.appOpenAdLoader = AppOpenAdLoader(globalContext)
            }
        }

        val bundle = d_2.e("item_name", "Notification Screen")
        (application as Global).firebaseAnalytics?.logEvent("view_item", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DialogManager.Companion.instance == null) {
            DialogManager.Companion.instance = DialogManager()
            DialogManager.Companion.instance!!.dialogs = ArrayList()
            DialogManager.Companion.instance!!.messages = ArrayList()
        }
        DialogManager.Companion.instance!!.callbackListener = null
    }

    override fun onPause() {
        super.onPause()
        TtsManager.instance.setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        adManager?.resume()
        if (DialogManager.Companion.instance == null) {
            DialogManager.Companion.instance = DialogManager()
            DialogManager.Companion.instance!!.dialogs = ArrayList()
            DialogManager.Companion.instance!!.messages = ArrayList()
        }
        DialogManager.Companion.instance!!.callbackListener = callbackListener

        val ttsManager = TtsManager.instance
        val activity = ttsManager.currentActivity
        if (activity == null || activity != this) {
            ttsManager.currentActivity = this
            ttsManager.activityListener = appUtils
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Speaks with the existing engine, or creates the engine first when there is none yet
        @JvmStatic
        fun speakText(activity: NotificationActivity, text: String, languageCode: Locale?) {
            val ttsManager = TtsManager.instance
            ttsManager.setPaused(false)
            if (ttsManager.hasEngine) {
                ttsManager.setLocale(languageCode)
                if (!ttsManager.isQueued) {
                    ttsManager.pendingText = text
                    ttsManager.isQueued = true
                    if (ttsManager.isInitialized) {
                        if (ttsManager.tts != null) {
                            val uniqueId = ttsManager.hashCode().toString() + ""
                            val tts = ttsManager.tts
                            tts?.speak(text, 0, null, uniqueId)
                        }
                    } else {
                        ttsManager.start()
                    }
                }
            } else {
                if (PreferenceHolder.instance == null) {
                    PreferenceHolder.instance = PreferenceHolder()
                }
                val preferenceHolder = PreferenceHolder.instance
                val selectedVoiceSpeedIndex = preferenceHolder!!.prefs.getInt("voice_speed", 1)
                val context = activity.activityContext
                val fallback = SpeakFallback(activity, text, languageCode)
                try {
                    ttsManager.context = context?.applicationContext
                    ttsManager.init()
                    ttsManager.voiceConfig = J_2.j(ttsManager.context!!)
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
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                    ErrorHandler.onError()
                    AppInit.showToast(ttsManager.context, "Error occurred in Text To Speech!")
                    fallback.onFailure()
                }
            }
        }
    }
}
