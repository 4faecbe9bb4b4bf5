/*
 * Dialog callback that asks for one runtime permission when the user confirms. A positive click
 * requests the stored permission with the stored request code, and the activity receives the
 * result.
 */
package app.activity;

import androidx.core.app.ActivityCompat;

import com.dalrilia.pdf.activities.PermissionActivity;

import app.ads.callback.DialogCallback;

public final class PermissionRequester implements DialogCallback {

    public final PermissionActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequester(final PermissionActivity activity, final String permission, final int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    /**
     * Declining makes no request, so no permission result arrives for this code.
     */
    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onPositiveClick() {
        ActivityCompat.requestPermissions(this.activity, new String[]{this.permission}, this.requestCode);
    }

}
