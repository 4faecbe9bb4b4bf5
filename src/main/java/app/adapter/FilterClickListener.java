/*
 * Handles a tap on one option row of OptionsAdapter, using the row index saved when the listener
 * was built. It passes the index to the adapter's OptionSelectListener, or, when none is set,
 * marks that option selected in the adapter itself.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final OptionsAdapter owner;
    public final int position;

    public FilterClickListener(OptionsAdapter optionsAdapter, int i) {
        this.owner = optionsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter optionsAdapter = this.owner;
        int i = this.position;
        Intrinsics.checkNotNullParameter(optionsAdapter, "");
        OptionsAdapter.OptionSelectListener optionSelectListener = optionsAdapter.listener;
        if (optionSelectListener != null) {
            Intrinsics.checkNotNull(optionSelectListener);
            optionSelectListener.onOptionSelected(i);
            return;
        }
        // No listener: select the option locally
        optionsAdapter.selectedIndex = i;
        // A full refresh redraws both the previously selected row and the newly selected one.
        optionsAdapter.notifyDataSetChanged();
    }
}
