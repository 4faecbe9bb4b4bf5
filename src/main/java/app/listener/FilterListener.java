/*
 * Single callback passing one boolean state to the implementer.
 */
package app.listener;

public interface FilterListener {
    void onStateChanged(boolean value);
}
