/*
 * Robolectric tests for the notification flows. They cover the daily reminder broadcast, how
 * NotificationHandler routes a tap by its "from" and "key_link" extras, how ActivityTracker keeps
 * the current screen, the push-opened callback, and NotificationActivity showing, speaking and
 * sharing a NotificationModel. Before each test the app state is reset and the speech manager is
 * initialised. nextStarted reads the application's queue of started activities. The tests rely on
 * that queue also holding intents started by activities, such as the handler or
 * NotificationActivity.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;

import com.dalrilia.helper.AlarmReceiver;
import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.NotificationActivity;
import com.dalrilia.pdf.activities.NotificationHandler;
import com.dalrilia.pdf.activities.StartActivity;
import com.dalrilia.pdf.activities.TermsOfServicesActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ads.manager.ActivityTracker;
import app.prefs.AppPreferences;
import b.a.OSNotification;
import b.a.o2;
import b.a.t3;
import models.NotificationModel;
import tts.TtsManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private Application app;

    @Before
    public void setUp() {
        AppState.reset();
        TtsManager.instance.init();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * "from" names the source of the tap. A null link sends the handler down its fallback path.
     */
    private Intent handlerIntent(String from, String link) {
        return new Intent(app, NotificationHandler.class).putExtra("from", from).putExtra("key_link", link);
    }

    private ActivityController<NotificationActivity> notificationScreen(NotificationModel model) {
        Intent intent = new Intent(app, NotificationActivity.class).putExtra("key_notif_model", model);
        return Robolectric.buildActivity(NotificationActivity.class, intent).setup();
    }

    @Test
    public void dailyAlarmPostsTheReminderThatOpensTheHandler() {
        // The broadcast is aimed at AlarmReceiver by class and idled so the receiver runs. It must
        // post exactly one notification, whose content intent reopens the handler marked as
        // "alarm_notif".
        app.sendBroadcast(new Intent("all_document_reader_alarm").setClass(app, AlarmReceiver.class));
        ShadowLooper.idleMainLooper();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationHandler.class.getName(), open.getComponent().getClassName());
        assertEquals("alarm_notif", open.getStringExtra("from"));
    }

    @Test
    public void alarmTapStartsTheAppOnlyWhenNoScreenIsAlive() {
        // The handler is only created here. With no screen alive it starts StartActivity with
        // from_notif set and then finishes.
        NotificationHandler handler = Robolectric.buildActivity(NotificationHandler.class, handlerIntent("alarm_notif", null)).create().get();
        Intent start = nextStarted();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(start.getBooleanExtra("from_notif", false));
        assertTrue(handler.isFinishing());

        // A screen that is paused but not destroyed still counts as alive, so the second tap
        // starts nothing and only finishes.
        Robolectric.buildActivity(TermsOfServicesActivity.class).setup().pause();
        handler = Robolectric.buildActivity(NotificationHandler.class, handlerIntent("alarm_notif", null)).create().get();
        assertNull(nextStarted());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void aScreenDestroyedAfterTheNextOneResumedLeavesTheNextOneCurrent() {
        ActivityController<TermsOfServicesActivity> first = Robolectric.buildActivity(TermsOfServicesActivity.class).setup();
        TermsOfServicesActivity next = Robolectric.buildActivity(TermsOfServicesActivity.class).setup().get();
        // The first screen is destroyed after the second one has resumed. The tracker must keep
        // pointing at the second screen and not clear or replace it.
        first.pause().stop().destroy();
        assertSame(next, ActivityTracker.currentActivity);
    }

    @Test
    public void openedPushRoutesThroughTheHandlerToThePlayStore() throws Exception {
        JSONObject data = new JSONObject().put("app_link", "com.example.reader");
        t3.getNotificationOpenedHandler().a(new o2(new OSNotification(data)));
        Intent routed = nextStarted();
        assertEquals(NotificationHandler.class.getName(), routed.getComponent().getClassName());
        assertEquals("push_notif", routed.getStringExtra("from"));
        assertEquals("com.example.reader", routed.getStringExtra("key_link"));

        Robolectric.buildActivity(NotificationHandler.class, routed).create();
        assertEquals("market://details?id=com.example.reader", nextStarted().getDataString());

        // A push tap without a link falls back to starting StartActivity.
        Robolectric.buildActivity(NotificationHandler.class, handlerIntent("push_notif", null)).create();
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationScreenShowsTheModelOrGoesHome() {
        NotificationActivity screen = notificationScreen(new NotificationModel("Title", "Body", "https://example.invalid/a.png")).get();
        assertEquals("Notifications", screen.mActivityBinding.toolbar.getTitle().toString());
        assertEquals("Title", screen.mActivityBinding.titleView.getText().toString());
        assertEquals("Body", screen.mActivityBinding.bodyView.getText().toString());
        // A Glide target tag on the image view shows that a load was requested for the URL.
        assertNotNull(screen.mActivityBinding.imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // An empty image URL hides the image. Without any model extra, the screen sends the user
        // to MainActivity and finishes.
        screen = notificationScreen(new NotificationModel("Title", "Body", "")).get();
        assertEquals(View.GONE, screen.mActivityBinding.imageView.getVisibility());

        screen = Robolectric.buildActivity(NotificationActivity.class, new Intent(app, NotificationActivity.class)).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void speakShareAndBack() {
        // A stored voice_speed of 2 must produce a speech rate of 150. The rate is read by
        // reflection from the TextToSpeech "mParams" bundle.
        AppPreferences.getInstance().editor.putInt("voice_speed", 2).commit();
        ActivityController<NotificationActivity> controller = notificationScreen(new NotificationModel("Title", "Body", null));
        NotificationActivity screen = controller.get();

        screen.mActivityBinding.speakButton.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener by itself, so it is called by hand before the
        // spoken text is checked. The title and body are joined by a newline.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Title\nBody", shadowOf(tts).getLastSpokenText());
        assertEquals(150, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("rate"));
        // Pausing the screen must stop any speech in progress.
        controller.pause();
        assertTrue(shadowOf(tts).isStopped());

        screen.mActivityBinding.shareButton.performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Title\nBody", shared.getStringExtra(Intent.EXTRA_TEXT));

        // The toolbar's navigation button has no id here, so it is found as the ImageButton child.
        // Clicking it returns to MainActivity and finishes the screen.
        for (int i = 0; i < screen.mActivityBinding.toolbar.getChildCount(); i++) {
            View child = screen.mActivityBinding.toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
