/*
 * Finishes a billing setup step for a BillingManager. On success it saves the manager's pending
 * payload; on failure it shows a general error toast. In both cases it then closes the manager's
 * progress dialog if that dialog is showing. Any exception is passed to ErrorLogger instead of
 * being thrown.
 */
package app.ads.manager;

import android.app.Activity;
import android.app.ProgressDialog;

import app.core.util.logging.ErrorLogger;
import com.dalrilia.pdf.fileviewer.R;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener {
    public final BillingManager manager;

    public BillingSetupListener(BillingManager manager) {
        this.manager = manager;
    }

    public final void onBillingSetup(BillingResult billingResult) {
        BillingManager manager = this.manager;
        try {
            // Code 0 is the billing library's OK response. Every other code takes the error
            // branch, which is skipped silently when the manager holds no activity to supply the
            // message text.
            if (billingResult.getResponseCode() == 0) {
                manager.savePurchase(manager.payload);
            } else if (manager.activity != null) {
                if (AppHelper.instance == null) {
                    AppHelper.instance = new AppHelper(null);
                }
                AppHelper helper = AppHelper.instance;
                Activity activity = manager.activity;
                helper.showToast(activity, activity.getResources().getString(R.string.error_occurred_general_msg));
            }

            // This runs after either branch, so the spinner closes on success and on failure
            // alike.
            ProgressDialog progressDialog = manager.progressDialog;
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog = manager.progressDialog;
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }

    }
}
