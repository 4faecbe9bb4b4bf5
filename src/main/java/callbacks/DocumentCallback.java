/*
 * Receives a path together with a boolean outcome for it.
 */
package callbacks;

public interface DocumentCallback {
    void onPathResult(String path, boolean result);
}
