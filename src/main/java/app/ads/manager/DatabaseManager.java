/*
 * Holds one shared handle to the app's SQLite database and runs raw queries and deletes on it.
 * getInstance rebuilds the manager and helper from the global application context whenever any
 * piece is missing, then opens a writable database. Callers should use getInstance, because the
 * constructors alone leave the database field null. The helper defines two tables, file records
 * and favorites, at schema version 2. Both query and delete log failures and return a sentinel
 * value instead of throwing.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.core.util.logging.ErrorLogger;
import com.dalrilia.pdf.fileviewer.Global;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DatabaseManager {
    /**
     * Set by getInstance. query and delete use it without a null check.
     */
    public SQLiteDatabase database;
    @SuppressLint("StaticFieldLeak")
    public static DatabaseManager instance;
    public static FilesDbHelper helper;

    /**
     * Each construction replaces the shared static helper as a side effect.
     */
    public DatabaseManager(Context context, DefaultConstructorMarker marker) {
        helper = new DatabaseManager.FilesDbHelper(context);
    }

    public DatabaseManager(Context context) {
        this(context, null);
    }

    public static DatabaseManager getInstance() {
        // All three checks are needed. An instance can exist without a database, and the helper is
        // static, so any one of them being missing triggers a full rebuild.
        if (instance == null || instance.database == null || helper == null) {
            instance = new DatabaseManager(Global.instance, null);
            instance.database = helper.getWritableDatabase();
        }
        return instance;
    }


    public final Cursor query(String query, String[] selectionArgs) {
        try {
            SQLiteDatabase database = this.database;
            Cursor cursor = database.rawQuery(query, selectionArgs);
            return cursor;
        } catch (SQLiteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }

        return null;
    }

    public final int delete(String table, String whereClause, String[] whereArgs) {
        try {
            SQLiteDatabase database = this.database;
            int deleted = database.delete(table, whereClause, whereArgs);
            return deleted;
        } catch (SQLiteException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return -1;
        }

        // -1 signals a failed delete. A successful delete returns the row count, which can be 0.
        return -1;
    }

    public static final class FilesDbHelper extends SQLiteOpenHelper {
        public FilesDbHelper(Context context) {
            super(context, "all_document_reader_db", (SQLiteDatabase.CursorFactory)null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE tbl_files_data(_id INTEGER PRIMARY KEY autoincrement, fld_name TEXT, fld_size TEXT, fld_date TEXT, fld_extension TEXT, fld_path TEXT, fld_original_path TEXT, fld_favorite INTEGER)");
            db.execSQL("CREATE TABLE tbl_favorites(_id INTEGER PRIMARY KEY autoincrement, fld_path TEXT, fld_original_path TEXT)");
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            // Write-ahead logging is turned off on every open, so the database stays in
            // rollback-journal mode.
            db.disableWriteAheadLogging();
        }

        // Drops the old tables and recreates them empty.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS tbl_files_data");
            db.execSQL("DROP TABLE IF EXISTS tbl_favorites");
            db.execSQL("CREATE TABLE tbl_files_data(_id INTEGER PRIMARY KEY autoincrement, fld_name TEXT, fld_size TEXT, fld_date TEXT, fld_extension TEXT, fld_path TEXT, fld_original_path TEXT, fld_favorite INTEGER)");
            db.execSQL("CREATE TABLE tbl_favorites(_id INTEGER PRIMARY KEY autoincrement, fld_path TEXT, fld_original_path TEXT)");
        }
    }

}
