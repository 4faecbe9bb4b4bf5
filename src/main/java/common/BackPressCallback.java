/*
 * One back-press handler shared by several screens. which selects the behaviour and owner is cast
 * to the matching activity, so the two must be given as a matching pair. Cases exist for 0, 1, 3
 * and 4; any other value makes back do nothing. It is created enabled, so it intercepts back as
 * soon as it is registered.
 */
package common;

import androidx.activity.OnBackPressedCallback;

import com.dalrilia.pdf.activities.CameraPreviewActivity;
import com.dalrilia.pdf.activities.DocumentActivity;
import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.NotificationActivity;
import com.dalrilia.pdf.activities.PdfViewerActivity;

public final class BackPressCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int which;

    public BackPressCallback(Object owner, int which) {
        super(true);
        this.owner = owner;
        this.which = which;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (which) {
            case 0:
                ((CameraPreviewActivity) owner).saveAndExit();
                break;
            case 1:
                DocumentActivity documentActivity = (DocumentActivity) owner;
                documentActivity.finish();
                documentActivity.showAdOrFinish();
                break;
            case 3:
                NotificationActivity notificationActivity = (NotificationActivity) owner;
                // Opens the main screen before finishing, so back from a notification leads to
                // home.
                notificationActivity.openActivity(MainActivity.class, null);
                notificationActivity.finish();
                break;
            case 4:
                ((PdfViewerActivity) owner).finishWithResult();
                break;
        }
    }
}
