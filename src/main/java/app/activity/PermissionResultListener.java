package app.activity;

import androidx.activity.result.ActivityResult;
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
        ActivityResult activityResult = (ActivityResult)object;
        int n2 = PermissionActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        permissionActivity.proceedIfGranted(false);
    }
}
