/*
 * Reacts to ad events for a DocumentActivity, with which choosing the behaviour. When which is 1,
 * a closed ad calls adHelper.loadAd(), and this is skipped if adHelper is null. For other values,
 * closing makes adsInnerLl visible, and when which is 0 a shown ad hides it.
 */
package base

import android.view.View
import app.ads.listener.AdListener2
import com.dalrilia.pdf.activities.DocumentActivity

class AdListener(val activity: DocumentActivity, val which: Int) : AdListener2 {
    override fun onAdLoaded(adType: Int) {
    }

    override fun onAdClosed(adType: Int) {
        if (which == 1) {
            activity.adHelper?.loadAd()
        } else {
            activity.mActivityBinding.adsInnerLl.visibility = View.VISIBLE
        }
    }

    override fun onAdShown(adType: Int) {
        if (which == 0) {
            activity.mActivityBinding.adsInnerLl.visibility = View.GONE
        }
    }

    override fun onAdFailed(adType: Int, errorCode: Int) {
    }

    override fun onAdVisibilityChanged(visible: Boolean) {
    }
}
