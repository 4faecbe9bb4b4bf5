/*
 * Result callback for MainActivity that reloads its file list through loadFiles(false), but only
 * when the started activity returns RESULT_OK. Any other result code leaves the list untouched.
 */
package app.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.dalrilia.pdf.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainResultListener implements ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        try {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                mainActivity.loadFiles(false);
            }
            return;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
    }
}
