/*
 * Click listener that sends a tap on its view to the held ShowFilesActivity's back handling,
 * making the view behave like the back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.ShowFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFilesBackListener
        implements View.OnClickListener {
    public final ShowFilesActivity activity;

    public ShowFilesBackListener(ShowFilesActivity showFilesActivity) {
        this.activity = showFilesActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before going back if the held activity is null.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.onBackPressed();
    }
}
