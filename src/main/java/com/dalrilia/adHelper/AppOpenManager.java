/*
 * Loads one app-open ad at a time and shows it whenever the whole process comes back to the
 * foreground, as reported by ProcessLifecycleOwner's ON_START. The constructor builds the load and
 * full-screen callbacks, registers this observer, publishes adListener through
 * AppHelper.instance.nativeAd and starts the first load. A loaded ad stays in appOpenAd until it
 * is dismissed or fails to show; the field is then cleared so loadAd can fetch the next one.
 * isShowingAd is shared by the ad callbacks, adListener and onStart so that a second full-screen
 * ad is not shown over one already on screen. Show and dismiss events are also passed on to
 * whatever AdListener2 is stored in AppHelper.instance.interstitialAd.
 */
package com.dalrilia.adHelper;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.listener.AdListener2;
import app.ads.manager.ActivityTracker;
import app.ads.manager.AppHelper;

import com.dalrilia.pdf.fileviewer.Global;
import com.dalrilia.pdf.fileviewer.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager implements LifecycleObserver {
    public final Global global;
    /**
     * Holds the ready ad from onAdLoaded until its dismissal or show failure; loadAd does nothing
     * while it is non-null, so at most one ad is cached.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Set from the show event until dismissal, a show failure or an onAdClosed report; onStart
     * refuses to show while it is true.
     */
    public boolean isShowingAd = false;
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final AdListener2 adListener;
    public final FullScreenContentCallback fullScreenCallback;

    public AppOpenManager(Global global) {
        this.global = global;
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AppOpenManager.this.isShowingAd = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                super.onAdLoaded(appOpenAd);
                // The full-screen callback has to be attached before show is called;
                // fullScreenCallback is already assigned here because the first load only starts
                // at the end of the constructor.
                AppOpenManager.this.appOpenAd = appOpenAd;
                appOpenAd.setFullScreenContentCallback(AppOpenManager.this.fullScreenCallback);
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (AppHelper.instance == null) {
                    AppHelper.instance = new AppHelper(null);
                }
                AppHelper appHelper = AppHelper.instance;
                if (appHelper.interstitialAd != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper2 = AppHelper.instance;
                    AdListener2 adListener2 = appHelper2.interstitialAd;
                    // Passes the dismissal, with type 1, to the listener another screen stored in
                    // AppHelper so it can restore its own views; FavoriteActivity, for example,
                    // makes its native ad container visible again.
                    adListener2.onAdClosed(1);
                }
                AppOpenManager appOpenManager = AppOpenManager.this;
                // The ad must be cleared before loadAd runs, because loadAd returns early while
                // appOpenAd is set and the next ad would never be requested.
                appOpenManager.appOpenAd = null;
                appOpenManager.isShowingAd = false;
                AppOpenManager.this.loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AppOpenManager appOpenManager = AppOpenManager.this;
                // No reload happens here; the next ON_START finds appOpenAd null and calls loadAd.
                appOpenManager.appOpenAd = null;
                appOpenManager.isShowingAd = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AppOpenManager.this.isShowingAd = true;
                if (AppHelper.instance == null) {
                    AppHelper.instance = new AppHelper(null);
                }
                AppHelper appHelper = AppHelper.instance;
                if (appHelper.interstitialAd != null) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper2 = AppHelper.instance;
                    AdListener2 adListener2 = appHelper2.interstitialAd;
                    adListener2.onAdShown(1);
                }
            }
        };

        // Published as AppHelper.instance.nativeAd so other ad code can report its own full-screen
        // ads, keeping isShowingAd true while one is up and blocking the app-open ad in onStart.
        adListener = new AdListener2() {
            @Override
            public void onAdClosed(int adType) {
                AppOpenManager.this.isShowingAd = false;
            }

            @Override
            public void onAdVisibilityChanged(boolean visible) {
            }

            @Override
            public void onAdShown(int adType) {
                AppOpenManager.this.isShowingAd = true;
            }

            @Override
            public void onAdFailed(int adType, int errorCode) {
            }

            @Override
            public void onAdLoaded(int adType) {
            }
        };


        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AppHelper appHelper = AppHelper.instance;
        appHelper.nativeAd = adListener;
        loadAd();
    }

    public final void loadAd() {
        if (this.appOpenAd != null) {
            return;
        }
        // The ad unit id is read through Global.instance, while the load itself uses the Global
        // passed to the constructor.
        Application globalContext = Global.instance;


        String adUnitId = globalContext.getString(R.string.admob_app_open_id);
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this.global, adUnitId, request, 1, this.loadCallback);
    }

    /**
     * Undoes the constructor's registration: foreground callbacks stop and adListener is removed
     * from AppHelper.
     */
    public final void detach() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AppHelper appHelper = AppHelper.instance;
        appHelper.nativeAd = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Nothing happens when no activity is tracked or when the foreground one is StartActivity
        // or ExternalFileHandlerActivity, matched by simple class name.
        Activity currentActivity = ActivityTracker.currentActivity;
        if (currentActivity != null) {
            String simpleName = currentActivity.getClass().getSimpleName();
            if (!simpleName.equals("StartActivity")) {
                if (!simpleName.equals("ExternalFileHandlerActivity")) {
                    if (!this.isShowingAd && this.appOpenAd != null) {
                        Log.d("AppOpenManager", "Will show ad.");
                        if (ActivityTracker.currentActivity != null) {
                            this.appOpenAd.show(ActivityTracker.currentActivity);
                            return;
                        }
                        return;
                    }
                    // Reached while an ad is on screen or none is loaded; in the first case the ad
                    // is still held, so loadAd returns at once, and in the second it starts a
                    // request.
                    Log.d("AppOpenManager", "Can not show ad.");
                    loadAd();
                }
            }
        }
    }

}
