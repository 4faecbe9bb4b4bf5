/*
 * Forwards a tap on a list row's share button to FileActionListener.onShareClick, with the record
 * captured when the row was bound.
 */
package app.adapter;

import android.view.View;

import app.data.FileRecord;

import app.docs.listener.FileActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final FileRecord item;

    public ListItemClickListener(FileListAdapter fileListAdapter, FileRecord fileRecord) {
        this.adapter = fileListAdapter;
        this.item = fileRecord;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter fileListAdapter = this.adapter;
        FileRecord fileRecord = this.item;
        Intrinsics.checkNotNullParameter(fileListAdapter, "");
        Intrinsics.checkNotNullParameter(fileRecord, "");
        FileActionListener fileActionListener = fileListAdapter.listener;
        // The adapter's listener is read at tap time, so a listener set after binding still gets
        // the tap. With none set, the tap is ignored.
        if (fileActionListener != null) {
            Intrinsics.checkNotNull(fileActionListener);
            fileActionListener.onShareClick(fileRecord);
        }
    }
}
