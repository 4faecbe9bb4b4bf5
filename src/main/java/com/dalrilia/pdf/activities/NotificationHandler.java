/*
 * Routes a notification tap by its from extra, then finishes without showing a screen of its own.
 * alarm_notif, and push_notif without a key_link, open StartActivity only when ActivityTracker
 * holds no paused activity and has counted at least as many created as destroyed activities.
 * push_notif with a link hands it to AppHelper.openPlayStore, and a missing, empty or other from
 * value just finishes.
 */
package com.dalrilia.pdf.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import app.ads.manager.ActivityTracker;
import app.ads.manager.AppHelper;

public final class NotificationHandler extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String from = getIntent().getStringExtra("from");
        boolean openActivity;
        if (!TextUtils.isEmpty(from)) {
            if ("alarm_notif".equals(from)) {

                // The class is final, so the simple name is always NotificationHandler and the
                // test reduces to pausedActivity == null with createdCount >= destroyedCount; for
                // example, 4 created, 4 destroyed and no paused activity opens StartActivity,
                // while a tracked paused activity opens nothing.
                boolean noPausedActivity = !getClass().getSimpleName().equals("NotificationHandler") || ActivityTracker.pausedActivity == null;
                int createdCount = ActivityTracker.createdCount;
                int destroyedCount = ActivityTracker.destroyedCount;
                openActivity = noPausedActivity && createdCount >= destroyedCount && getClass().getSimpleName().equals("NotificationHandler") && ActivityTracker.pausedActivity == null;
                if (openActivity) {
                    Intent intent = new Intent(this, StartActivity.class);
                    // Only this alarm path marks the launch with from_notif.
                    intent.putExtra("from_notif", true);
                    startActivity(intent);
                }

            } else if ("push_notif".equals(from)) {
                String link = getIntent().getStringExtra("key_link");
                if (!TextUtils.isEmpty(link)) {
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    appHelper.openPlayStore(this, link);
                }

                else {
                    boolean noPausedActivity = !getClass().getSimpleName().equals("NotificationHandler") || ActivityTracker.pausedActivity == null;
                    int createdCount = ActivityTracker.createdCount;
                    int destroyedCount = ActivityTracker.destroyedCount;
                    openActivity = noPausedActivity && createdCount >= destroyedCount && getClass().getSimpleName().equals("NotificationHandler") && ActivityTracker.pausedActivity == null;
                    if (openActivity) {
                        startActivity(new Intent(this, StartActivity.class));
                    }

                }
            }
        }
        finish();
    }

}
