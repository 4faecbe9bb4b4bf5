/*
 * Holds static, app-wide state: a flag, and the app-specific external Documents directory, which
 * is resolved once when the class initializes.
 */
package app.ads.manager;

import android.app.Application;
import android.os.Environment;

import com.dalrilia.pdf.fileviewer.Global;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

public final class DocumentStorage {
    /**
     * Starts as true, and no code here changes it.
     */
    public static boolean interstitialAllowed = true;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static File documentsDir;

    static {
        // If Global.instance is still null at class load, documentsDir stays null and is never
        // computed again.
        Application application = Global.instance;
        File dir;
        if (application != null) {
            dir = application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        } else {
            dir = null;
        }

        documentsDir = dir;
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
