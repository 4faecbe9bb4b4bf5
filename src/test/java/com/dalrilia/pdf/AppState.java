package com.dalrilia.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.manager.ActivityTracker;
import app.ads.manager.AppHelper;
import app.ads.manager.BillingManager;
import app.ads.manager.DatabaseManager;
import app.ads.manager.DialogManager;
import app.ads.manager.DocumentStorage;
import app.ads.manager.RemoteConfig;
import app.prefs.AppPreferences;

/** Robolectric makes a new Application for every test; the app's singletons would still hold the last one's. */
public final class AppState {
    public static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        // The device knows which package this process runs (Environment.isExternalStorageManager asks for it).
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // and has its external storage volume (Environment.isExternalStorageManager reads the first one).
        ShadowEnvironment.addExternalDir("emulated");
        // A fresh install has no all-files access: the op is at its default, which defers to the (denied) permission.
        setStorageAccess(AppOpsManager.MODE_DEFAULT);
        // Cleared so these are not reused from the previous test's Application.
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        AppPreferences.instance = null;
        AppHelper.instance = null;
        DialogManager.instance = null;
        BillingManager.instance = null;
        // A fetch left running by an earlier test would otherwise still look in progress here.
        RemoteConfig.Companion.getInstance().fetching = false;
        // What DocumentStorage's static block gives in a fresh process.
        DocumentStorage.documentsDir = app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // FileProvider keeps the storage roots it read in a static map; each test has new storage dirs.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // These counters start from zero, as in a fresh process.
        ActivityTracker.createdCount = 0;
        ActivityTracker.destroyedCount = 0;
        ActivityTracker.pausedActivity = null;
    }

    /** The user turns on "all files access" for the app in the system settings. */
    public static void grantStorageAccess() {
        setStorageAccess(AppOpsManager.MODE_ALLOWED);
    }

    private static void setStorageAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Coroutines on Dispatchers.IO/Default are real threads: runs the main looper until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // On timeout it returns quietly, and the caller's later asserts report the failure.
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
    }
}
