/*
 * Sets up and starts the splash-screen ads for StartActivity. It picks AdMob or AppLovin unit ids
 * from RemoteConfig flags and binds the native ad into the binding's placeholder and layout. It
 * then applies the interstitial settings, creates the ad holders, shortens their retry delays,
 * attaches the activity's ad listener and finally loads the ad. Each AdManager step is skipped
 * when adHelper is null. When adHelper is set, the binding must be set too, or an
 * uninitialized-property exception is thrown.
 */
package app.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdHelper;
import app.ads.AdManager;
import app.ads.AppLovinAdManager;
import app.ads.manager.RemoteConfig;
import app.ui.binding.StartActivityBindingBase;

import com.dalrilia.pdf.activities.StartActivity;
import com.dalrilia.pdf.fileviewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRunnable implements Runnable {
    public final StartActivity activity;
    public SplashRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void run() {
        StartActivity startActivity = this.activity;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        // Marks the activity as initialized; the final loadAd call depends on this same flag.
        startActivity.initialized = true;
        // The native id follows useAdMob and the interstitial id follows interstitialUseAdMob, so
        // the two ad kinds can come from different networks.
        String nativeAdId = RemoteConfig.useAdMob ? startActivity.getString(R.string.admob_native_id_splash) : startActivity.getString(R.string.applovin_native_id_splash);
        String interstitialAdId = RemoteConfig.interstitialUseAdMob ? startActivity.getString(R.string.admob_interstitial_id_splash) : startActivity.getString(R.string.applovin_interstitial_id_splash);
        AdManager adManager = startActivity.adHelper;
        if (adManager != null) {
            StartActivityBindingBase startActivityBindingBase = startActivity.mActivityBinding;
            if (startActivityBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                throw null;
            }
            FrameLayout adsPlaceholder = startActivityBindingBase.adPlaceholder;
            Intrinsics.checkNotNullExpressionValue(adsPlaceholder, "mActivityBinding.adplaceholderFl");
            startActivityBindingBase = startActivity.mActivityBinding;
            if (startActivityBindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                throw null;
            }
            LinearLayout adsLayout = startActivityBindingBase.adsLayout;
            Intrinsics.checkNotNullExpressionValue(adsLayout, "mActivityBinding.adsLl");
            // Hands over RemoteConfig's keepSpace, useAdMob and adDelay together with the chosen
            // native id.
            adManager.bindAdViews(
                    adsPlaceholder,
                    adsLayout,
                    RemoteConfig.keepSpace,
                    RemoteConfig.useAdMob,
                    RemoteConfig.adDelay,
                    nativeAdId
            );
        }
        AdManager adManager2 = startActivity.adHelper;
        // The interstitial settings are applied before createAdHolders runs on the next step.
        if (adManager2 != null) adManager2.setInterstitialConfig(
                RemoteConfig.interstitialEnabled,
                RemoteConfig.interstitialUseAdMob,
                interstitialAdId
        );
        AdManager adManager22 = startActivity.adHelper;
        if (adManager22 != null) adManager22.createAdHolders();

        AdManager adManager3 = startActivity.adHelper;
        if (adManager3 != null) {
            // Sets keepSpace to true on the manager after bindAdViews was given
            // RemoteConfig.keepSpace, so this field ends up true whatever that config held.
            adManager3.keepSpace = true;

            AdHelper adMobHolder = adManager3.adMobHolder;
            if (adMobHolder != null) {
                // Each holder that exists after createAdHolders gets a 700 ms retry delay; a null
                // holder is skipped.
                adMobHolder.retryDelayMillis = 700L;
            }

            AppLovinAdManager appLovinHolder = adManager3.appLovinHolder;
            if (appLovinHolder != null) {
                appLovinHolder.retryDelay = 700L;
            }
        }

        if (adManager3 != null) {
            // Only the third listener slot is filled, with the activity's adListener; the first
            // two are passed as null.
            adManager3.setListeners(null, null, startActivity.adListener);
        }

        // loadAd runs last, once ids, interstitial config, holders and listeners are all in place.
        if (startActivity.initialized) {
            AdManager adManager4 = startActivity.adHelper;
            if (adManager4 != null) adManager4.loadAd();
        }
    }
}
