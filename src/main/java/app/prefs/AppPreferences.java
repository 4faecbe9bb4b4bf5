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
        preferences = Global.instance.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
