package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.listener.AdListener2;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdHelper owner;
    public final int columns;
    public final int rows;
    public final int spacing;
    public final int padding;
    public final ShimmerRecyclerView shimmerView;
    public final RelativeLayout adParentLayout;

    public NativeAdLoadListener(AdHelper owner, int columns, int rows, int spacing, int padding, ShimmerRecyclerView shimmerView, RelativeLayout adParentLayout) {
        this.owner = owner;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.padding = padding;
        this.shimmerView = shimmerView;
        this.adParentLayout = adParentLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdHelper helper = owner;
        int columns = this.columns;
        int rows = this.rows;
        int spacing = this.spacing;
        int padding = this.padding;
        ShimmerRecyclerView shimmerView = this.shimmerView;
        RelativeLayout adParentLayout = this.adParentLayout;
        try {
            Log.v("Google_Ads", "Native Ad Loaded");
            helper.nativeLoading = false;
            if (helper.activity.isDestroyed()) {
                nativeAd.destroy();
            } else {
                NativeAd nativeAd1 = helper.nativeAd;
                if (nativeAd1 != null) {
                    nativeAd1.destroy();
                }

                helper.nativeAd = nativeAd;
                helper.populateNativeAdView(columns, rows, spacing, padding);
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
