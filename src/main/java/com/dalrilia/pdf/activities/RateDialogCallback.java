/*
 * Wires the buttons of a dialog to a MainActivity. A positive click either turns off the rate
 * prompt and opens the Play Store for the app's package, or closes the activity. A negative click
 * closes the activity in one case only.
 */
package com.dalrilia.pdf.activities;

import app.ads.callback.DialogCallback;
import app.ads.manager.AppHelper;
import app.prefs.AppPreferences;

public final class RateDialogCallback implements DialogCallback {
    public final boolean showRateUs;
    public final boolean userChoice;
    public final MainActivity activity;

    public RateDialogCallback(boolean showRateUs, boolean userChoice, MainActivity activity) {
        this.showRateUs = showRateUs;
        this.userChoice = userChoice;
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        // If either flag is set, "show_rate_us" is stored as false with commit(), which writes
        // synchronously, before the store opens. When both flags are false, the positive button
        // just finishes the activity.
        if (showRateUs || userChoice) {
            AppPreferences.getInstance().editor.putBoolean("show_rate_us", false).commit();
            AppHelper.getInstance().openPlayStore(activity, activity.getPackageName());
        } else {
            activity.finish();
        }
    }

    @Override
    public void onNegativeClick() {
        // Only showRateUs true with userChoice false finishes the activity. For example, flags
        // (true, true) or (false, false) leave it open on a negative click.
        if (showRateUs && !userChoice) {
            activity.finish();
        }
    }
}
