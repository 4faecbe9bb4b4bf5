/*
 * Base activity that prepares shared state in onCreate and then hands the layout, view setup and
 * data loading to subclasses, in that order. The first launch measures the screen width in dp and
 * stores it in preferences under "ad_width". Every launch configures the AppLovin SDK before the
 * content view is set. When a subclass assigns adHelper, its pause, resume and destroy calls
 * follow the activity lifecycle. The helper methods build explicit intents to a target class and
 * either start them directly or launch them through an ActivityResultLauncher; any exception is
 * logged and swallowed.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.utils.Logger;

import app.ads.AdManager;
import app.prefs.AppPreferences;
import app.core.util.logging.ErrorLogger;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public AdManager adHelper;

    public static final int DEFAULT_FLAGS = 0;

    /** Abstract method for implementing activity to load the layout view. */
    public abstract View createContentView();

    /**
     * Called after setContentView, so views from createContentView already exist; initData runs
     * right after it and gets the same bundle.
     */
    public abstract void initViews(Bundle savedInstanceState);
    public abstract void initData(Bundle savedInstanceState);

    /** Opens the activity directly from the parameters. */
    public void openActivity(final Class<?> activity, final Bundle bundle) {
        try {
            final Intent i = new Intent(this, activity);
            if (bundle != null) {
                i.putExtras(bundle);
            }
            // Goes through the static helper, so a debug log line is written before the activity
            // starts.
            startActivitySafely(this, i);
        } catch (final Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly, after the log line has already been written.
        if (intent == null) return;
        activity.startActivity(intent);
    }

    /** Opens Activity for Result */
    public void openActivityForResult(final ActivityResultLauncher<Intent> resultLauncher, final Class<?> activity) {
        // Delegates with a null bundle, so the launched intent carries no extras.
        openActivityForResultWithBundle(resultLauncher, activity, null);
    }

    /** Opens Activity for Result (with bundle) */
    public void openActivityForResultWithBundle(final ActivityResultLauncher<Intent> resultLauncher,
                                                final Class<?> activity, final Bundle bundle) {
        try {
            final Intent intent = new Intent(this, activity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // The result goes to the callback the launcher was registered with; a failure here is
            // only logged, and the caller gets no signal.
            resultLauncher.launch(intent);
        } catch (final Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the activity itself, so it lives only as long as this activity.
        context = BaseActivity.this;
        // Creates the shared preferences singleton on first use, so prefs below is never null.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(null);
        }
        final AppPreferences prefs = AppPreferences.instance;
        // A stored 0, which is also the default, means no width has been recorded yet, so the
        // measurement runs again until a nonzero value is saved.
        if (prefs.preferences.getInt("ad_width", 0) == 0) {
            // Store the screen width in dp the first time
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            int px = displayMetrics.widthPixels;
            // Converts pixels to dp, truncating toward zero; for example 1080 px at density 3.0
            // gives 360.
            int dpi = (int) ( px / displayMetrics.density);
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(null);
            }
            final AppPreferences prefs3 = AppPreferences.instance;
            prefs3.editor.putInt("ad_width", dpi);
            // commit writes synchronously on the main thread, so the value is on disk before the
            // SDK setup below.
            prefs3.editor.commit();
        }

        // The mediation provider is set before initializeSdk, on the same SDK instance.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).initializeSdk(SdkInitListener.instance);
        setContentView(createContentView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy ();
        // adHelper stays null unless a subclass assigns it, so each lifecycle hook checks it
        // first.
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adHelper != null){
            adHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    /**
     * Because super is not called, nothing the superclass would store is written to outState, so a
     * recreated activity gets none of that state.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // State is deliberately not saved
    }
}
