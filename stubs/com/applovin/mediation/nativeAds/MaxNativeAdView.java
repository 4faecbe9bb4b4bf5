// Stand-in for AppLovin MAX (not served): the view of a loaded native ad (type only; the stand-in never loads one).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
