/*
 * Keeps a favorites table in step with the favorite flag of a FileRecord. toggleFavorite flips the
 * flag and saves the record, then deletes or inserts the favorites row keyed by the original path,
 * restoring the flag and showing a failure toast when the work fails. isFileAvailable checks the
 * original path on disk and, when the file is gone, removes its rows from the favorites and file
 * data tables. Before each database call, the shared DatabaseManager is rebuilt if its instance,
 * its database or the static helper is missing, and the AppHelper instance is created on first use
 * to show toasts.
 */
package app.ads.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrilia.pdf.fileviewer.Global;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.FileRecord;
import app.core.util.logging.ErrorLogger;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFiles {
  /**
   * Requires non-null favorite and originalPath, or checkNotNull throws. Returns the flag as it
   * stands afterwards; for example, a favorite record whose save returns 0 gets its flag set back
   * to true and the call returns true.
   */
  public static final boolean toggleFavorite(Context paramContext, FileRecord paramFileRecord) {
    boolean isFavorite;
    Boolean wasFavorite = paramFileRecord.favorite;
    Intrinsics.checkNotNull(wasFavorite);
    if (wasFavorite.booleanValue()) {
      paramFileRecord.favorite = Boolean.valueOf(false);
      // A save result of 1 or more counts as success; the delete below runs only then, and its
      // outcome is not checked.
      long result = paramFileRecord.save();
      String path = paramFileRecord.originalPath;
      Intrinsics.checkNotNull(path);
      // Reopen the shared database if it is missing or not yet opened
      if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null) {
        Global global1 = Global.instance;
        // When Global.instance is null, the instance becomes null and the next checkNotNull
        // throws; the rebuild also needs the static helper to be set once construction is done.
        DatabaseManager.instance = (global1 != null) ? new DatabaseManager(global1, null) : null;
        Intrinsics.checkNotNull(DatabaseManager.instance);
        SQLiteOpenHelper sQLiteOpenHelper = DatabaseManager.helper;
        Intrinsics.checkNotNull(sQLiteOpenHelper);
        DatabaseManager.instance.database = sQLiteOpenHelper.getWritableDatabase();
      } 
      Intrinsics.checkNotNull(DatabaseManager.instance);
      if (result >= 1L)
        DatabaseManager.instance.delete("tbl_favorites", "fld_original_path = ?", new String[] { path });
      if (result >= 1L) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        appHelper.showToast(paramContext, "Removed");
      } else {
        // Only the in-memory flag is restored; save is not called again.
        paramFileRecord.favorite = Boolean.valueOf(true);
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        appHelper.showToast(paramContext, "Unable to remove from favorite");
      } 
    } else {
      paramFileRecord.favorite = Boolean.valueOf(true);
      long result = paramFileRecord.save();
      String path = paramFileRecord.originalPath;
      Intrinsics.checkNotNull(path);
      // Both columns receive the original path.
      ContentValues contentValues = new ContentValues();
      contentValues.put("fld_path", path);
      contentValues.put("fld_original_path", path);
      if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null) {
        Global global1 = Global.instance;
        DatabaseManager.instance = (global1 != null) ? new DatabaseManager(global1, null) : null;
        Intrinsics.checkNotNull(DatabaseManager.instance);
        SQLiteOpenHelper sQLiteOpenHelper = DatabaseManager.helper;
        Intrinsics.checkNotNull(sQLiteOpenHelper);
        DatabaseManager.instance.database = sQLiteOpenHelper.getWritableDatabase();
      } 
      Intrinsics.checkNotNull(DatabaseManager.instance);
      try {
        SQLiteDatabase sQLiteDatabase = DatabaseManager.instance.database;
        Intrinsics.checkNotNull(sQLiteDatabase);
        // The insert is tried only after a successful save, and an insert result of -1 turns the
        // whole operation into a failure.
        if (result >= 1L && sQLiteDatabase.insert("tbl_favorites", null, contentValues) == -1L)
          result = -1L;
      } catch (SQLiteException sQLiteException) {
        // Exceptions from the insert are reported and treated as failure rather than thrown.
        FirebaseCrashlytics.getInstance().recordException(sQLiteException);
        sQLiteException.printStackTrace();
        result = -1L;
      } catch (Exception exception) {
        ErrorLogger.logException(exception);
        result = -1L;
      } 
      if (result >= 1L) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        appHelper.showToast(paramContext, "Added to Favorites");
      } else {
        // The flag is reset in memory only, so a record whose save succeeded before the insert
        // failed is not saved again.
        paramFileRecord.favorite = Boolean.valueOf(false);
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        appHelper.showToast(paramContext, "Unable to add favorite");
      } 
    } 
    Boolean favorite = paramFileRecord.favorite;
    Intrinsics.checkNotNull(favorite);
    if (favorite.booleanValue()) {
      isFavorite = true;
    } else {
      isFavorite = false;
    } 
    return isFavorite;
  }
  
  /**
   * An existing file returns true without touching the database; a missing one returns false once
   * both deletes have run.
   */
  public static final boolean isFileAvailable(FileRecord paramFileRecord) {
    Intrinsics.checkNotNull(paramFileRecord);
    String path = paramFileRecord.originalPath;
    Intrinsics.checkNotNull(path);
    if (!(new File(path)).exists()) {
      // The file is gone: drop it from favorites and from the file data table
      if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null) {
        Global global1 = Global.instance;
        DatabaseManager.instance = (global1 != null) ? new DatabaseManager(global1, null) : null;
        Intrinsics.checkNotNull(DatabaseManager.instance);
        SQLiteOpenHelper sQLiteOpenHelper1 = DatabaseManager.helper;
        Intrinsics.checkNotNull(sQLiteOpenHelper1);
        DatabaseManager.instance.database = sQLiteOpenHelper1.getWritableDatabase();
      } 
      Intrinsics.checkNotNull(DatabaseManager.instance);
      // Rows are matched by the original path, the same key that toggleFavorite inserts.
      DatabaseManager.instance.delete("tbl_favorites", "fld_original_path = ?", new String[] { path });
      if (DatabaseManager.instance == null || DatabaseManager.instance.database == null || DatabaseManager.helper == null) {
        Global global1 = Global.instance;
        DatabaseManager.instance = (global1 != null) ? new DatabaseManager(global1, null) : null;
        Intrinsics.checkNotNull(DatabaseManager.instance);
        SQLiteOpenHelper sQLiteOpenHelper1 = DatabaseManager.helper;
        Intrinsics.checkNotNull(sQLiteOpenHelper1);
        DatabaseManager.instance.database = sQLiteOpenHelper1.getWritableDatabase();
      } 
      Intrinsics.checkNotNull(DatabaseManager.instance);
      DatabaseManager.instance.delete("tbl_files_data", "fld_original_path = ?", new String[] { path });
      return false;
    } 
    return true;
  }
}
