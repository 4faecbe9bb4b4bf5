/*
 * Static hook that writes one fixed error-level log line under the tag "ErrorHandler"; it receives
 * no details about the failure.
 */
package errors;

import android.util.Log;

public final class ErrorHandler {
    public static void onError() {
        Log.e("ErrorHandler", "Text to speech could not start");
    }
}
