/*
 * Result callback for PermissionActivity. It ignores the returned result object and calls
 * proceedIfGranted(false) on each delivery, which leaves the permission check to the activity.
 */
package app.activity;

import androidx.activity.result.ActivityResultCallback;

import com.dalrilia.pdf.activities.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultListener implements ActivityResultCallback {
    public final PermissionActivity activity;
    public PermissionResultListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onActivityResult(Object object) {
        PermissionActivity permissionActivity = this.activity;
        Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        permissionActivity.proceedIfGranted(false);
    }
}
