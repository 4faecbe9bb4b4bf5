/*
 * Finishes TextToSpeech setup for a TtsManager. On failure it hands off to the fallback. On
 * success it marks the manager initialized, sets the speech rate, and installs a listener that
 * clears isQueued when an utterance ends or fails. Then it either speaks the queued text or lets
 * the fallback speak its own.
 */
package tts

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import common.SpeakFallback

class TtsInitListener(val manager: TtsManager, val speedIndex: Int, val fallback: SpeakFallback) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            fallback.onFailure()
            return
        }
        manager.isInitialized = true
        // speed index 0, 1, 2, 3 = 0.5x, 1x, 1.5x, 2x
        manager.tts?.setSpeechRate((speedIndex + 1) * 0.5f)
        manager.tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
            }

            override fun onDone(utteranceId: String?) {
                manager.isQueued = false
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                manager.isQueued = false
            }
        })
        // If a request was queued before setup finished, start() speaks pendingText now. Otherwise
        // onReady speaks the fallback's own text.
        if (manager.isQueued) {
            manager.start()
        } else {
            fallback.onReady()
        }
    }
}
