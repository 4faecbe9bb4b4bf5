/*
 * Dialog callback for PdfViewerActivity in which only which equal to 2 does anything. Its positive
 * button sets RESULT_OK and finishes the activity. Every other case, and the negative button, do
 * nothing.
 */
package callbacks;

import android.app.Activity;

import com.dalrilia.pdf.activities.PdfViewerActivity;

import app.ads.callback.DialogCallback;

public final class DialogResultHandler implements DialogCallback {
    public final PdfViewerActivity activity;
    public final int which;

    public DialogResultHandler(PdfViewerActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onPositiveClick() {
        if (which == 2) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void onNegativeClick() {
    }
}
