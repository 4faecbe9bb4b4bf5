/*
 * Waits retryDelayMillis, then shows the native ad again on the main thread with the helper's
 * stored id, size and container, unless the helper was destroyed.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AdHelper.recallNativeAd() {
    delay(retryDelayMillis)
    withContext(Dispatchers.Main) {
        if (!destroyed) {
            showNativeAd(nativeAdId, nativeAdSize, adContainer)
        }
    }
}
