/*
 * Click listener that sends a tap on its view to the held TermsOfServicesActivity's back handling,
 * making the view act like the back key.
 */
package app.activity;

import android.view.View;

import com.dalrilia.pdf.activities.TermsOfServicesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsBackListener implements View.OnClickListener {
    public final TermsOfServicesActivity activity;
    public TermsBackListener(TermsOfServicesActivity termsOfServicesActivity) {
        this.activity = termsOfServicesActivity;
    }

    @Override
    public final void onClick(View view) {
        // Throws before going back if the held activity is null.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.onBackPressed();
    }
}
