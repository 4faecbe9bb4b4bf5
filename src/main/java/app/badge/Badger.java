package app.badge;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface Badger {
    /***
     * Sets the badge count for a specific Activity in a particular launcher
     * @param applicationContext The application context
     * @param componentName the component name
     * @param badgeCount the badge count
     * @throws ShortcutBadgeException
     */
    void setBadgeCount(Context applicationContext, ComponentName componentName, int badgeCount)
        throws ShortcutBadgeException;

    /**
     * Gets the launcher compatible packages of a certain {@link Badger}
     */
    List<String> getLauncherPackages();
}
