/*
 * Keeps one lazily created wrapper around the private preferences store "SharedPreferences" named
 * "SharedPref", obtained through Global.instance, and exposes typed reads and writes for a few
 * keys. Getters read straight from the store with fixed defaults, while setters go through the
 * single cached editor.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrilia.pdf.fileviewer.Global;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppPreferences {
    public static AppPreferences instance = null;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    // The marker parameter is not used.
    public AppPreferences(DefaultConstructorMarker marker) {
        // Global.instance must already be set before the first getInstance call, since it is
        // dereferenced here.
        preferences = Global.instance.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            // The unused marker is passed as null; later calls reuse this same object and its
            // editor.
            instance = new AppPreferences(null);
        }
        return instance;
    }

    public boolean isAdRemoved() {
        return preferences.getBoolean("is_ad_removed", false);
    }

    public boolean isAlarmSet() {
        return preferences.getBoolean("is_alarms_set", false);
    }

    public void setAlarmSet(boolean value) {
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored.
        editor.putBoolean("is_alarms_set", value).commit();
    }

    public String getVersionName() {
        return preferences.getString("version_name", "");
    }

    public void setVersionName(String value) {
        editor.putString("version_name", value).commit();
    }
}
