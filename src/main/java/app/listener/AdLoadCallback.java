/*
 * One-method callback telling the implementer its data changed.
 */
package app.listener;

public interface AdLoadCallback {
    void onDataChanged();
}
