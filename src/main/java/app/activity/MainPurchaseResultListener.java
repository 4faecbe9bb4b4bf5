/*
 * Handles the result returned from a purchase screen that the main activity launched. When the
 * returned extras carry a true "purchased" flag, the activity switches to its premium state. Any
 * exception while reading the result is logged and reported to the user as a general error toast
 * through a shared helper.
 */
package app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.manager.AppHelper;

import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.fileviewer.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainPurchaseResultListener implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public MainPurchaseResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult object) {
        MainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)object;
        int n2 = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        try {
            Intent intent = activityResult.getData();
            // A cancelled or empty result has no data or extras, so nothing changes and the method
            // returns quietly.
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle3 = intent.getExtras();
                Intrinsics.checkNotNull(bundle3);
                boolean bl2 = bundle3.getBoolean("purchased", false);
                if ((bl2)) {
                    mainActivity.showPremiumState();
                }
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // The helper singleton is created on demand, so the error toast can be shown even if
            // nothing created it earlier.
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AppHelper appHelper = AppHelper.instance;
            appHelper.showToast(this.activity.context, this.activity.getString(R.string.error_occurred_general_msg));
        }
    }
}
