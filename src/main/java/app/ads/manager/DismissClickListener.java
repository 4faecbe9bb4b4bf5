/*
 * Dialog button listener that forwards a click to the option callback's dismiss action. It ignores
 * which dialog and button fired, and a null callback makes it a no-op.
 */
package app.ads.manager;

import android.content.DialogInterface;

import app.ads.callback.OptionCallback;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final OptionCallback callback;

    public DismissClickListener(OptionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        OptionCallback callback = this.callback;
        if (callback != null) {
            callback.onDismiss();
        }

    }
}
