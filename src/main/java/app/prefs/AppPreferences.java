package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrilia.pdf.fileviewer.Global;

import h.k.b.f_2;

public final class AppPreferences {
    public static AppPreferences instance = null;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    // The marker parameter is not used.
    public AppPreferences(f_2 marker) {
        preferences = Global.appContext.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
