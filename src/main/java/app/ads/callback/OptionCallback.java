/*
 * Reports a chosen option index, or a dismissal, to the implementer.
 */
package app.ads.callback;

public interface OptionCallback {
    void onOptionSelected(int index);

    void onDismiss();
}
