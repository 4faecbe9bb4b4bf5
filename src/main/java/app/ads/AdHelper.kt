/*
 * Loads and shows banner, native and interstitial ads through the Google Mobile Ads SDK for one
 * activity, and keeps each loaded ad, its listener and its retry state in fields. Each SDK failure
 * callback notifies the matching AdListener2 and counts the failure. While the count stays below
 * 2, it schedules one reload on a GlobalScope coroutine that waits retryDelayMillis and then
 * returns to the main thread. Native requests inflate a layout chosen by nativeAdSize into a
 * container, show a shimmer placeholder and pass the colors on. destroy() sets destroyed, which
 * every retry checks before reloading, and cancels the three retry jobs.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.ads.listener.AdListener2
import app.ads.manager.AppHelper

import com.dalrilia.pdf.fileviewer.R
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every ad here is loaded with this activity as its context, and loadInterstitialAd returns early
 * once the activity is destroyed.
 */
class AdHelper(@JvmField val activity: Activity) {

    /**
     * Assigned from outside this class; the banner retry reloads it and destroy() destroys it.
     */
    @JvmField var bannerAd: AdView? = null
    /**
     * A fresh view is inflated into this field on every requestNativeAd pass that reaches the size
     * switch, and populateNativeAdView dereferences it with !!.
     */
    var nativeAdView: NativeAdView? = null
    /**
     * While this is non-null, requestNativeAd returns at once; the native failure callback and the
     * catch in requestNativeAd set it back to null.
     */
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * These listeners receive the constant 1 as the first argument of their callbacks. destroy()
     * nulls all three, so SDK callbacks that arrive later reach no listener.
     */
    @JvmField var bannerListener: AdListener2? = null
    @JvmField var nativeListener: AdListener2? = null
    @JvmField var interstitialListener: AdListener2? = null
    var adContainer: FrameLayout? = null

    // Retry counters
    @JvmField var bannerFailCount = 0
    /**
     * After the increment, a retry is scheduled only while the count is below 2: the first failure
     * (count 1) retries once, and the second (count 2) does not.
     */
    @JvmField var nativeFailCount = 0
    /**
     * Reset to 0 on a successful interstitial load, which allows one retry again after a later
     * failure.
     */
    @JvmField var interstitialFailCount = 0

    /**
     * Cleared on an interstitial load failure and when loadInterstitialAd throws.
     */
    @JvmField var interstitialPending: Boolean = false

    // Set once destroy() has run
    @JvmField var destroyed: Boolean = false

    // Ad ids..
    @JvmField var interstitialAdId = ""
    /**
     * Empty until the first requestNativeAd call stores its adId, size and container here. Later
     * calls, including retries, load with these stored values.
     */
    var nativeAdId = ""
    /**
     * Must match one of the size keys switched on in requestNativeAd to select a layout.
     */
    var nativeAdSize: String? = "ad_size_one_eighty"

    /**
     * Wait before each retry: with the default 1000, a failure at time t reloads at about t + 1000
     * ms.
     */
    @JvmField var retryDelayMillis: Long = 1000

    // Loading flags
    @JvmField var nativeLoading = false
    /**
     * Set just before InterstitialAd.load and cleared in both load callbacks and in the catch, so
     * overlapping calls return early.
     */
    var interstitialLoading = false

    /**
     * Kept so destroy() can cancel a pending retry before it fires.
     */
    @JvmField var bannerRetryJob: Job? = null
    @JvmField var nativeRetryJob: Job? = null
    @JvmField var interstitialRetryJob: Job? = null

    /**
     * Banner callbacks for bannerAd; each one forwards to bannerListener when one is set.
     */
    @JvmField val bannerAdListener: AdListener =
        object : AdListener() {
            override fun onAdClosed() {
                Log.d("Google_Ads", "Banner Ad Closed")
                if (bannerListener != null) {
                    bannerListener!!.onAdClosed(1)
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Google_Ads", "Banner Ad Failed: " + adError.message)
                if (bannerListener != null) {
                    bannerListener!!.onAdFailed(1, adError.code)
                }
                // Counts every failure, including failures of retried loads.
                bannerFailCount++
                if (bannerFailCount < 2) {
                    // Waits off the main thread, then switches to Main because the SDK's loadAd
                    // must run there. The destroyed check skips the reload if destroy() ran during
                    // the wait.
                    bannerRetryJob = GlobalScope.launch(Dispatchers.Default) {
                        delay(retryDelayMillis)
                        withContext(Dispatchers.Main) {
                            if (!destroyed) bannerAd?.loadAd(AdRequest.Builder().build())
                        }
                    }
                }
            }

            override fun onAdLoaded() {
                Log.v("Google_Ads", "Banner Ad Loaded")
                if (bannerListener != null) {
                    bannerListener!!.onAdLoaded(1)
                }
            }
        }

    /**
     * Resolves the four colors from resources and delegates to requestNativeAd. The button text
     * color comes from a second package's R class.
     */
    @SuppressLint("InflateParams")
    fun showNativeAd(adId: String, adSize: String?, layout: FrameLayout?) {
        // Get colors from resources
        requestNativeAd(
            adId,
            adSize,
            layout,
            ContextCompat.getColor(activity, R.color.light_grey_4), // background
            ContextCompat.getColor(activity, R.color.dark_grey_1), // headline
            ContextCompat.getColor(
                activity,
                R.color.colorPrimary
            ), // button
            ContextCompat.getColor(
                activity,
                com.wxiwei.office.officereader.R.color.white
            ) // button text
        )
    }

    /**
     * Starts one native ad load and shows a shimmer placeholder in the container until the load
     * ends. Any exception clears nativeAd and nativeLoading so that a later call can try again.
     */
    @SuppressLint("InflateParams")
    fun requestNativeAd(
        adId: String,
        adSize: String?,
        container: FrameLayout?,
        bgColor: Int,
        headlineColor: Int,
        buttonColor: Int,
        buttonTextColor: Int
    ) {
        try {
            // Returns while a load is in flight or an ad is already held; nothing in this method
            // releases a held ad on success.
            if (nativeLoading || nativeAd != null) return // avoid double loading

            // Only the first call stores its arguments. For example, a first call with id A stores
            // A, and a later call with id B still loads A.
            if (TextUtils.isEmpty(nativeAdId)) {
                nativeAdId = adId
                nativeAdSize = adSize
                adContainer = container
            }

            // Inflate correct layout
            when (nativeAdSize) {
                "ad_size_one_eighty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_one_eighty, null
                ) as NativeAdView

                "ad_size_one_thirty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_one_thirty, null
                ) as NativeAdView

                "ad_size_ninety" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_ninety, null
                ) as NativeAdView

                "ad_size_two_twenty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_two_twenty, null
                ) as NativeAdView

                "ad_size_three_thirty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_three_thirty, null
                ) as NativeAdView

                "ad_size_fifty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_fifty, null
                ) as NativeAdView

                "ad_size_two_fifty" -> nativeAdView = activity.layoutInflater.inflate(
                    R.layout.admob_native_two_fifty, null
                ) as NativeAdView
            }

            // If nativeAdSize matches no case, nativeAdView keeps its earlier value. When that
            // value is null, the !! throws and the outer catch clears the loading state.
            val adParentLayout: RelativeLayout = nativeAdView!!.findViewById(R.id.ad_parent_rl)
            val shimmerViewContainer: ShimmerRecyclerView =
                nativeAdView!!.findViewById(R.id.shimmer_view)

            // Replaces whatever the passed container held. Retries pass adContainer, the container
            // stored on the first call.
            container?.removeAllViews()
            container?.addView(nativeAdView)

            // Switches to the placeholder state only when the shimmer is currently GONE: shimmer
            // visible, ad content hidden.
            if (shimmerViewContainer.visibility == View.GONE) {
                shimmerViewContainer.visibility = View.VISIBLE
                adParentLayout.visibility = View.GONE
                shimmerViewContainer.a()
            }

            // Uses the stored nativeAdId, not the adId argument of this call.
            val builder = AdLoader.Builder(activity, nativeAdId)
            // Video assets in the native ad start muted.
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            builder.withNativeAdOptions(adOptions)

            // The load listener gets this helper, the four colors and both views, so it can reach
            // the fields and the placeholder.
            val adLoader = builder
                .forNativeAd(
                    NativeAdLoadListener(
                        this,
                        bgColor,
                        headlineColor,
                        buttonColor,
                        buttonTextColor,
                        shimmerViewContainer,
                        adParentLayout
                    )
                )
                .withAdListener(object : AdListener() {
                    // Resets the native state so the guard at the top lets the retry through, and
                    // puts the shimmer back if it was hidden.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        try {
                            Log.d("Google_Ads", "Native Ad Failed: " + adError.message)
                            nativeAd = null
                            nativeLoading = false
                            if (shimmerViewContainer.visibility == View.GONE) {
                                shimmerViewContainer.visibility = View.VISIBLE
                                adParentLayout.visibility = View.GONE
                                shimmerViewContainer.a()
                            }
                            if (nativeListener != null) {
                                nativeListener!!.onAdFailed(1, adError.code)
                            }
                            nativeFailCount++
                            if (nativeFailCount < 2) {
                                // The retry repeats the request with the stored id, size and
                                // container and the colors captured from this call.
                                nativeRetryJob = GlobalScope.launch(Dispatchers.Default) {
                                    delay(retryDelayMillis)
                                    withContext(Dispatchers.Main) {
                                        if (!destroyed) requestNativeAd(
                                            nativeAdId, nativeAdSize, adContainer,
                                            bgColor, headlineColor, buttonColor, buttonTextColor
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                .build()

            // Set only after the loader has been built, so an exception while building leaves the
            // flag false through the catch.
            nativeLoading = true
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            e.printStackTrace()
            nativeAd = null
            nativeLoading = false
        }
    }

    /**
     * Requests one interstitial when none is loaded or loading, and only while the network is
     * reported available.
     */
    fun loadInterstitialAd() {
        try {
            // Returns when a load is in flight, an ad is already held, or the activity is
            // destroyed.
            if (interstitialLoading || interstitialAd != null || activity.isDestroyed) return

            val appHelper = AppHelper.getInstance()
            // With no network, nothing is requested and no retry is scheduled.
            if (appHelper.isNetworkAvailable(activity) && !interstitialLoading && interstitialAd == null) {
                interstitialLoading = true

                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(
                    activity, interstitialAdId, adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d("Google_Ads", "Interstitial Ad Failed: " + adError.message)
                            interstitialAd = null
                            interstitialPending = false
                            interstitialLoading = false
                            // Besides this helper's own listener, the AppHelper singleton's
                            // nativeAd listener is told onAdClosed(1) on each failure.
                            AppHelper.getInstance().nativeAd?.onAdClosed(1)
                            interstitialListener?.onAdFailed(1, adError.code)

                            interstitialFailCount++
                            if (interstitialFailCount < 2) {
                                // The retry re-enters loadInterstitialAd, so all the guards above
                                // apply again when it fires.
                                interstitialRetryJob = GlobalScope.launch(Dispatchers.Default) {
                                    delay(retryDelayMillis)
                                    withContext(Dispatchers.Main) {
                                        if (!destroyed) loadInterstitialAd()
                                    }
                                }
                            }
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.v("Google_Ads", "Interstitial Ad Loaded")
                            // The parameter shadows the field, so the qualified name is needed to
                            // store the loaded ad in this helper.
                            this@AdHelper.interstitialAd = interstitialAd
                            interstitialLoading = false
                            interstitialFailCount = 0
                            // Attaches a full-screen callback built with this helper before the
                            // listener learns that the ad is loaded.
                            interstitialAd.fullScreenContentCallback = InterstitialCallback(this@AdHelper)
                            interstitialListener?.onAdLoaded(1)
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            interstitialAd = null
            interstitialPending = false
            interstitialLoading = false
        }
    }

    /**
     * Releases the ads and pending retries. Exceptions are only printed, so calling it more than
     * once does not throw out of it.
     */
    fun destroy() {
        try {
            // Set first so that a retry coroutine already switching to Main sees it and skips its
            // reload.
            destroyed = true
            bannerAd?.destroy()
            nativeAd?.destroy()
            nativeAdView?.destroy()
            bannerRetryJob?.cancel()
            nativeRetryJob?.cancel()
            interstitialRetryJob?.cancel()
            // Clearing the listeners stops late SDK callbacks from reaching objects owned by the
            // caller.
            bannerListener = null
            nativeListener = null
            interstitialListener = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the asset views of nativeAdView from nativeAd, applies the colors and finally binds
     * the ad to the view.
     */
    fun populateNativeAdView(
        bgColor: Int,
        headlineColor: Int,
        buttonColor: Int,
        buttonTextColor: Int
    ) {
        // Requires nativeAdView and nativeAd to be non-null; otherwise a !! here throws, and this
        // method catches nothing.
        val adParentView = nativeAdView!!.findViewById<RelativeLayout>(R.id.ad_parent_rl)
        adParentView.setBackgroundColor(bgColor)

        // Link main ad views
        nativeAdView!!.mediaView = nativeAdView!!.findViewById(R.id.ad_media)
        // Each asset view is registered with the NativeAdView before setNativeAd. An id missing
        // from the layout leaves that view null, and its block below is skipped.
        nativeAdView!!.headlineView = nativeAdView!!.findViewById(R.id.ad_headline)
        nativeAdView!!.bodyView = nativeAdView!!.findViewById(R.id.ad_body)
        nativeAdView!!.callToActionView = nativeAdView!!.findViewById(R.id.ad_call_to_action)
        nativeAdView!!.iconView = nativeAdView!!.findViewById(R.id.ad_app_icon)

        // Set headline
        if (nativeAdView!!.headlineView != null) {
            (nativeAdView!!.headlineView as TextView).text = nativeAd?.headline
            (nativeAdView!!.headlineView as TextView).setTextColor(headlineColor)
        }

        // Set MediaView content
        if (nativeAdView!!.mediaView != null && nativeAd!!.mediaContent != null) {
            // FIT_CENTER scales image content to fit inside the media view without cropping.
            nativeAdView!!.mediaView!!.setMediaContent(nativeAd!!.mediaContent!!)
            nativeAdView!!.mediaView!!.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
        }

        // Set body
        if (nativeAdView!!.bodyView != null) {
            // A null asset hides its view, so the layout collapses instead of showing an empty
            // slot; the icon follows the same rule.
            if (nativeAd!!.body == null) {
                nativeAdView!!.bodyView!!.visibility = View.GONE
            } else {
                // The body text reuses headlineColor.
                nativeAdView!!.bodyView!!.visibility = View.VISIBLE
                (nativeAdView!!.bodyView as TextView).text = nativeAd!!.body
                (nativeAdView!!.bodyView as TextView).setTextColor(headlineColor)
            }
        }

        // Set CTA button
        if (nativeAdView!!.callToActionView != null) {
            if (nativeAd!!.callToAction == null) {
                nativeAdView!!.callToActionView!!.visibility = View.GONE
            } else {
                nativeAdView!!.callToActionView!!.visibility = View.VISIBLE
                (nativeAdView!!.callToActionView as Button).text = nativeAd!!.callToAction
                (nativeAdView!!.callToActionView as Button).setTextColor(buttonTextColor)

                // The button color is applied only when the background is a LayerDrawable whose
                // first layer is a GradientDrawable; any other background keeps its own color.
                val background = nativeAdView!!.callToActionView!!.background
                if (background is LayerDrawable) {
                    val layerDrawable = background
                    val shape = layerDrawable.getDrawable(0)
                    if (shape is GradientDrawable) {
                        shape.setColor(buttonColor)
                    }
                }
            }
        }

        // Set icon
        if (nativeAdView!!.iconView != null) {
            // Here the icon's drawable is copied into the image view before the view is made
            // visible.
            if (nativeAd!!.icon == null) {
                nativeAdView!!.iconView!!.visibility = View.GONE
            } else {
                (nativeAdView!!.iconView as ImageView).setImageDrawable(nativeAd!!.icon!!.drawable)
                nativeAdView!!.iconView!!.visibility = View.VISIBLE
            }
        }

        // Finally bind the NativeAd to the NativeAdView
        nativeAdView!!.setNativeAd(nativeAd!!)
    }


}
