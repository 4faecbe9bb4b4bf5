/*
 * Receives a loaded Google native ad and installs it into the owning helper, destroying any ad the
 * helper already held. Once the ad is stored, the helper renders it with the four colors captured
 * at construction. The shimmer placeholder is hidden in favour of the ad layout, and the helper's
 * listener is told the load succeeded.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.listener.AdListener2;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdHelper owner;
    public final int bgColor;
    public final int headlineColor;
    public final int buttonColor;
    public final int buttonTextColor;
    public final ShimmerRecyclerView shimmerView;
    public final RelativeLayout adParentLayout;

    public NativeAdLoadListener(AdHelper owner, int bgColor, int headlineColor, int buttonColor, int buttonTextColor, ShimmerRecyclerView shimmerView, RelativeLayout adParentLayout) {
        this.owner = owner;
        this.bgColor = bgColor;
        this.headlineColor = headlineColor;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.shimmerView = shimmerView;
        this.adParentLayout = adParentLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdHelper helper = owner;
        try {
            Log.v("Google_Ads", "Native Ad Loaded");
            helper.nativeLoading = false;
            // If the helper's activity is already destroyed, the new ad is destroyed at once
            // instead of being stored or shown.
            if (helper.activity.isDestroyed()) {
                nativeAd.destroy();
            } else {
                // The old ad is destroyed before the field is overwritten; otherwise its reference
                // would be lost without being released.
                NativeAd nativeAd1 = helper.nativeAd;
                if (nativeAd1 != null) {
                    nativeAd1.destroy();
                }

                helper.nativeAd = nativeAd;
                helper.populateNativeAdView(bgColor, headlineColor, buttonColor, buttonTextColor);
                // The swap happens only while the placeholder is still visible, so later loads
                // leave the layout as it is.
                if (shimmerView.getVisibility() == View.VISIBLE) {
                    shimmerView.setVisibility(View.GONE);
                    adParentLayout.setVisibility(View.VISIBLE);
                    // Swap the shimmer placeholder back to the real layout manager and adapter
                    shimmerView.f = true;
                    shimmerView.setLayoutManager(shimmerView.d);
                    shimmerView.setAdapter(shimmerView.a_4);
                }

                AdListener2 nativeListener = helper.nativeListener;
                if (nativeListener != null) {
                    nativeListener.onAdLoaded(1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
