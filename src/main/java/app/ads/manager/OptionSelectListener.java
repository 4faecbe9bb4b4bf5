/*
 * A dialog click listener that copies the options adapter's current selection into DialogManager
 * and forwards it to an optional callback.
 */
package app.ads.manager;

import android.content.DialogInterface;

import app.adapter.OptionsAdapter;
import app.ads.callback.OptionCallback;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final DialogManager dialogManager;
    public final OptionsAdapter adapter;
    public final OptionCallback callback;

    public OptionSelectListener(DialogManager dialogManager,
            OptionsAdapter adapter, OptionCallback callback) {
        this.dialogManager = dialogManager;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * The index argument is ignored. The adapter's selectedIndex is used both for the stored value
     * and for the callback.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        DialogManager dialogManager = this.dialogManager;
        OptionsAdapter adapter = this.adapter;
        OptionCallback callback = this.callback;
        dialogManager.selectedIndex = adapter.selectedIndex;
        // A null callback is allowed, and the selection is still stored.
        if (callback != null) {
            callback.onOptionSelected(adapter.selectedIndex);
        }
    }
}
