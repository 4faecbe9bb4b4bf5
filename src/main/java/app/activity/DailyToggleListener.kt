/*
 * Handles the choice made in the daily-alarm option dialog. Option 0 turns the daily alarm on and
 * any other id turns it off, and the choice is stored on the activity.
 */
package app.activity

import android.os.Bundle
import app.ads.callback.OptionCallback
import app.ads.manager.AppHelper
import app.prefs.AppPreferences
import com.dalrilia.pdf.activities.MainActivity
import com.dalrilia.pdf.fileviewer.Global
import com.google.firebase.analytics.FirebaseAnalytics

internal class DailyToggleListener(private val activity: MainActivity) : OptionCallback {

    override fun onOptionSelected(checkedId: Int) {
        activity.isDailyAlarm = checkedId == 0

        // If alarm state is changed
        if (AppPreferences.getInstance().preferences.getBoolean("is_daily", true) != activity.isDailyAlarm) {
            // Only a real change gets past the check above. Because the stored flag defaults to
            // true, picking option 0 when nothing is stored does nothing and schedules no alarm.
            // commit() writes the flag synchronously before the alarm is scheduled or cancelled.
            AppPreferences.getInstance().editor.putBoolean("is_daily", activity.isDailyAlarm).commit()

            // Send firebase analytics event
            val state: String?

            // Start or cancel daily alarm according to alarm status
            if (activity.isDailyAlarm) {
                state = ""
                AppHelper.getInstance().scheduleDailyAlarm(activity)
            } else {
                state = "Off"
                AppHelper.getInstance().cancelDailyAlarm(activity)
            }

            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, state)
            (activity.application as Global).firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
        }
    }

    override fun onDismiss() {

    }
}
