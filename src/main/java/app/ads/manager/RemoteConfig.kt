/*
 * Keeps app-wide ad settings in static fields that start with built-in defaults. When the single
 * instance is first created, those same values are registered as Firebase Remote Config defaults.
 * refresh() starts one fetch-and-activate at a time, guarded by the fetching flag, and hands
 * completion to RemoteConfigFetchListener. applyConfig copies every key back from a
 * FirebaseRemoteConfig into the static fields. defaults() reads the fields' current values, so the
 * defaults Firebase holds are whatever the fields contain when the instance is first created.
 */
package app.ads.manager

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfig {
    /**
     * Shared FirebaseRemoteConfig of the default Firebase app; applyConfig reads the same keys
     * from whichever config it is given.
     */
    @JvmField
    var firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Once true, every later refresh() returns without fetching until something resets it to
     * false.
     */
    @JvmField
    var fetching = false

    init {
        // setDefaultsAsync runs as a task, so a read made right after construction may not see
        // these defaults yet.
        firebaseConfig.setDefaultsAsync(defaults())
    }

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        // fetchAndActivate fetches and activates in one task. The cast types the listener to the
        // task's Boolean result.
        if (!fetching) {
            fetching = true
            firebaseConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(this) as OnCompleteListener<Boolean>)
        }
    }

    interface ConfigListener {
        fun onConfigUpdated()
    }

    companion object {
        /**
         * Created lazily by getInstance.
         */
        private var instance: RemoteConfig? = null

        /**
         * Holds at most one listener; setListener replaces it and clear() nulls it.
         */
        @JvmField var configListener: ConfigListener? = null

        /**
         * Each field is both a built-in default and the live value. For example, adDelay starts at
         * 130 and stays 130 after applyConfig when the server sends no "ad_delay" key, because 130
         * was registered as its default.
         */
        @JvmField var interstitialEnabled = true
        @JvmField var keepSpace = true
        @JvmField var useAdMob = true
        @JvmField var adDelay = 130L
        @JvmField var interstitialUseAdMob = true
        @JvmField var admobFirst = true
        @JvmField var useAdMobNative = true
        @JvmField var nativeRefreshMs = 130L
        @JvmField var useAdMobInterstitial = true
        @JvmField var secondaryAdmobFirst = true
        @JvmField var useAdMobNativeSecondary = true
        @JvmField var secondaryRefreshMs = 130L
        @JvmField var adEnabled = true
        @JvmField var adHeightDp = 130L
        @JvmField var nativeAdEnabled = true
        @JvmField var nativeAdOption = 130L
        @JvmField var pdfViewerAdEnabled = true
        @JvmField var pdfViewerAdUseAltUnit = true
        @JvmField var pdfViewerAdMode = 130L
        @JvmField var notificationAdEnabled = true
        @JvmField var notificationAdUseAltUnit = true
        @JvmField var notificationAdMode = 130L
        @JvmField var nativeAds = true
        @JvmField var adsEnabled = true
        @JvmField var useAltBannerUnit = true
        @JvmField var useAltSplitUnit = true
        @JvmField var showBanner = true
        @JvmField var adaptiveBanner = 130L
        @JvmField var showSplitAd = true

        /**
         * The first call builds the instance, which registers the defaults as a side effect.
         */
        fun getInstance(): RemoteConfig {
            if (instance == null) {
                instance = RemoteConfig()
            }
            return instance!!
        }

        @JvmStatic
        fun setListener(listener: ConfigListener?) {
            configListener = listener
        }

        @JvmStatic
        fun clear() {
            configListener = null
        }

        @JvmStatic
        fun load() {
            getInstance().refresh()
        }

        /**
         * Every key here is also read in applyConfig with the matching type. A key read there but
         * missing here would fall back to Firebase's static default, false or 0.
         */
        private fun defaults(): Map<String, Any> = mapOf(
            "interstitial_enabled" to interstitialEnabled,
            "keep_space" to keepSpace,
            "use_ad_mob" to useAdMob,
            "ad_delay" to adDelay,
            "interstitial_use_ad_mob" to interstitialUseAdMob,
            "admob_first" to admobFirst,
            "use_ad_mob_native" to useAdMobNative,
            "native_refresh_ms" to nativeRefreshMs,
            "use_ad_mob_interstitial" to useAdMobInterstitial,
            "secondary_admob_first" to secondaryAdmobFirst,
            "use_ad_mob_native_secondary" to useAdMobNativeSecondary,
            "secondary_refresh_ms" to secondaryRefreshMs,
            "ad_enabled" to adEnabled,
            "ad_height_dp" to adHeightDp,
            "native_ad_enabled" to nativeAdEnabled,
            "native_ad_option" to nativeAdOption,
            "pdf_viewer_ad_enabled" to pdfViewerAdEnabled,
            "pdf_viewer_ad_use_alt_unit" to pdfViewerAdUseAltUnit,
            "pdf_viewer_ad_mode" to pdfViewerAdMode,
            "notification_ad_enabled" to notificationAdEnabled,
            "notification_ad_use_alt_unit" to notificationAdUseAltUnit,
            "notification_ad_mode" to notificationAdMode,
            "native_ads" to nativeAds,
            "ads_enabled" to adsEnabled,
            "use_alt_banner_unit" to useAltBannerUnit,
            "use_alt_split_unit" to useAltSplitUnit,
            "show_banner" to showBanner,
            "adaptive_banner" to adaptiveBanner,
            "show_split_ad" to showSplitAd
        )

        /**
         * Reads the config's active values, boolean keys with getBoolean and numeric keys with
         * getLong. It writes the static fields directly and does not notify configListener.
         */
        fun applyConfig(config: FirebaseRemoteConfig) {
            interstitialEnabled = config.getBoolean("interstitial_enabled")
            keepSpace = config.getBoolean("keep_space")
            useAdMob = config.getBoolean("use_ad_mob")
            adDelay = config.getLong("ad_delay")
            interstitialUseAdMob = config.getBoolean("interstitial_use_ad_mob")
            admobFirst = config.getBoolean("admob_first")
            useAdMobNative = config.getBoolean("use_ad_mob_native")
            nativeRefreshMs = config.getLong("native_refresh_ms")
            useAdMobInterstitial = config.getBoolean("use_ad_mob_interstitial")
            secondaryAdmobFirst = config.getBoolean("secondary_admob_first")
            useAdMobNativeSecondary = config.getBoolean("use_ad_mob_native_secondary")
            secondaryRefreshMs = config.getLong("secondary_refresh_ms")
            adEnabled = config.getBoolean("ad_enabled")
            adHeightDp = config.getLong("ad_height_dp")
            nativeAdEnabled = config.getBoolean("native_ad_enabled")
            nativeAdOption = config.getLong("native_ad_option")
            pdfViewerAdEnabled = config.getBoolean("pdf_viewer_ad_enabled")
            pdfViewerAdUseAltUnit = config.getBoolean("pdf_viewer_ad_use_alt_unit")
            pdfViewerAdMode = config.getLong("pdf_viewer_ad_mode")
            notificationAdEnabled = config.getBoolean("notification_ad_enabled")
            notificationAdUseAltUnit = config.getBoolean("notification_ad_use_alt_unit")
            notificationAdMode = config.getLong("notification_ad_mode")
            nativeAds = config.getBoolean("native_ads")
            adsEnabled = config.getBoolean("ads_enabled")
            useAltBannerUnit = config.getBoolean("use_alt_banner_unit")
            useAltSplitUnit = config.getBoolean("use_alt_split_unit")
            showBanner = config.getBoolean("show_banner")
            adaptiveBanner = config.getLong("adaptive_banner")
            showSplitAd = config.getBoolean("show_split_ad")
        }
    }
}
