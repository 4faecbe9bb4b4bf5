package app.activity;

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
    public final void onActivityResult(ActivityResult object) {
        MainActivity mainActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)object;
        int n2 = MainActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        try {
            int n3 = activityResult.getResultCode();
            if (n3 == -1) {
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
