/*
 * Callback pair for a positive choice and a negative choice.
 */
package app.ads.callback;

public interface DialogCallback {
    void onPositiveClick();

    void onNegativeClick();
}
