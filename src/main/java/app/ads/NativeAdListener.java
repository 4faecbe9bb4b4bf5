/*
 * Handles AppLovin MAX native ad callbacks and writes the results back into the shared
 * AppLovinAdManager. Both load outcomes clear the manager's nativeLoading flag and notify its
 * optional nativeListener, passing 3 as the first argument; a successful load also replaces the
 * shown ad in the container.
 */
package app.ads;

import android.util.Log;
import android.widget.FrameLayout;

import app.ads.listener.AdListener2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdListener extends MaxNativeAdListener {

    public final AppLovinAdManager adManager;

    public final FrameLayout container;

    public NativeAdListener(AppLovinAdManager appLovinAdManager, FrameLayout frameLayout) {
        super();
        this.adManager = appLovinAdManager;
        this.container = frameLayout;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("AppLovIn_Ads", "Native Ad Failed: " + maxError.getMessage());
        this.adManager.nativeLoading = false;
        AdListener2 adListener2 = this.adManager.nativeListener;
        if (adListener2 != null) {
            // The MAX error code is forwarded as the second argument.
            adListener2.onAdFailed(3, maxError.getCode());
        }
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Log.v("AppLovIn_Ads", "Native Ad Loaded");
        this.adManager.nativeLoading = false;
        AdListener2 adListener2 = this.adManager.nativeListener;
        if (adListener2 != null) {
            adListener2.onAdLoaded(3);
        }
        // The previous ad is destroyed through the manager's loader before its reference is
        // overwritten below.
        if (this.adManager.nativeAd != null) {
            MaxNativeAdLoader maxNativeAdLoader = this.adManager.nativeAdLoader;
            maxNativeAdLoader.destroy(this.adManager.nativeAd);
        }
        this.adManager.nativeAd = maxAd;
        // The container is cleared first, so the new ad view becomes its only child.
        this.container.removeAllViews();
        this.container.addView(maxNativeAdView);
    }
}
