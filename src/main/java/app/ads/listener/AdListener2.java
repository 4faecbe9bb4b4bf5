/*
 * Ad lifecycle callbacks keyed by an integer ad type, plus failure codes and visibility changes.
 */
package app.ads.listener;

public interface AdListener2 {
    void onAdLoaded(int adType);

    void onAdClosed(int adType);

    void onAdShown(int adType);

    void onAdFailed(int adType, int errorCode);

    void onAdVisibilityChanged(boolean visible);
}
