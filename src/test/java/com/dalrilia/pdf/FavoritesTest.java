/*
 * Checks favorites storage directly against the SQLite tables. Toggling a record adds and then
 * removes its tbl_favorites row and flips its stored flag. Saving a record a second time updates
 * its tbl_files_data row instead of inserting a new one. AppState.reset before each test drops the
 * database singletons, so each test opens the database of its own Application.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.manager.DatabaseManager;
import app.ads.manager.FavoriteFiles;
import app.data.FileRecord;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    /**
     * Counts every row matching the path, so a duplicate insert would show up as 2.
     */
    private static int favoriteRows(String path) {
        Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_favorites WHERE fld_original_path = ?", new String[]{path});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void toggleFavoriteAddsThenRemovesTheFavoriteRow() {
        String path = "/sdcard/report.pdf";
        FileRecord scanned = new FileRecord("report.pdf", "1 KB |", "Jan 1, 2026", path, null, false);
        scanned.extension = ".pdf";
        scanned.save();
        FileRecord record = FileRecord.findByPath(path);

        // toggleFavorite returns the new state: true after adding, false after removing.
        assertTrue(FavoriteFiles.toggleFavorite(RuntimeEnvironment.getApplication(), record));
        assertEquals(1, favoriteRows(path));
        // Re-reads the record from the database to check the stored flag rather than the in-memory
        // object.
        assertTrue(FileRecord.findByPath(path).favorite);

        assertFalse(FavoriteFiles.toggleFavorite(RuntimeEnvironment.getApplication(), record));
        assertEquals(0, favoriteRows(path));
        assertFalse(FileRecord.findByPath(path).favorite);
    }

    @Test
    public void savingANewRecordAgainUpdatesItsRowInsteadOfAddingOne() {
        FileRecord record = new FileRecord("notes.txt", "1 KB |", "Jan 1, 2026", "/sdcard/notes.txt", null, false);
        record.extension = ".txt";
        // save returns the row id and also sets it on the record; the second save finds that id
        // and updates the row, leaving exactly 1 row.
        long id = record.save();
        assertEquals(id, record.id);

        record.size = "2 KB |";
        assertEquals(id, record.save());
        Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM tbl_files_data", null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals("2 KB |", FileRecord.findByPath("/sdcard/notes.txt").size);
    }
}
