/*
 * Reacts to Google Mobile Ads full-screen events for the interstitial held by an AdHelper. Each
 * event clears the owner's interstitialAd, so a shown ad is not reused, and reports to two
 * listeners: the owner's interstitialListener and the nativeAd listener of the shared AppHelper.
 * Showing the ad sets interstitialPending and flips DocumentStorage.interstitialAllowed. A
 * dismissal sends the owner its close event only while interstitialPending is set, then clears the
 * flag.
 */
package app.ads;

import android.util.Log;

import app.ads.listener.AdListener2;
import app.ads.manager.AppHelper;
import app.ads.manager.DocumentStorage;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    /**
     * The AdHelper whose interstitialAd, interstitialPending and interstitialListener fields these
     * callbacks read and reset.
     */
    public final AdHelper owner;

    public InterstitialCallback(AdHelper adHelper) {
        super();
        this.owner = adHelper;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Log.d("Google_Ads", "Interstitial Ad Closed");
        this.owner.interstitialAd = null;
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AdListener2 adListener2 = AppHelper.instance.nativeAd;
        if (adListener2 != null) {
            adListener2.onAdClosed(1);
        }
        // Only a dismissal that follows onAdShowedFullScreenContent reaches the owner's listener,
        // because only that callback sets interstitialPending.
        if (this.owner.interstitialPending) {
            AdListener2 ownerListener = this.owner.interstitialListener;
            if (ownerListener != null) {
                ownerListener.onAdClosed(1);
            }
        }
        this.owner.interstitialPending = false;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.d("Google_Ads", "Interstitial Ad Failed FS: " + adError.getMessage());
        this.owner.interstitialAd = null;
        this.owner.interstitialPending = false;
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AdListener2 adListener2 = AppHelper.instance.nativeAd;
        if (adListener2 != null) {
            adListener2.onAdClosed(1);
        }
        // A failure to show is reported to both listeners as onAdClosed, not onAdFailed, so a
        // caller waiting for the ad to finish can continue.
        AdListener2 ownerListener = this.owner.interstitialListener;
        if (ownerListener != null) {
            ownerListener.onAdClosed(1);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // The ad is dropped as soon as it shows, so the owner must load another before its next
        // show.
        this.owner.interstitialAd = null;
        DocumentStorage.interstitialAllowed = !DocumentStorage.interstitialAllowed;
        Log.v("Google_Ads", "Interstitial Ad Opened");
        // Marks that a show is in progress, so the matching dismissal will notify the owner's
        // listener.
        this.owner.interstitialPending = true;
        AdListener2 adListener2 = this.owner.interstitialListener;
        if (adListener2 != null) {
            adListener2.onAdShown(1);
        }
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AdListener2 appListener = AppHelper.instance.nativeAd;
        if (appListener != null) {
            appListener.onAdShown(1);
        }
    }
}
