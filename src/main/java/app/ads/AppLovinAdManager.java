/*
 * Loads AppLovin MAX interstitial ads and forwards their lifecycle events to app listeners.
 * loadInterstitial builds a MaxInterstitialAd with a listener that keeps the interstitialLoading,
 * interstitialShowing and retryCount fields current. It reports each event twice: to
 * interstitialListener with code 3, and to the nativeAd listener of the shared AppHelper.instance
 * with code 1. After a failed load it posts retryRunnable on retryHandler, with a limit on
 * retries. bannerAdListener forwards banner load, failure and hide events to bannerListener in the
 * same way.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import app.ads.listener.AdListener2;
import app.ads.manager.AppHelper;
import app.ads.manager.DocumentStorage;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import kotlin.NotImplementedError;

public final class AppLovinAdManager {
    public Activity activity;
    public final Handler handler;
    public final Handler retryHandler;

    public final Runnable loadRunnable;
    /**
     * Counts consecutive failed interstitial loads; onAdLoaded resets it to 0 and onAdLoadFailed
     * uses it to allow at most two delayed retries.
     */
    public int retryCount;
    /**
     * Fixed delay in milliseconds before retryRunnable runs after a failed load; nothing shown
     * here changes it.
     */
    public long retryDelay;
    public final Runnable retryRunnable;

    public boolean paused;
    /**
     * True from the start of loadInterstitial until the load succeeds, fails or throws, so
     * loadInterstitial ignores repeat calls made meanwhile.
     */
    public boolean interstitialLoading;
    public boolean nativeLoading;

    /**
     * True only between onAdDisplayed and the next hide or failure; onAdHidden forwards a close
     * event only while it is set.
     */
    public boolean interstitialShowing;

    public MaxAdView bannerView;
    public MaxInterstitialAd interstitialAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    /**
     * Starts empty and is read each time loadInterstitial builds a new MaxInterstitialAd, so it
     * must hold the unit id before loading.
     */
    public String adUnitId;

    public AdListener2 bannerListener;
    public AdListener2 interstitialListener;
    public AdListener2 nativeListener;

    /**
     * Passes only hidden, load-failed and loaded banner events on to bannerListener, tagged with
     * code 3; click, display, expand and collapse events are dropped.
     */
    public final MaxAdViewAdListener bannerAdListener;

    public AppLovinAdManager(Activity activity) {
        this.adUnitId = "";
        this.retryDelay = 1000L;
        this.handler = new Handler();
        new Handler();
        new Handler();
        this.retryHandler = new Handler();
        // Both runnables receive this manager so they can act on its state when a handler runs
        // them.
        this.loadRunnable = new AdLoadTask(this);
        this.retryRunnable = new AdReloadTask(this);

        this.bannerAdListener = new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d("AppLovIn_Ads", "Banner Ad Closed");
                AdListener2 adListener2 = AppLovinAdManager.this.bannerListener;
                if (adListener2 != null) {
                    adListener2.onAdClosed(3);
                }
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError maxError) {
                Log.d("AppLovIn_Ads", "Banner Ad Failed: " + maxError.getMessage());
                AdListener2 adListener2 = AppLovinAdManager.this.bannerListener;
                if (adListener2 != null) {
                    adListener2.onAdFailed(3, maxError.getCode());
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.v("AppLovIn_Ads", "Banner Ad Loaded");
                AdListener2 adListener2 = AppLovinAdManager.this.bannerListener;
                if (adListener2 != null) {
                    adListener2.onAdLoaded(3);
                }
            }
        };
        this.activity = activity;
    }

    /**
     * Starts one interstitial load unless a load is already running or the current ad is ready, so
     * each call on an idle manager replaces interstitialAd with a new instance.
     */
    public final void loadInterstitial() {
        try {
            if (this.interstitialLoading || (this.interstitialAd != null && this.interstitialAd.isReady())) {
                return;
            }
            // Set before the ad is built, so any call that arrives before a load callback returns
            // at the guard above.
            this.interstitialLoading = true;
            this.interstitialAd = new MaxInterstitialAd(this.adUnitId, this.activity);
            MaxInterstitialAd maxInterstitialAd = this.interstitialAd;
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdClicked(MaxAd maxAd) {
                    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    Log.d("AppLovIn_Ads", "Interstitial Ad Failed DF: " + maxError.getMessage());
                    AppLovinAdManager.this.interstitialShowing = false;
                    AdListener2 adListener2 = AppLovinAdManager.this.interstitialListener;
                    if (adListener2 != null) {
                        adListener2.onAdFailed(3, maxError.getCode());
                    }
                    // AppHelper.instance is created on demand, so the code 1 notifications below
                    // never dereference null.
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    if (appHelper.nativeAd != null) {
                        AdListener2 appListener = appHelper.nativeAd;
                        appListener.onAdClosed(1);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AppLovinAdManager.this.interstitialShowing = true;
                    // Flips on every display, so the flag alternates between shows: true becomes
                    // false after one show and true again after the next.
                    DocumentStorage.interstitialAllowed = !DocumentStorage.interstitialAllowed;
                    AdListener2 adListener2 = AppLovinAdManager.this.interstitialListener;
                    if (adListener2 != null) {
                        adListener2.onAdShown(3);
                    }
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    if (appHelper.nativeAd != null) {
                        AdListener2 appListener = appHelper.nativeAd;
                        appListener.onAdShown(1);
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    Log.d("AppLovIn_Ads", "Interstitial Ad Closed");
                    AdListener2 adListener2 = AppLovinAdManager.this.interstitialListener;
                    // If the display had already failed, interstitialShowing is false here, so the
                    // listener is not told the ad closed after it was told the ad failed.
                    if (adListener2 != null && AppLovinAdManager.this.interstitialShowing) {
                        adListener2.onAdClosed(3);
                    }
                    AppLovinAdManager.this.interstitialShowing = false;
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    if (appHelper.nativeAd != null) {
                        AdListener2 appListener = appHelper.nativeAd;
                        appListener.onAdClosed(1);
                    }
                }

                @Override
                public void onAdLoadFailed(String unitId, MaxError maxError) {
                    Log.d("AppLovIn_Ads", "Interstitial Ad Failed: " + maxError.getMessage());
                    // Clearing the loading flag lets a later loadInterstitial call, including the
                    // scheduled retry, pass the guard.
                    AppLovinAdManager.this.interstitialLoading = false;
                    AppLovinAdManager.this.interstitialShowing = false;
                    AdListener2 adListener2 = AppLovinAdManager.this.interstitialListener;
                    if (adListener2 != null) {
                        adListener2.onAdFailed(3, maxError.getCode());
                    }
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    if (appHelper.nativeAd != null) {
                        AdListener2 appListener = appHelper.nativeAd;
                        appListener.onAdClosed(1);
                    }
                    // Schedule a delayed reload, at most twice
                    AppLovinAdManager appLovinAdManager = AppLovinAdManager.this;
                    // Example: first failure sets retryCount to 1 and schedules a retry, second
                    // sets 2 and schedules again, third sets 3 and schedules nothing until a
                    // success resets the count.
                    int attempt = appLovinAdManager.retryCount + 1;
                    appLovinAdManager.retryCount = attempt;
                    if (attempt <= 2) {
                        // Removing any pending copy first keeps at most one retry queued, even if
                        // failures arrive in quick succession.
                        appLovinAdManager.retryHandler.removeCallbacks(appLovinAdManager.retryRunnable);
                        appLovinAdManager.retryHandler.postDelayed(appLovinAdManager.retryRunnable, appLovinAdManager.retryDelay);
                    }
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    Log.v("AppLovIn_Ads", "Interstitial Ad Loaded");
                    AppLovinAdManager.this.interstitialLoading = false;
                    // A success restores the full retry allowance for later failures.
                    AppLovinAdManager.this.retryCount = 0;
                    AdListener2 adListener2 = AppLovinAdManager.this.interstitialListener;
                    if (adListener2 != null) {
                        adListener2.onAdLoaded(3);
                    }
                }
            });
            MaxInterstitialAd interstitial = this.interstitialAd;
            interstitial.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            this.interstitialShowing = false;
            this.interstitialLoading = false;
        }
    }
}
