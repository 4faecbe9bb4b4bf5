/*
 * Broadcast receiver that posts the daily reminder notification each time it fires. It first makes
 * sure the reminder channel exists, then builds an auto-cancelling notification whose tap opens
 * NotificationHandler with the extra from=alarm_notif.
 */
package com.dalrilia.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalrilia.pdf.activities.NotificationHandler;
import com.dalrilia.pdf.fileviewer.R;

public final class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Notification channels exist only from API 26; creating a channel with an id that already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.daily_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent open = new Intent(context, NotificationHandler.class);
        open.putExtra("from", "alarm_notif");
        // A receiver has no task of its own, so the activity it starts needs NEW_TASK.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code and notification id are both 1215, so UPDATE_CURRENT refreshes the existing
        // PendingIntent's extras and each new reminder replaces the shown one rather than
        // stacking.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1215, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.daily_notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(1215, builder.build());
    }
}
