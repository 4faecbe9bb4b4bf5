/*
 * Click listener that closes a password dialog without submitting anything. It hides the soft
 * keyboard for the input field, reports onCancel to the callback, and then dismisses the dialog
 * held by the DialogManager. The typed text is never read.
 */
package app.ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import app.ads.callback.PasswordCallback;

public final class ConfirmClickListener implements View.OnClickListener {
    public final Activity activity;
    public final EditText input;
    public final PasswordCallback callback;
    public final DialogManager dialogManager;

    public ConfirmClickListener(Activity activity, EditText input,
            PasswordCallback callback, DialogManager dialogManager) {
        this.activity = activity;
        this.input = input;
        this.callback = callback;
        this.dialogManager = dialogManager;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        EditText input = this.input;
        final PasswordCallback callback = this.callback;
        final DialogManager dialogManager = this.dialogManager;
        // AppHelper is created lazily on first use, so the keyboard call always gets an instance.
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AppHelper helper = AppHelper.instance;
        helper.hideKeyboardSafely(activity, input);
        if (callback != null) {
            callback.onCancel();
        }

        // The dialog is read from the manager at click time. If it is null, the dismiss is
        // skipped.
        AppCompatDialog dialog = dialogManager.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
