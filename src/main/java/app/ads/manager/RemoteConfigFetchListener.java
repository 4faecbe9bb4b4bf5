/*
 * Completion handler for a remote config fetch. On success it applies the fetched values through
 * RemoteConfig's companion and then tells the static config listener, if one is set, that the
 * values changed.
 */
package app.ads.manager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetchListener implements OnCompleteListener {
    public final RemoteConfig manager;

    public RemoteConfigFetchListener(RemoteConfig manager) {
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteConfig remoteConfig = this.manager;
        if (task.isSuccessful()) {
            FirebaseRemoteConfig config = remoteConfig.firebaseConfig;
            RemoteConfig.Companion.applyConfig(config);
            RemoteConfig.ConfigListener listener = RemoteConfig.configListener;
            if (listener != null) {
                listener.onConfigUpdated();
            }
        }

        // The flag is reset whether or not the task succeeded, so it never stays set after
        // completion.
        remoteConfig.fetching = false;
    }
}
