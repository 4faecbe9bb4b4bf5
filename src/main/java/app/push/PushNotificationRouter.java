/*
 * Routes a tapped push notification to a screen. If the result's JSON data has a non-empty
 * "app_link", it opens NotificationHandler with that link. If there is no data, it may bring
 * StartActivity forward, based on the static activity references and counters in ActivityTracker.
 * Both launches go through startActivityLogged and add FLAG_ACTIVITY_NEW_TASK, because the stored
 * Context may not be an Activity.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.manager.ActivityTracker;

import b.a.o2;
import b.a.t3;

import com.dalrilia.pdf.activities.NotificationHandler;
import com.dalrilia.pdf.activities.StartActivity;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

public final class PushNotificationRouter implements t3.t {
    public final Context mContext;

    public PushNotificationRouter(Context context) {
        this.mContext = context;
    }

    @Override
    public void a(o2 result) {
        JSONObject nData = result.c.i;
        if (nData == null || nData.length() <= 0) {
            // No payload: reopen the app from its start screen when the notification receiver is on top.
            Activity current = ActivityTracker.currentActivity;
            boolean openStart = false;
            if (current != null) {
                // Together with the inner check, this means openStart is set only when three
                // things hold: the top activity is NotificationOpenedReceiver, no activity is
                // paused, and createdCount is at least stoppedCount.
                if ((!current.getClass().getSimpleName().equals("NotificationOpenedReceiver") || ActivityTracker.pausedActivity == null)
                        && ActivityTracker.createdCount >= ActivityTracker.stoppedCount) {
                    if (current.getClass().getSimpleName().equals("NotificationOpenedReceiver") && ActivityTracker.pausedActivity == null) {
                        openStart = true;
                    }
                }
            }
            if (openStart) {
                Intent main = new Intent(mContext, StartActivity.class);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityLogged(mContext, main);
            }
        } else {
            // The "" default means a missing key gives an empty link, so nothing is launched.
            String strLink = nData.optString("app_link", "");
            if (!TextUtils.isEmpty(strLink)) {
                Intent intent = new Intent(mContext, NotificationHandler.class);
                intent.putExtra("from", "push_notif");
                intent.putExtra("key_link", strLink);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityLogged(mContext, intent);
            }
        }
    }

    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when the intent is null.
        if (intent == null) return;
        context.startActivity(intent);
    }
}
