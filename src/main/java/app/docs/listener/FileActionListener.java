/*
 * Callbacks for share, item click and favorite toggle on file records. The selection and list-size
 * hooks default to doing nothing, so implementers may skip them.
 */
package app.docs.listener;

import app.data.FileRecord;

public interface FileActionListener {
    void onShareClick(FileRecord fileRecord);

    void onItemClick(int position, FileRecord fileRecord);

    void onFavoriteClick(FileRecord fileRecord, boolean isFavorite);

    default void onItemSelected(int position) {
    }

    default void onEmptyStateChanged(int listSize) {
    }
}
