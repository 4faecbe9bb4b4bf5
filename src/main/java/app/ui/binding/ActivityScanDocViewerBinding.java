/*
 * Holds typed references to the scanned document viewer's toolbar, ad containers and ViewPager,
 * set once from views that a subclass resolves. inflate builds the binding from the
 * activity_scan_doc_viewer layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrilia.pdf.fileviewer.R;

public abstract class ActivityScanDocViewerBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout adsInnerLl;
    @NonNull
    public final FrameLayout adplaceholderFl;
    @NonNull
    public final ViewPager viewPager;

    public ActivityScanDocViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar,
        LinearLayout adsInnerLl,
        FrameLayout adplaceholderFl,
        ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.adsInnerLl = adsInnerLl;
        this.adplaceholderFl = adplaceholderFl;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityScanDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached to a parent here, so the caller must add getRoot() to a window
        // itself. DataBindingUtil returns the concrete binding class for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_scan_doc_viewer, null, false);
    }
}
