/*
 * Singleton that runs voice search. initialize builds a free-form speech recognition intent,
 * startVoiceSearch stamps the calling package on it and launches it through the caller's result
 * launcher, and handleResult hands the top phrase to speechListener. initialize must run first,
 * and speechListener must be set before either of the other two calls.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

public final class ActivityHelper {
    public static final ActivityHelper instance = new ActivityHelper();

    public Activity activity;
    public SpeechResultListener speechListener;
    public SpeechResultListener resultCallback;
    public Intent speechIntent;

    public final void initialize() {
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    }

    public final void startVoiceSearch(Activity activity, ActivityResultLauncher<Intent> launcher) {
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        speechListener.onSpeechStarted();
        try {
            // Goes through the caller's launcher so that the answer comes back to the caller,
            // which then passes it to handleResult.
            launcher.launch(speechIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // No recogniser is installed, so no result will arrive; the session ends here.
            speechListener.onSpeechEnd();
        }
    }

    public final void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Alternatives come best first and only the first is used; for example, [invoice,
                // in voice] yields invoice.
                speechListener.onSpeechResult(results.get(0));
            }
        }
        // Runs on cancel, on empty results and after a phrase alike, so each delivered result ends
        // the session once.
        speechListener.onSpeechEnd();
    }

    public interface SpeechResultListener {
        void onSpeechResult(String text);

        default void onSpeechStarted() {
        }

        default void onSpeechEnd() {
        }
    }
}
