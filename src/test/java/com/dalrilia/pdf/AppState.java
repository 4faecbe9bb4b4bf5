package com.dalrilia.pdf;

import app.ads.manager.ActivityTracker;
import app.ads.manager.AppHelper;
import app.ads.manager.DatabaseManager;
import app.ads.manager.DialogManager;
import app.ads.manager.DocumentStorage;
import app.prefs.AppPreferences;

/** Robolectric makes a new Application for every test; the app's singletons would still hold the last one's. */
public final class AppState {
    public static void reset() {
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        AppPreferences.instance = null;
        AppHelper.instance = null;
        DialogManager.instance = null;
        DocumentStorage.documentsDir = null;
        ActivityTracker.createdCount = 0;
        ActivityTracker.destroyedCount = 0;
        ActivityTracker.pausedActivity = null;
    }
}
