/*
 * Holds typed references to the PDF viewer screen's toolbar, ad container views and PdfView, set
 * once from views that a subclass supplies to the constructor. inflate builds the binding from the
 * activity_pdf_viewer layout.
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

import com.dalrilia.pdf.fileviewer.R;

import pdfconfig.PdfView;

public abstract class ActivityPdfBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout adsInnerLl;
    @NonNull
    public final FrameLayout adplaceholderFl;
    @NonNull
    public final PdfView pdfView;

    public ActivityPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar,
        LinearLayout adsInnerLl,
        FrameLayout adplaceholderFl,
        PdfView pdfView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.adsInnerLl = adsInnerLl;
        this.adplaceholderFl = adplaceholderFl;
        this.pdfView = pdfView;
    }

    @NonNull
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the root detached, so the caller must set getRoot() as
        // content itself. DataBindingUtil returns the binding class that belongs to this layout.
        return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_viewer, null, false);
    }
}
