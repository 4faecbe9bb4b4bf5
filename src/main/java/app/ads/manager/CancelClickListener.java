/*
 * Dialog button listener that forwards a click to the callback's negative action. The dialog and
 * the button index are ignored, and a null callback turns the click into a no-op.
 */
package app.ads.manager;

import android.content.DialogInterface;

import app.ads.callback.DialogCallback;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback callback;

    public CancelClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        DialogCallback callback = this.callback;
        if (callback != null) {
            callback.onNegativeClick();
        }

    }
}
