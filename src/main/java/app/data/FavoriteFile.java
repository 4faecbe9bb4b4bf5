/*
 * Looks up a favorite-file record by its path in the shared SQLite database and wraps the matching
 * row, keeping its stored original path. The lookup first opens the shared database manager and a
 * writable connection if they are not ready.
 */
package app.data;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.ads.manager.DatabaseManager;

import com.dalrilia.pdf.fileviewer.Global;

@SuppressLint("ParcelCreator")
public final class FavoriteFile{

    public String originalPath;

    @SuppressLint("Range")
    public FavoriteFile(Cursor cursor)
    {
        int columnId = cursor.getColumnIndex("_id");
        long id = cursor.getLong(columnId);

        columnId = cursor.getColumnIndex("fld_path");
        String path = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_original_path");
        // The value comes from the row the cursor currently points at, so the caller must position
        // the cursor first.
        originalPath = cursor.getString(columnId);
    }

    public static FavoriteFile findByPath(String path)
    {
        // Opens the shared database on first use
        if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null)
        {
            Global global = Global.instance;
            DatabaseManager created = null;
            if (global != null)
            {
                created = new DatabaseManager(global, null);
            }
            DatabaseManager.instance = created;
            SQLiteOpenHelper helper = DatabaseManager.helper;
            created.database = helper.getWritableDatabase();
        }
        DatabaseManager manager = DatabaseManager.instance;
        // The path is passed as a bound argument rather than spliced into the SQL text.
        Cursor cursor = manager.query("SELECT * FROM tbl_favorites WHERE fld_path = ?", new String[]{path});
        FavoriteFile file = null;
        if (cursor != null)
        {
            // Only the first matching row is used. With no match the method returns null, and the
            // cursor is closed either way.
            if (cursor.moveToFirst())
            {
                file = new FavoriteFile(cursor);
            }
            cursor.close();
        }
        return file;
    }

}
