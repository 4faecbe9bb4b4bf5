/*
 * Click listener that sends a tap on its view to the held FavoriteActivity's back handling, so the
 * view acts like the back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.FavoriteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteBackListener implements View.OnClickListener {
    public final FavoriteActivity activity;
    public FavoriteBackListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before going back if the held activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
