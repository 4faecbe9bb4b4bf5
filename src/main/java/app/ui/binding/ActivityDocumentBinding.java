/*
 * Abstract data-binding base for the document layout. It holds the toolbar, the page carousel, the
 * page count text, the ad containers and the bound PageChangeListener. The constructor only stores
 * views supplied by the implementing subclass. The listener changes only through the abstract
 * setter, and the subclass uses it to route the add-page, share and delete clicks. inflate()
 * creates the binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

import alirezat775.lib.carouselview.CarouselView;
import base.PageChangeListener;

public abstract class ActivityDocumentBinding extends ViewDataBinding {
    /**
     * Read at click time, so swapping it needs no re-attaching of button listeners.
     */
    @Bindable
    public PageChangeListener mPageChangeListener;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CarouselView carouselView;
    @NonNull
    public final TextView tvPageCount;
    @NonNull
    public final LinearLayout adsInnerLl;
    @NonNull
    public final FrameLayout adplaceholderFl;

    /**
     * The views arrive in this order from the subclass's slots 1, 2, 3, 7 and 8.
     */
    public ActivityDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar,
        CarouselView carouselView,
        TextView tvPageCount,
        LinearLayout adsInnerLl,
        FrameLayout adplaceholderFl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.carouselView = carouselView;
        this.tvPageCount = tvPageCount;
        this.adsInnerLl = adsInnerLl;
        this.adplaceholderFl = adplaceholderFl;
    }

    public abstract void setPageChangeListener(@Nullable PageChangeListener pageChangeListener);

    @NonNull
    public static ActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_document, null, false);
    }
}
