/*
 * Click handlers for a NotificationActivity. Both take the activity's share text: onSpeakClick
 * speaks it in the device's default locale, and onShareClick hands it to the app's share helper.
 */
package common;

import com.dalrilia.pdf.activities.NotificationActivity;

import java.util.Locale;

import app.ads.manager.AppHelper;

public final class ScreenActionListener {
    public final NotificationActivity activity;

    public ScreenActionListener(NotificationActivity activity) {
        this.activity = activity;
    }

    public void onSpeakClick() {
        NotificationActivity.speakText(activity, activity.getShareText(), Locale.getDefault());
    }

    public void onShareClick() {
        AppHelper.getInstance().shareContent(activity, null, activity.getShareText(), null);
    }
}
