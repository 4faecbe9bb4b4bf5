/*
 * Submits the text typed in a password dialog. Empty text shows a "must enter password" toast and
 * leaves the dialog open so the user can retry. Otherwise the keyboard is hidden, the callback
 * receives the text, and the DialogManager's dialog is dismissed.
 */
package app.ads.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import app.ads.callback.PasswordCallback;
import com.wxiwei.office.officereader.R;

public final class PasswordSubmitListener implements View.OnClickListener {
    public final EditText input;
    public final Activity activity;
    public final PasswordCallback callback;
    public final DialogManager dialogManager;

    public PasswordSubmitListener(EditText input, Activity activity,
            PasswordCallback callback, DialogManager dialogManager) {
        this.input = input;
        this.activity = activity;
        this.callback = callback;
        this.dialogManager = dialogManager;
    }

    @Override
    public final void onClick(View view) {
        EditText input = this.input;
        Activity activity = this.activity;
        final PasswordCallback callback = this.callback;
        final DialogManager dialogManager = this.dialogManager;
        String text = input.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string. A password made of spaces is
        // accepted and passed on unchanged.
        if (TextUtils.isEmpty(text)) {
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AppHelper helper = AppHelper.instance;
            helper.showToast(activity, activity.getString(R.string.must_enter_password));
        } else {
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AppHelper helper = AppHelper.instance;
            helper.hideKeyboardSafely(activity, input);
            if (callback != null) {
                // The callback runs while the dialog is still shown. With a null callback, the
                // dialog still closes and the text is discarded.
                callback.onPasswordEntered(text);
            }

            AppCompatDialog dialog = dialogManager.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
