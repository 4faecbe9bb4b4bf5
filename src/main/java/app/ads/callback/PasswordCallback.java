/*
 * Delivers an entered password string, or a cancel, to the implementer.
 */
package app.ads.callback;

public interface PasswordCallback {
    void onPasswordEntered(String password);

    void onCancel();
}
