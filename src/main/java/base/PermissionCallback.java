/*
 * Handles the camera permission dialogs of CameraPreviewActivity, with which picking the dialog.
 * On the positive button, 0 requests the CAMERA permission, 1 opens this app's details page in
 * system settings, and 2 finishes the activity. The negative button finishes the activity for
 * every value of which except 2.
 */
package base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalrilia.pdf.activities.CameraPreviewActivity;

import app.ads.callback.DialogCallback;

public final class PermissionCallback implements DialogCallback {
    public final CameraPreviewActivity activity;
    public final int which;

    public PermissionCallback(CameraPreviewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onPositiveClick() {
        switch (which) {
            case 0:
                activity.permissionLauncher.launch(Manifest.permission.CAMERA);
                break;
            case 1:
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                break;
            case 2:
                activity.finish();
                break;
        }
    }

    @Override
    public final void onNegativeClick() {
        if (which != 2) {
            activity.finish();
        }
    }
}
