/*
 * Forwards a click on whatever view it is attached to into the reader activity's back handling, so
 * the view acts like the system back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.DocumentReaderActivity;

public final class DocumentReaderBackListener
        implements View.OnClickListener {
    public final DocumentReaderActivity activity;

    public DocumentReaderBackListener(DocumentReaderActivity documentReaderActivity) {
        this.activity = documentReaderActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
