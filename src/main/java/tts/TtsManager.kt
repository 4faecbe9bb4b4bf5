/*
 * Shared holder, reached through the static instance, for one TextToSpeech engine and its state
 * flags. init shuts down and drops the engine and clears both flags. start speaks only after the
 * init listener has set isInitialized. setPaused(true) stops speech and clears isQueued;
 * setPaused(false) does nothing.
 */
package tts

import android.app.Activity
import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

class TtsManager {
    var context: Context? = null
    var tts: TextToSpeech? = null
    var currentActivity: Activity? = null
    var pendingText: String? = null
    var isQueued = false
    var isInitialized = false

    val hasEngine: Boolean
        get() = tts != null

    fun init() {
        tts?.shutdown()
        tts = null
        isQueued = false
        isInitialized = false
    }

    fun setLocale(locale: Locale?) {
        if (locale != null) {
            // A null locale leaves the engine's language unchanged, and so does a missing engine.
            tts?.language = locale
        }
    }

    fun start() {
        if (isInitialized) {
            // QUEUE_FLUSH drops anything still being spoken. The utterance id is this manager's
            // hash code, so every call uses the same id.
            tts?.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, hashCode().toString())
        }
    }

    fun setPaused(paused: Boolean) {
        if (paused) {
            tts?.stop()
            isQueued = false
        }
    }

    companion object {
        @JvmField
        val instance = TtsManager()
    }
}
