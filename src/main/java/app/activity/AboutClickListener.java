/*
 * Click listener that sends a tap on its view to the held AboutActivity's back handling, so the
 * view acts like the system back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.AboutActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before going back if the held activity is null.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.onBackPressed();
    }
}
