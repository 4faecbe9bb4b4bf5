/*
 * Dialog button listener that forwards a click to the callback's positive action. It dismisses no
 * dialog itself, and a null callback is ignored.
 */
package app.ads.manager;

import android.content.DialogInterface;

import app.ads.callback.DialogCallback;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public PositiveClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        DialogCallback callback = this.callback;
        if (callback != null) {
            callback.onPositiveClick();
        }

    }
}
