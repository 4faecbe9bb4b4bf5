/*
 * Forwards a view click to a callback along with the position fixed at construction, so one
 * handler can tell many rows apart.
 */
package app.ui.click;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int position;
    public final BindingHandler callback;

    /**
     * The position never changes afterwards.
     */
    public ActionClickListener(BindingHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(position, view);
    }

    public interface BindingHandler {
        void onClick(int position, View view);
    }
}
