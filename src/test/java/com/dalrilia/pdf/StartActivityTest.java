/*
 * Robolectric tests of the splash screen launched from the home screen. The tests cover what it
 * shows for paid and unpaid users, and where its start button leads with and without storage
 * access. They also cover splash ads with their retry on no fill, the alarm reset on a version
 * change, the single-instance check and releasing billing on back. Work that arrives late, such as
 * loaded ads or the start button appearing, is awaited by polling AppState.waitUntil.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.PermissionActivity;
import com.dalrilia.pdf.activities.PremiumActivity;
import com.dalrilia.pdf.activities.StartActivity;
import com.dalrilia.pdf.activities.TermsOfServicesActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AdHelper;
import app.ads.AdManager;
import app.ads.manager.AppHelper;
import app.ads.manager.BillingManager;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    static Intent launcherIntent() {
        // MAIN with the LAUNCHER category, so the splash sees itself started from the home screen.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    private static SharedPreferences prefs() {
        // The same preferences the app reads and writes, so the tests can seed flags and check
        // them.
        return AppPreferences.getInstance().preferences;
    }

    private static AlarmManager alarms() {
        return RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
    }

    @Test
    public void withoutStoragePermissionTheStartButtonOpensThePermissionScreen() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        // With no purchase flags set, the unpaid layout shows.
        assertEquals(View.VISIBLE, activity.mActivityBinding.unpaidLayout.getVisibility());
        assertEquals(View.GONE, activity.mActivityBinding.paidLayout.getVisibility());

        // The start button appears only after loading ends. Wait up to 20 s.
        AppState.waitUntil(() -> activity.mActivityBinding.startButton.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.VISIBLE, activity.mActivityBinding.startButton.getVisibility());
        activity.mActivityBinding.startButton.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        // "splash_screen" tells the permission screen to go home afterwards.
        assertEquals("splash_screen", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withPermissionTheSplashLoadsItsAdsThenStartOpensPremiumAndAsksForTheInterstitial() throws Exception {
        AppState.grantStorageAccess();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class,
                launcherIntent().putExtra("from_notif", true)).setup().get();

        // Remote config answered: the splash runnable configured the ad manager and loaded; no fill, one retry 700 ms later.
        AdManager ads = activity.adHelper;
        // A count of 2 is the first load plus the single retry.
        AppState.waitUntil(() -> ads.adMobHolder != null && ads.adMobHolder.interstitialFailCount == 2
                && ads.adMobHolder.nativeFailCount == 2, 5000);
        AdHelper admob = ads.adMobHolder;
        assertEquals(2, admob.interstitialFailCount);
        assertEquals(2, admob.nativeFailCount);
        assertEquals(700L, admob.retryDelayMillis);
        assertEquals(activity.getString(R.string.admob_interstitial_id_splash), admob.interstitialAdId);
        assertEquals(activity.getString(R.string.admob_native_id_splash), ads.nativeAdId);
        assertEquals(View.VISIBLE, activity.mActivityBinding.adsLayout.getVisibility());
        // Even with no fill, one view is placed in the ad placeholder.
        assertEquals(1, activity.mActivityBinding.adPlaceholder.getChildCount());

        AppState.waitUntil(() -> activity.mActivityBinding.startButton.getVisibility() == View.VISIBLE, 20000);
        // The loading layout is hidden once the start button shows.
        assertEquals(View.GONE, activity.mActivityBinding.loadingLayout.getVisibility());
        activity.mActivityBinding.startButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash_screen", next.getStringExtra("from"));
        assertTrue(next.getBooleanExtra("from_notif", false));
        // With no interstitial loaded, the app logs "No Interstitial Ad" under the Google_Ads tag
        // and moves on anyway.
        assertTrue(ShadowLog.getLogsForTag("Google_Ads").stream().anyMatch(log -> log.msg.equals("No Interstitial Ad")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBannerThatFailedToLoadIsRequestedAgainAfterTheRetryDelay() throws Exception {
        TermsOfServicesActivity activity = Robolectric.buildActivity(TermsOfServicesActivity.class).setup().get();
        FrameLayout placeholder = new FrameLayout(activity);
        // The placeholder has zero height.
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        AdManager ads = new AdManager(activity);
        ads.bindAdViews(placeholder, new LinearLayout(activity), true, true, 40, "");
        // The ad holders must exist before loadAd, which loads through adMobHolder.
        ads.createAdHolders();
        ads.loadAd();

        // Two banner failures means the failed banner was requested once more after the retry
        // delay.
        AppState.waitUntil(() -> ads.adMobHolder.bannerFailCount == 2, 5000);
        assertEquals(2, ads.adMobHolder.bannerFailCount);
    }

    @Test
    public void adFreeWithPermissionOpensHomeAfterTheShortDelayAndBillingKeepsThePurchaseFlags() throws Exception {
        AppState.grantStorageAccess();
        // commit() writes synchronously, so the flags are stored before the splash reads them.
        AppPreferences.getInstance().editor.putBoolean("is_ad_removed", true).putBoolean("is_subscribed", true).commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        assertEquals(View.VISIBLE, activity.mActivityBinding.paidLayout.getVisibility());
        assertEquals(View.GONE, activity.mActivityBinding.unpaidLayout.getVisibility());
        // Ad-free users get no ad manager at all.
        assertNull(activity.adHelper);

        // No Play Store here: billing answers "unavailable" and leaves the stored purchase as it was.
        assertSame(activity, BillingManager.getInstance().activity);
        assertFalse(BillingManager.getInstance().connecting);
        assertTrue(prefs().getBoolean("is_ad_removed", false));
        assertTrue(prefs().getBoolean("is_subscribed", false));

        // Home is started after a short delay, so poll without removing the intent.
        AppState.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the splash passed "from_notif" explicitly as
        // false.
        assertFalse(next.getBooleanExtra("from_notif", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewAppVersionClearsTheAlarmFlagAndCancelsTheDailyAlarm() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored version of "0.9" differs from the app's version, which triggers the reset on
        // start.
        AppPreferences.getInstance().editor.putString("version_name", "0.9").putBoolean("is_alarms_set", true).commit();
        AppHelper.getInstance().scheduleDailyAlarm(app);
        // One alarm is scheduled before the splash runs, so the cancel can be seen.
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());

        Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup();

        assertFalse(prefs().getBoolean("is_alarms_set", true));
        assertEquals("1.0", prefs().getString("version_name", ""));
        // The version is updated and the daily alarm cancelled.
        assertEquals(0, shadowOf(alarms()).getScheduledAlarms().size());
    }

    @Test
    public void aSecondLauncherInstanceFinishesAtOnce() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, launcherIntent());
        // This must be set before setup, so onCreate already sees that the activity is not the
        // task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        StartActivity activity = controller.setup().get();

        assertTrue(activity.isFinishing());
        // The extra instance starts nothing as it finishes.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void backOnTheSplashReleasesTheBillingClient() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        assertSame(activity, BillingManager.getInstance().activity);

        // Back releases the billing singleton's activity reference before finishing.
        activity.onBackPressed();

        assertNull(BillingManager.getInstance().activity);
        assertTrue(activity.isFinishing());
    }
}
