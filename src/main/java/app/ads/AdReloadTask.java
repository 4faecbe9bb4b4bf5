/*
 * Runnable that reloads the manager's interstitial ad when run, and skips the reload while the
 * manager's paused flag is set.
 */
package app.ads;

public final class AdReloadTask implements Runnable {
    public final AppLovinAdManager owner;

    public AdReloadTask(AppLovinAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppLovinAdManager manager = owner;
        if(!manager.paused) {
            manager.loadInterstitial();
        }
    }
}
