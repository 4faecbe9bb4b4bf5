/*
 * Handles a tap on a grid row's favorite button for the record bound to that row. It first points
 * the adapter's shared favoriteIcon at this row's button, then reports the record to
 * FileActionListener.onFavoriteClick.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.FileRecord;

import app.docs.listener.FileActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class GridFavoriteListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final FileRecord item;

    public GridFavoriteListener(FileListAdapter fileListAdapter, RecyclerView.ViewHolder viewHolder, FileRecord fileRecord) {
        this.adapter = fileListAdapter;
        this.holder = viewHolder;
        this.item = fileRecord;
    }

    @Override
    public final void onClick(View view) {
        FileListAdapter fileListAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        FileRecord fileRecord = this.item;
        Intrinsics.checkNotNullParameter(fileListAdapter, "");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(fileRecord, "");
        // The cast requires a GridViewHolder. Setting favoriteIcon before the callback means a
        // later setFavoriteIcon call paints the tapped row, not whichever row was bound last.
        fileListAdapter.favoriteIcon = ((FileListAdapter.GridViewHolder) viewHolder).binding.favoriteButton;
        FileActionListener fileActionListener = fileListAdapter.listener;
        if (fileActionListener != null) {
            Intrinsics.checkNotNull(fileActionListener);
            // The flag is passed as true on every tap, whatever the record's current favorite
            // state.
            fileActionListener.onFavoriteClick(fileRecord, true);
        }
    }
}
