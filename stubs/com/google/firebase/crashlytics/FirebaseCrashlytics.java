// Stand-in for Firebase Crashlytics (not served): keeps the reports on this device by printing them.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Null throws here; Crashlytics ignores it.
     */
    public void recordException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
