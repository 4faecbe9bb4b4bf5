/*
 * Feeds a RecyclerView with file rows, using either a compact list layout or a grid layout picked
 * by isListView. setData fills both the visible dataList and the fullDataList backup, search
 * rebuilds dataList from that backup, and onBindViewHolder reads dataList by position. Binding
 * fills in the name, size, date and a type icon, then wires the share, favorite and row taps to
 * small listener classes that forward to the FileActionListener. favoriteIcon is shared state:
 * binding and the favorite listeners point it at one row's button, and setFavoriteIcon then paints
 * that button.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.manager.DocumentStorage;
import app.data.FileRecord;
import app.ui.binding.FileItemBindingBase;
import app.ui.binding.FileItemCompactBindingBase;

import app.docs.listener.FileActionListener;

import com.dalrilia.pdf.fileviewer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Intrinsics;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows currently shown. getItemCount and onBindViewHolder index into it, and search replaces
     * its contents.
     */
    public ArrayList<FileRecord> dataList = new ArrayList<>();
    /**
     * Unfiltered copy, so search can rebuild dataList from scratch on each call. Only setData
     * changes it.
     */
    public ArrayList<FileRecord> fullDataList = new ArrayList<>();
    /**
     * Holds whichever row's favorite button was bound or tapped last. setFavoriteIcon paints this
     * view, and its null check throws if no row has been bound yet.
     */
    public ImageView favoriteIcon;
    /**
     * Sets the layout of every row: true gives view type 1 (list) and false gives view type 2
     * (grid).
     */
    public boolean isListView = true;
    /**
     * Receives share, favorite and row taps. It may be null, and then the click listeners do
     * nothing.
     */
    public FileActionListener listener;

    /**
     * When empty, setFavoriteIcon uses the plain favorites icon for every file. Any other value
     * switches to colors chosen by file type.
     */
    public String filter = "";

    /**
     * activity is only null-checked and is not kept. A null filter throws before any field is set,
     * and the error names it showAll.
     */
    public FileListAdapter(Activity activity, FileActionListener fileActionListener, String filter, boolean isListView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(filter, "showAll");
        this.listener = fileActionListener;
        this.filter = filter;
        this.isListView = isListView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setData(ArrayList<FileRecord> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "data");
        this.dataList.clear();
        this.fullDataList.clear();
        this.dataList.addAll(arrayList);
        this.fullDataList.addAll(arrayList);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void search(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.dataList.clear();
        if (TextUtils.isEmpty(str)) {
            this.dataList.addAll(this.fullDataList);
        } else {
            Iterator<FileRecord> it = this.fullDataList.iterator();
            while (it.hasNext()) {
                FileRecord next = it.next();
                String str2 = next.name;
                // A record with a null name makes this check throw, so every record needs a name
                // once a non-empty search runs.
                Intrinsics.checkNotNull(str2);
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // Both the name and the query are lowercased with the same default locale, which
                // makes the match case-insensitive.
                String lowerCase = str2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                String lowerCase2 = str.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                // The false flag turns off the library's own case folding, because both sides were
                // already lowercased above.
                if (kotlin.text.StringsKt.contains(lowerCase, lowerCase2, false)) {
                    this.dataList.add(next);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Paints favoriteIcon for a favorited file with extension str. With an empty filter it always
     * uses the plain favorites icon and ignores the extension. Otherwise it uses red for .pdf,
     * orange for .ppt and .pptx, purple for .txt, and green for .xls and .xlsx.
     */
    public final void setFavoriteIcon(String str) {
        String str2 = this.filter;
        DocumentStorage.Companion companion = DocumentStorage.Companion;
        if (Intrinsics.areEqual(str2, "")) {
            ImageView imageView = this.favoriteIcon;
            Intrinsics.checkNotNull(imageView);
            imageView.setImageResource(R.drawable.ic_favorites);
            return;
        }
        // Tint the favorite icon by file type; Word files fall through to dark blue
        switch (str) {
            case ".doc":
                break;
            case ".pdf": {
                ImageView imageView4 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView4);
                imageView4.setImageResource(R.drawable.ic_favorite_red);
                return;
            }
            case ".ppt": {
                ImageView imageView3 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView3);
                imageView3.setImageResource(R.drawable.ic_favorite_orange);
                return;
            }
            case ".pptx": {
                ImageView imageView3 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView3);
                imageView3.setImageResource(R.drawable.ic_favorite_orange);
                return;
            }
            case ".txt": {
                ImageView imageView5 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView5);
                imageView5.setImageResource(R.drawable.ic_favorite_purple);
                return;
            }
            case ".xls": {
                ImageView imageView2 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView2);
                imageView2.setImageResource(R.drawable.ic_favorite_green);
                return;
            }
            case ".docx":
                break;
            case ".xlsx": {
                ImageView imageView2 = this.favoriteIcon;
                Intrinsics.checkNotNull(imageView2);
                imageView2.setImageResource(R.drawable.ic_favorite_green);
                return;
            }
            default:
                // The match is exact and case-sensitive, so any other extension, such as ".PDF",
                // leaves the icon's current image in place.
                return;
        }
        ImageView imageView6 = this.favoriteIcon;
        Intrinsics.checkNotNull(imageView6);
        imageView6.setImageResource(R.drawable.ic_favorite_dark_blue);
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets the same type. onBindViewHolder casts the holder according to this
        // type, so a holder must have been created while isListView had the same value.
        return this.isListView ? 1 : 2;
    }

    @Override
    @SuppressLint({"", "InflateParams"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        int itemViewType = getItemViewType(i);
        ArrayList<FileRecord> arrayList = this.dataList;
        FileRecord fileRecord = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(fileRecord, "mDataList[position]");
        FileRecord fileRecord2 = fileRecord;
        // Type 2 is the grid. A type other than 1 or 2 binds nothing.
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
                gridViewHolder.binding.nameText.setText(fileRecord2.name);
                gridViewHolder.binding.sizeText.setText(fileRecord2.size);
                gridViewHolder.binding.dateText.setText(fileRecord2.date);
                // A null or unlisted extension leaves fileIcon unchanged, so a recycled row keeps
                // the previous file's icon.
                String str = fileRecord2.extension;
                if (str != null) {
                    switch (str) {
                        case ".doc":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_word_file);
                            break;
                        case ".pdf":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_pdf_file);
                            break;
                        case ".ppt":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_ppt_file);
                            break;
                        case ".txt":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_text_file);
                            break;
                        case ".xls":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_xlsx_file);
                            break;
                        case ".docx":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_word_file);
                            break;
                        case ".pptx":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_ppt_file);
                            break;
                        case ".xlsx":
                            gridViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_xlsx_file);
                            break;
                        default:
                            break;
                    }
                }
                // Must be set before setFavoriteIcon runs, because that method paints whatever
                // view favoriteIcon holds.
                this.favoriteIcon = gridViewHolder.binding.favoriteButton;
                // Comparing with Boolean.TRUE treats a null favorite as not favorite, which gives
                // the grey icon.
                if (Intrinsics.areEqual(fileRecord2.favorite, Boolean.TRUE)) {
                    String str2 = fileRecord2.extension;
                    // A favorited record with a null extension throws here.
                    Intrinsics.checkNotNull(str2);
                    setFavoriteIcon(str2);
                } else {
                    gridViewHolder.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_grey);
                }
                // Each bind installs new listeners that replace those of the row's previous
                // record, so a tap acts on the record currently shown.
                gridViewHolder.binding.shareButton.setOnClickListener(new GridItemClickListener(this, fileRecord2));
                gridViewHolder.binding.favoriteButton.setOnClickListener(new GridFavoriteListener(this, viewHolder, fileRecord2));
                gridViewHolder.binding.mainLayout.setOnClickListener(new GridItemMenuListener(this, i, fileRecord2));
            }
        } else {
            // The list branch follows the same steps as the grid branch, using the compact list
            // binding.
            ListViewHolder listViewHolder = (ListViewHolder) viewHolder;
            listViewHolder.binding.nameText.setText(fileRecord2.name);
            listViewHolder.binding.sizeText.setText(fileRecord2.size);
            listViewHolder.binding.dateText.setText(fileRecord2.date);
            String str3 = fileRecord2.extension;
            if (str3 != null) {
                switch (str3) {
                    case ".doc":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_word_file);
                        break;
                    case ".pdf":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_pdf_file);
                        break;
                    case ".ppt":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_ppt_file);
                        break;
                    case ".txt":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_text_file);
                        break;
                    case ".xls":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_xlsx_file);
                        break;
                    case ".docx":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_word_file);
                        break;
                    case ".pptx":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_ppt_file);
                        break;
                    case ".xlsx":
                        listViewHolder.binding.fileIcon.setImageResource(R.drawable.ic_xlsx_file);
                        break;
                    default:
                        break;
                }
            }
            // Same ordering rule as in the grid branch: favoriteIcon must point at this row's
            // button before setFavoriteIcon paints it.
            this.favoriteIcon = listViewHolder.binding.favoriteButton;
            if (Intrinsics.areEqual(fileRecord2.favorite, Boolean.TRUE)) {
                String str4 = fileRecord2.extension;
                Intrinsics.checkNotNull(str4);
                setFavoriteIcon(str4);
            } else {
                listViewHolder.binding.favoriteButton.setImageResource(R.drawable.ic_favorite_grey);
            }
            listViewHolder.binding.shareButton.setOnClickListener(new ListItemClickListener(this, fileRecord2));
            listViewHolder.binding.favoriteButton.setOnClickListener(new ListFavoriteListener(this, viewHolder, fileRecord2));
            // i is the position at bind time. It indexes dataList, which is the filtered list
            // while a search is active, not fullDataList.
            listViewHolder.binding.mainLayout.setOnClickListener(new ListItemMenuListener(this, i, fileRecord2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i != 1) {
            if (i != 2) {
                Intrinsics.checkNotNull(null);
                throw new KotlinNothingValueException();
            }
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            FileItemBindingBase fileItemBinding = DataBindingUtil.inflate(from, R.layout.grid_item_files, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(fileItemBinding, "");
            return new GridViewHolder(fileItemBinding);
        }

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        FileItemCompactBindingBase fileItemCompactBinding = DataBindingUtil.inflate(from, R.layout.list_item_files, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(fileItemCompactBinding, "");
        return new ListViewHolder(fileItemCompactBinding);
    }

    /**
     * Keeps the grid binding so that onBindViewHolder and GridFavoriteListener can reach its views
     * directly.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public FileItemBindingBase binding;

        public GridViewHolder(FileItemBindingBase fileItemBinding) {
            super(fileItemBinding.getRoot());
            this.binding = fileItemBinding;
        }
    }

    /**
     * Keeps the compact list binding so that onBindViewHolder and ListFavoriteListener can reach
     * its views directly.
     */
    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public FileItemCompactBindingBase binding;

        public ListViewHolder(FileItemCompactBindingBase fileItemCompactBinding) {
            super(fileItemCompactBinding.getRoot());
            this.binding = fileItemCompactBinding;
        }
    }
}
