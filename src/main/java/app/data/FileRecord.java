/*
 * Holds one file's metadata and moves it between three forms: a row in the SQLite table
 * tbl_files_data, an Android Parcel, and direct construction. save() updates the row whose _id
 * matches id; if no row changed, it inserts a new one and stores the new row id in id. The static
 * lookups query the same table through the shared DatabaseManager, by original path or by
 * extension. Both save() and countByExtension open that manager lazily.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.ads.manager.DatabaseManager;
import app.core.util.logging.ErrorLogger;

import com.dalrilia.pdf.fileviewer.Global;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class FileRecord implements android.os.Parcelable {
    public String name;
    public String path;
    public String size;
    public String extension;
    public String date;
    /**
     * The name/path constructor starts this equal to path; findByPath matches on this column.
     */
    public String originalPath;
    public Uri uri;
    /**
     * Stays -1 until it is read from a row or parcel or set by save(). save() uses it to choose
     * between update and insert.
     */
    public long id;
    public Boolean favorite;

    @SuppressLint("Range")
    public FileRecord(Cursor cursor) {
        id = -1;
        // getColumnIndex returns -1 for a column that is absent. The cursor must therefore come
        // from a query that selects every fld_ column read here, as SELECT * on tbl_files_data
        // does.
        int columnId = cursor.getColumnIndex("_id");
        id = cursor.getLong(columnId);

        columnId = cursor.getColumnIndex("fld_name");
        name = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_size");
        size = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_date");
        date = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_extension");
        extension = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_path");
        path = cursor.getString(columnId);

        columnId = cursor.getColumnIndex("fld_original_path");
        originalPath = cursor.getString(columnId);


        columnId = cursor.getColumnIndex("fld_favorite");
        // Only a stored 1 reads as true; 0 or any other value reads as false.
        favorite = cursor.getInt(columnId) == 1;
    }

    /**
     * Leaves extension null and id at -1. A first save() therefore changes no row for _id -1 and
     * falls through to insert.
     */
    public FileRecord(String fileName, String size, String date, String path, Uri fileUri, boolean favorite) {
        this.id = -1;
        this.name = fileName;
        this.size = size;
        this.date = date;
        this.path = path;
        this.originalPath = path;
        this.favorite = favorite;
        this.uri = fileUri;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. If one order changes without
     * the other, every later field is shifted.
     */
    public FileRecord(Parcel parcel) {
        id = -1;
        id = parcel.readLong();
        name = parcel.readString();
        size = parcel.readString();
        date = parcel.readString();
        extension = parcel.readString();
        path = parcel.readString();
        originalPath = parcel.readString();
        // readValue brings back the type that writeValue tagged. A null favorite comes back as
        // null, and any value that is not a Boolean becomes null.
        Object value = parcel.readValue(boolean.class.getClassLoader());
        favorite = value instanceof Boolean ? (Boolean) value : null;
        uri = parcel.readParcelable(Uri.class.getClassLoader());
    }
    /**
     * Returns the existing id after an update, or the insert result after an insert. If an
     * exception is caught, it returns whatever rowId last held: -1 if update threw, 0 if insert
     * threw.
     */
    public long save() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fld_name", name);
        contentValues.put("fld_size", size);
        contentValues.put("fld_date", date);
        contentValues.put("fld_extension", extension);
        contentValues.put("fld_path", path);
        contentValues.put("fld_original_path", originalPath);
        int fav_int = favorite ? 1 : 0;
        contentValues.put("fld_favorite", fav_int);
        // Opens the shared database on first use
        if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null)
        {
            // Builds the manager from Global.instance. DatabaseManager.helper is read right after
            // the constructor and used to open the writable database kept on the new instance.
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

        long rowId = -1;
        try
        {
            SQLiteDatabase database = manager.database;
            // update returns how many rows changed, and 0 means no row has this id. Example: a new
            // record with id -1 changes 0 rows; insert returns 42, so id becomes 42 and 42 is
            // returned. A second save then updates row 42 and returns 42.
            rowId = database.update("tbl_files_data", contentValues, "_id = ?", new String[]{String.valueOf(id)});
            if(rowId == 0)
            {
                rowId = manager.database.insert("tbl_files_data", null, contentValues);
                id = rowId;
            }
            else
            {
                rowId = id;
            }
        }
        catch (SQLiteException sql){
            // SQLite errors go to Crashlytics and other exceptions go to ErrorLogger; neither is
            // rethrown.
            FirebaseCrashlytics.getInstance().recordException(sql);
            sql.printStackTrace();
        }
        catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return rowId;
    }
    /**
     * The Parcelable.Creator that Android finds by the field name CREATOR; it also holds
     * countByExtension.
     */
    public static final FileRecordCreator CREATOR = new FileRecordCreator(null);

    public static int countByExtension(String extension) {
        return CREATOR.countByExtension(extension);
    }

    /**
     * Returns the first row whose fld_original_path equals path. It returns null when nothing
     * matches or the query gives no cursor, and it closes any cursor it gets.
     */
    public static FileRecord findByPath(String path) {
        Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data WHERE fld_original_path = ?", new String[]{path});
        FileRecord record = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                record = new FileRecord(cursor);
            }
            cursor.close();
        }
        return record;
    }

    public static final class FileRecordCreator implements Parcelable.Creator {
        /**
         * The marker argument is ignored.
         */
        public FileRecordCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FileRecord(parcel);
        }
        @Override
        public final Object[] newArray(int i2) {
            return new FileRecord[i2];
        }
        /**
         * Counts matching rows by fetching them all and reading the cursor count, or returns 0
         * when the query gives no cursor. The extension must equal fld_extension exactly, so rows
         * with a null extension never match.
         */
        public final int countByExtension(String extension) {
            Intrinsics.checkNotNullParameter(extension, "extension");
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
            Cursor cursor = manager.query("SELECT * FROM tbl_files_data WHERE fld_extension = ?", new String[]{extension});
            int n2 = 0;
            if (cursor != null)
            {
                n2 = cursor.getCount();
                cursor.close();
            }

            return n2;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(size);
        parcel.writeString(date);
        parcel.writeString(extension);
        parcel.writeString(path);
        parcel.writeString(originalPath);
        parcel.writeValue(favorite);
        parcel.writeParcelable(uri, i2);
    }
}
