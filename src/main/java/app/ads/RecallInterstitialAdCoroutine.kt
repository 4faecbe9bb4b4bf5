/*
 * Waits retryDelayMillis, then reloads the interstitial ad on the main thread, unless the helper
 * was destroyed during the wait.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AdHelper.recallInterstitialAd() {
    delay(retryDelayMillis)
    withContext(Dispatchers.Main) {
        if (!destroyed) {
            loadInterstitialAd()
        }
    }
}
