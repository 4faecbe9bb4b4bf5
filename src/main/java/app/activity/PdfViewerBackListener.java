/*
 * Click listener that sends a tap on its view to the held PdfViewerActivity's back handling, so
 * the view behaves like the back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.PdfViewerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerBackListener
        implements View.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfViewerBackListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before going back if the held activity is null.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.onBackPressed();
    }
}
