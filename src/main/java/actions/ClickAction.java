/*
 * Routes a click to one of several activities by the integer code it was built with. The stored
 * owner is cast to the activity type that code expects.
 */
package actions;

import android.view.View;

import com.dalrilia.pdf.activities.CameraPreviewActivity;
import com.dalrilia.pdf.activities.DocumentActivity;
import com.dalrilia.pdf.activities.NotificationActivity;

public final class ClickAction implements View.OnClickListener {
    public final Object owner;
    public final int which;

    public ClickAction(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        // Only codes 3, 4 and 6 act, and any other code makes the click do nothing. The owner must
        // be the matching activity type, or the cast throws.
        switch (which) {
            case 3:
                ((CameraPreviewActivity) owner).saveAndExit();
                break;
            case 4:
                ((DocumentActivity) owner).getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                ((NotificationActivity) owner).onBackPressed();
                break;
        }
    }
}
