/*
 * View click listener that runs the callback's positive action when a callback is set. It then
 * dismisses the dialog held by the shared DialogManager instance, not a dialog passed in.
 */
package app.ads.manager;

import android.view.View;

import app.ads.callback.DialogCallback;

public final class DialogButtonListener implements View.OnClickListener {
    public final DialogCallback callback;

    public DialogButtonListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        DialogCallback callback = this.callback;
        if (callback != null) {
            callback.onPositiveClick();
        }
        DialogManager.getInstance().dialog.dismiss();

    }
}
