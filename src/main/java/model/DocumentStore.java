/*
 * Maps document names to folders under "documents" in the app's internal files directory. root()
 * reads the static Global instance, so Global.onCreate must have run first. pagesDir creates the
 * "pages" folder and its parents when missing.
 */
package model;

import com.dalrilia.pdf.fileviewer.Global;

import java.io.File;

import models.DocumentModel;

public final class DocumentStore {
    public static File root() {
        return new File(Global.getInstance().getFilesDir(), "documents");
    }

    public static DocumentModel find(String name) {
        File dir = new File(root(), name);
        // Returns null unless the folder exists as a directory; a plain file with that name also
        // gives null.
        return dir.isDirectory() ? new DocumentModel(name, dir.getPath()) : null;
    }

    public static File pagesDir(String name) {
        File dir = new File(new File(root(), name), "pages");
        dir.mkdirs();
        return dir;
    }
}
