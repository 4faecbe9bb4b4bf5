/*
 * Keeps a NotificationActivity, text and locale for a text-to-speech initializer to call back.
 * onReady speaks the stored text through the activity. onFailure resets the shared TtsManager,
 * shutting down its engine and clearing its flags.
 */
package common;

import com.dalrilia.pdf.activities.NotificationActivity;

import java.util.Locale;

import tts.TtsManager;

public final class SpeakFallback {
    public final NotificationActivity activity;
    public final String text;
    public final Locale locale;

    public SpeakFallback(NotificationActivity activity, String text, Locale locale) {
        this.activity = activity;
        this.text = text;
        this.locale = locale;
    }

    public void onReady() {
        NotificationActivity.speakText(activity, text, locale);
    }

    public void onFailure() {
        TtsManager.instance.init();
    }
}
