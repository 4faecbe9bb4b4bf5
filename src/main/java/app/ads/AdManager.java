/*
 * Picks between AdMob and AppLovin holders, sizes a placeholder view, and drives banner, native
 * and interstitial ads through the host activity's lifecycle. The host first binds views with
 * bindAdViews and sets interstitial options with setInterstitialConfig. Then it calls
 * createAdHolders, setListeners and loadAd, in that order, because each later step reads holders
 * or fields set by the earlier ones. After that, showInterstitial, pause, resume and destroy act
 * on whichever holders exist. All state lives in public fields that the holders and the host read
 * and write directly, and every step checks each holder for null instead of assuming it was
 * created.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.ads.listener.AdListener2;
import app.prefs.AppPreferences;

import com.dalrilia.pdf.fileviewer.R;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public final class AdManager {
    public Activity activity;
    public FrameLayout adPlaceHolder;
    public LinearLayout adInnerLayout;
    /**
     * setListeners always resets this and secondCallback to null, so neither carries a callback
     * after that call.
     */
    public AdListener2 firstCallback;
    public AdListener2 secondCallback;
    /**
     * The interstitial callback that setListeners also copies into each holder's
     * interstitialListener.
     */
    public AdListener2 listener;
    /**
     * Null until createAdHolders makes it, and stays null when neither the banner choice nor the
     * interstitial choice selects AdMob.
     */
    public AdHelper adMobHolder;
    /**
     * Null until createAdHolders makes it, and stays null when neither the banner choice nor the
     * interstitial choice selects AppLovin.
     */
    public AppLovinAdManager appLovinHolder;

    public boolean adVisible = true;
    public boolean useAdMob = true;
    /**
     * Used only as a switch key in loadAd; values other than 40, 50, 90, 130, 180, 220, 250 and
     * 330 fall back to the 130 handling.
     */
    public long adHeightDp = 130;

    public boolean adEnabled = true;
    public boolean admobFirst = true;
    /**
     * An empty value makes both createAdHolders and loadAd skip the interstitial entirely.
     */
    public String interstitialAdId = "";

    public String nativeAdId = "";
    /**
     * Set only from outside. When true, hiding uses INVISIBLE and AdMob native ads go through
     * requestNativeAd; when false, hiding uses GONE and showNativeAd is used.
     */
    public boolean keepSpace;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Tears down the AppLovin banner, the scheduled loads and the native ad; the AdMob side is
     * left to AdHelper.destroy. Each holder has its own try block, so a failure in one is logged
     * without stopping the other.
     */
    public final void destroy()  {
        try {
            AdHelper mAdMobHolder = this.adMobHolder;
            if (mAdMobHolder != null) {
                mAdMobHolder.destroy();
            }

            AppLovinAdManager mAppLovinHolder = this.appLovinHolder;
            if (mAppLovinHolder != null) {
                try {
                    // The paused flag is raised before the runnables are removed, so a runnable
                    // that is already running can see that the holder is stopping.
                    mAppLovinHolder.paused = true;
                    if (mAppLovinHolder.bannerView != null) {
                        mAppLovinHolder.bannerView.destroy();
                    }

                    mAppLovinHolder.handler.removeCallbacks(mAppLovinHolder.loadRunnable);
                    mAppLovinHolder.retryHandler.removeCallbacks(mAppLovinHolder.retryRunnable);
                    if (mAppLovinHolder.nativeAdLoader != null) {
                        // The loaded native ad is released through its loader before the loader
                        // itself is destroyed; after that the loader can no longer release it.
                        if (mAppLovinHolder.nativeAd != null) {
                            mAppLovinHolder.nativeAdLoader.destroy(mAppLovinHolder.nativeAd);
                        }
                        mAppLovinHolder.nativeAdLoader.destroy();
                    }
                    // Dropping the listeners stops later SDK callbacks from reaching the host
                    // through this holder.
                    mAppLovinHolder.bannerListener = null;
                    mAppLovinHolder.interstitialListener = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only stores its arguments. It must run before createAdHolders and loadAd, which read
     * adPlaceHolder, useAdMob, adHeightDp and nativeAdId.
     */
    public final void bindAdViews(FrameLayout adPlaceHolderFl, LinearLayout adInnerLl, boolean adVisible, boolean useAdMobValue, long adHeightDp, String nativeAdId) {
        this.adPlaceHolder = adPlaceHolderFl;
        this.adInnerLayout = adInnerLl;
        this.adVisible = adVisible;
        this.useAdMob = useAdMobValue;
        this.adHeightDp = adHeightDp;
        this.nativeAdId = nativeAdId;
    }

    /**
     * Only stores its arguments. It must run before createAdHolders, which reads interstitialAdId
     * and admobFirst.
     */
    public final void setInterstitialConfig(boolean enabled, boolean admobFirstValue, String interstitialAdId) {
        this.adEnabled = enabled;
        this.admobFirst = admobFirstValue;
        this.interstitialAdId = interstitialAdId;
    }

    /**
     * The banner network follows useAdMob, and the interstitial network follows admobFirst. For
     * example, useAdMob=false, admobFirst=true and a non-empty interstitial id create an AppLovin
     * holder for banners plus an AdMob holder for interstitials. A second call replaces the
     * banner-side holder with a new instance, but the interstitial branch keeps any holder that
     * already exists.
     */
    public final void createAdHolders() {
        if (adPlaceHolder != null) {
            if (useAdMob) {
                adMobHolder = new AdHelper(activity);
            } else {
                appLovinHolder = new AppLovinAdManager(activity);
            }
        }
        if (!TextUtils.isEmpty(interstitialAdId)) {
            if (admobFirst) {
                if (adMobHolder == null) {
                    adMobHolder = new AdHelper(activity);
                }
            } else {
                if (appLovinHolder == null) {
                    appLovinHolder = new AppLovinAdManager(activity);
                }
            }
        }
    }

    /**
     * Works in three stages: it sizes the placeholder, loads an interstitial when configured, and
     * then either fills the placeholder or hides the inner layout depending on adVisible.
     */
    public final void loadAd() {
        Context context = activity;
        if (context == null) {
            return;
        }

        if (adPlaceHolder != null) {
            int bannerHeight;
            // The long is cast to int and mapped to a dimension resource; for example, 130 uses
            // _130sdp, and an unlisted 100 falls to the default _130sdp.
            switch ((int) adHeightDp) {
                case 40:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
                    break;
                case 50:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
                    break;
                case 90:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._90sdp);
                    break;
                case 130:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._130sdp);
                    break;
                case 180:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._180sdp);
                    break;
                case 220:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._220sdp);
                    break;
                case 250:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._250sdp);
                    break;
                case 330:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._330sdp);
                    break;
                default:
                    bannerHeight = activity.getResources().getDimensionPixelSize(R.dimen._130sdp);
            }

            // The placeholder must already have layout params; getLayoutParams returns null on a
            // view that has none, and the next line would then throw.
            ViewGroup.LayoutParams layoutParams = adPlaceHolder.getLayoutParams();
            layoutParams.height = bannerHeight;
            adPlaceHolder.setLayoutParams(layoutParams);
        }

        // The interstitial id is copied into the holder picked by admobFirst before the load
        // starts; if createAdHolders was never called, the holder is null and nothing loads.
        if (adEnabled) {
            if (!TextUtils.isEmpty(interstitialAdId)) {
                if (admobFirst) {
                    if (adMobHolder != null) {
                        adMobHolder.interstitialAdId = interstitialAdId;
                    }
                    if (adMobHolder != null) {
                        adMobHolder.loadInterstitialAd();
                    }
                } else {
                    if (appLovinHolder != null) {
                        appLovinHolder.adUnitId = interstitialAdId;
                    }
                    if (appLovinHolder != null) {
                        appLovinHolder.loadInterstitial();
                    }
                }
            }
        }

        if (adVisible) {
            if (adPlaceHolder != null) {
                if (adInnerLayout != null) {
                    adInnerLayout.setVisibility(View.VISIBLE);
                }
                String bannerSize;
                // Maps the height to a size key. Only 40 produces "banner", which selects the
                // banner path; every other height goes to the native path.
                switch ((int) adHeightDp) {
                    case 40:
                        bannerSize = "banner";
                        break;
                    case 50:
                        bannerSize = "ad_size_fifty";
                        break;
                    case 90:
                        bannerSize = "ad_size_ninety";
                        break;
                    case 130:
                        bannerSize = "ad_size_one_thirty";
                        break;
                    case 180:
                        bannerSize = "ad_size_one_eighty";
                        break;
                    case 220:
                        bannerSize = "ad_size_two_twenty";
                        break;
                    case 250:
                        bannerSize = "ad_size_two_fifty";
                        break;
                    case 330:
                        bannerSize = "ad_size_three_thirty";
                        break;
                    default:
                        bannerSize = "ad_size_one_thirty";
                }

                // Banner path: useAdMob picks the network, and each holder builds and attaches its
                // banner view only the first time.
                if (bannerSize.equals("banner")) {
                    if (useAdMob) {
                        if (adMobHolder != null) {
                            // The banner view is created only once per holder
                            if (adMobHolder.bannerAd == null) {
                                adMobHolder.bannerAd = new AdView(adMobHolder.activity);
                                adMobHolder.bannerAd.setAdListener(adMobHolder.bannerAdListener);
                                if (adMobHolder.bannerAd != null) {
                                    adMobHolder.bannerAd.setAdUnitId(adMobHolder.activity.getString(R.string.admob_banner_id));
                                }
                                // Creates the shared preferences instance if no one has created it
                                // yet, so the width lookup below has an object to read from.
                                if (AppPreferences.instance == null) {
                                    AppPreferences.instance = new AppPreferences(null);
                                }
                                AppPreferences appPreferences = AppPreferences.instance;
                                // The adaptive banner width comes from the stored "ad_width"
                                // preference, with 0 as the default when it is missing.
                                AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(adMobHolder.activity,
                                        appPreferences.preferences.getInt("ad_width", 0));
                                if (adMobHolder.bannerAd != null) {
                                    adMobHolder.bannerAd.setAdSize(adaptiveSize);
                                }
                                // The view is added to the placeholder before loadAd, so the ad
                                // appears in place as soon as it loads.
                                adPlaceHolder.addView(adMobHolder.bannerAd);
                                AdRequest request = new AdRequest.Builder().build();
                                if (adMobHolder.bannerAd != null) {
                                    adMobHolder.bannerAd.loadAd(request);
                                }
                            }
                        }
                    } else {
                        if (appLovinHolder != null) {
                            // The AppLovin banner is created once. Its height is always _50sdp and
                            // its background is white, whatever adHeightDp is.
                            if (appLovinHolder.bannerView == null) {
                                String bannerId = appLovinHolder.activity.getString(R.string.applovin_banner_id);
                                appLovinHolder.bannerView = new MaxAdView(bannerId, appLovinHolder.activity);
                                int bannerViewHeight = appLovinHolder.activity.getResources().getDimensionPixelSize(R.dimen._50sdp);
                                appLovinHolder.bannerView.setListener(appLovinHolder.bannerAdListener);
                                appLovinHolder.bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerViewHeight));
                                appLovinHolder.bannerView.setBackgroundColor(ContextCompat.getColor(appLovinHolder.activity,
                                        com.wxiwei.office.officereader.R.color.white));
                                adPlaceHolder.addView(appLovinHolder.bannerView);
                                appLovinHolder.bannerView.loadAd();
                            }
                        }
                    }
                } else {
                    // Native path: the AdMob holder gets the native ad id, the size key and the
                    // placeholder. The AppLovin path only needs the native id and the placeholder.
                    if (useAdMob) {
                        if (keepSpace) {
                            if (adMobHolder != null) {
                                // This switch repeats the earlier size mapping, so adSize always
                                // equals bannerSize for the same height.
                                String adId = nativeAdId;
                                String adSize;
                                switch ((int) adHeightDp) {
                                    case 40:
                                        adSize = "banner";
                                        break;
                                    case 50:
                                        adSize = "ad_size_fifty";
                                        break;
                                    case 90:
                                        adSize = "ad_size_ninety";
                                        break;
                                    case 130:
                                        adSize = "ad_size_one_thirty";
                                        break;
                                    case 180:
                                        adSize = "ad_size_one_eighty";
                                        break;
                                    case 220:
                                        adSize = "ad_size_two_twenty";
                                        break;
                                    case 250:
                                        adSize = "ad_size_two_fifty";
                                        break;
                                    case 330:
                                        adSize = "ad_size_three_thirty";
                                        break;
                                    default:
                                        adSize = "ad_size_one_thirty";
                                }
                                // The four colors are passed positionally to requestNativeAd; the
                                // first and last both use the same white resource.
                                int whiteColor = ContextCompat.getColor(activity, com.wxiwei.office.officereader.R.color.white);
                                int blackColor = ContextCompat.getColor(activity, R.color.dark_grey_1);
                                int primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
                                int backColor = ContextCompat.getColor(activity, com.wxiwei.office.officereader.R.color.white);
                                adMobHolder.requestNativeAd(adId, adSize, adPlaceHolder, whiteColor, blackColor, primaryColor, backColor);
                            }
                        } else {
                            if (adMobHolder != null) {
                                String adId = nativeAdId;
                                String adSize;
                                switch ((int) adHeightDp) {
                                    case 40:
                                        adSize = "banner";
                                        break;
                                    case 50:
                                        adSize = "ad_size_fifty";
                                        break;
                                    case 90:
                                        adSize = "ad_size_ninety";
                                        break;
                                    case 130:
                                        adSize = "ad_size_one_thirty";
                                        break;
                                    case 180:
                                        adSize = "ad_size_one_eighty";
                                        break;
                                    case 220:
                                        adSize = "ad_size_two_twenty";
                                        break;
                                    case 250:
                                        adSize = "ad_size_two_fifty";
                                        break;
                                    case 330:
                                        adSize = "ad_size_three_thirty";
                                        break;
                                    default:
                                        adSize = "ad_size_one_thirty";
                                }
                                adMobHolder.showNativeAd(adId, adSize, adPlaceHolder);
                            }
                        }
                    } else {
                        if (appLovinHolder != null) {
                            // A native ad is requested only once per holder
                            if (!appLovinHolder.nativeLoading) {
                                // The loader is stored on the holder so that destroy can later
                                // release both it and the loaded ad.
                                MaxNativeAdLoader loader = new MaxNativeAdLoader(nativeAdId, activity);
                                appLovinHolder.nativeAdLoader = loader;
                                loader.setNativeAdListener(new NativeAdListener(appLovinHolder, adPlaceHolder));
                                // Nothing here clears nativeLoading, so later loadAd calls skip
                                // AppLovin native loading unless other code resets the flag.
                                appLovinHolder.nativeLoading = true;
                                appLovinHolder.nativeAdLoader.loadAd();
                            }
                        }
                    }
                }
            }
        } else {
            // When ads are hidden, INVISIBLE keeps the layout's space and GONE collapses it; a
            // null inner layout is left untouched.
            if (adInnerLayout != null) {
                if (keepSpace) {
                    adInnerLayout.setVisibility(View.INVISIBLE);
                } else {
                    adInnerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Call this after createAdHolders; otherwise both holders are null, and only this.listener is
     * stored. Both holders share the same interstitial listener, and their banner and native
     * listeners are cleared.
     */
    public final void setListeners(final AdListener2 firstCallback,final  AdListener2 secondCallback,final AdListener2 listener) {
        // Only the last listener is kept; the other two are always cleared
        this.firstCallback=null;
        this.secondCallback=null;
        this.listener = listener;
        if (adMobHolder != null) {
            adMobHolder.bannerListener = null;
            adMobHolder.nativeListener = null;
            adMobHolder.interstitialListener = listener;
        }
        if (appLovinHolder != null) {
            appLovinHolder.bannerListener = null;
            appLovinHolder.nativeListener = null;
            appLovinHolder.interstitialListener = listener;
        }
    }

    /**
     * Only the network chosen by admobFirst is tried; if it has no ad, the other network is not
     * used. The caller is always told how things ended through the listener, even when nothing is
     * shown.
     */
    public final void showInterstitial() {
        boolean ready = false;
        if (admobFirst) {
            if (adMobHolder != null) {
                try {
                    if (adMobHolder.interstitialAd != null) {
                        // Visibility is reported as true before the show call, so the host can
                        // react before the full-screen ad covers it.
                        if (adMobHolder.interstitialListener != null) {
                            adMobHolder.interstitialListener.onAdVisibilityChanged(true);
                        }
                        InterstitialAd interstitialAd = adMobHolder.interstitialAd;
                        if (interstitialAd != null) {
                            SpecialsBridge.interstitialAdShow(interstitialAd, adMobHolder.activity);
                        }
                    } else {
                        // Without a loaded AdMob interstitial, visibility is reported as false and
                        // onAdClosed(1) fires, so the caller can continue as if the ad had been
                        // closed.
                        Log.e("Google_Ads", "No Interstitial Ad");
                        if (adMobHolder.interstitialListener != null) {
                            adMobHolder.interstitialListener.onAdVisibilityChanged(false);
                        }
                        if (adMobHolder.interstitialListener != null) {
                            adMobHolder.interstitialListener.onAdClosed(1);
                        }
                    }
                } catch (Exception e) {
                    // An exception while showing produces the same false-visibility and
                    // onAdClosed(1) callbacks as the no-ad case.
                    e.printStackTrace();
                    if (adMobHolder.interstitialListener != null) {
                        adMobHolder.interstitialListener.onAdVisibilityChanged(false);
                    }
                    if (adMobHolder.interstitialListener != null) {
                        adMobHolder.interstitialListener.onAdClosed(1);
                    }
                }
            }
        } else {
            if (appLovinHolder != null) {
                try {
                    // Readiness comes from isReady; a null ad leaves ready false, which leads to
                    // the no-ad branch.
                    MaxInterstitialAd interstitialAd = appLovinHolder.interstitialAd;
                    if (interstitialAd != null) {
                        ready = interstitialAd.isReady();
                    }
                    if (ready) {
                        appLovinHolder.interstitialAd.showAd();
                    } else {
                        // The AppLovin failure path calls only onAdClosed, passing 3, and does not
                        // report any visibility change.
                        Log.e("AppLovIn_Ads", "No Interstitial Ad");
                        if (appLovinHolder.interstitialListener != null) {
                            appLovinHolder.interstitialListener.onAdClosed(3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (appLovinHolder.interstitialListener != null) {
                        appLovinHolder.interstitialListener.onAdClosed(3);
                    }
                }
            }
        }
    }

    /**
     * Clears the AdMob failure counters and the destroyed flag, then resumes the AdMob banner. On
     * the AppLovin side it resets retryCount, clears paused and loads a new banner, because pause
     * did not pause that view.
     */
    public final void resume() {
        try {
            AdHelper mAdMobHolder = this.adMobHolder;
            if (mAdMobHolder != null) {
                try {
                    mAdMobHolder.bannerFailCount = 0;
                    mAdMobHolder.nativeFailCount = 0;
                    mAdMobHolder.interstitialFailCount = 0;
                    mAdMobHolder.destroyed = false;
                    if (mAdMobHolder.bannerAd != null) {
                        mAdMobHolder.bannerAd.resume();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppLovinAdManager mAppLovinHolder = this.appLovinHolder;
            if (mAppLovinHolder != null) {
                try {
                    mAppLovinHolder.retryCount = 0;
                    mAppLovinHolder.paused = false;
                    if (mAppLovinHolder.bannerView != null) {
                        mAppLovinHolder.bannerView.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the AdMob holder destroyed, pauses its banner and cancels its three retry jobs with a
     * null cause. On the AppLovin side it sets paused and removes the queued load and retry
     * runnables, leaving the banner view itself in place.
     */
    public final void pause() {
        try {
            AdHelper mAdMobHolder = this.adMobHolder;
            if (mAdMobHolder != null) {
                try {
                    mAdMobHolder.destroyed = true;
                    if (mAdMobHolder.bannerAd != null) {
                        mAdMobHolder.bannerAd.pause();
                    }
                    if (mAdMobHolder.bannerRetryJob != null) {
                        mAdMobHolder.bannerRetryJob.cancel(null);
                    }
                    if (mAdMobHolder.nativeRetryJob != null) {
                        mAdMobHolder.nativeRetryJob.cancel(null);
                    }
                    if (mAdMobHolder.interstitialRetryJob != null) {
                        mAdMobHolder.interstitialRetryJob.cancel(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppLovinAdManager mAppLovinHolder = this.appLovinHolder;
            if (mAppLovinHolder != null) {
                try {
                    // Setting paused first lets any runnable that is already running see the flag,
                    // before the callbacks that are still queued are removed.
                    mAppLovinHolder.paused = true;
                    mAppLovinHolder.handler.removeCallbacks(mAppLovinHolder.loadRunnable);
                    mAppLovinHolder.retryHandler.removeCallbacks(mAppLovinHolder.retryRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
