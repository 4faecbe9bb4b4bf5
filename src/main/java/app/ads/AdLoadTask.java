/*
 * Runnable that, unless its manager is paused, asks the manager's banner view to load an ad; it
 * does nothing when no banner view exists.
 */
package app.ads;

import com.applovin.mediation.ads.MaxAdView;

public final class AdLoadTask implements Runnable {
    public final AppLovinAdManager owner;

    public AdLoadTask(AppLovinAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppLovinAdManager manager = owner;
        if(!manager.paused) {
            MaxAdView bannerView = manager.bannerView;
            if (bannerView != null) {
                bannerView.loadAd();
            }
        }
    }
}
