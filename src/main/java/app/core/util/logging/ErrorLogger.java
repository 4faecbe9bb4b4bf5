/*
 * Prints a throwable's stack trace locally, then records it as a non-fatal Crashlytics report.
 */
package app.core.util.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorLogger {
    public static void logException(Throwable e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
