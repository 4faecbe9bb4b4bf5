/*
 * Stateless shared callback that passes an activity result's code and data Intent to
 * ActivityHelper.instance.handleResult. The result code is not checked here.
 */
package app.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.ActivityHelper;

public final class ShowFilesVoiceResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Single instance built in the static initializer; it holds no state, so it can be reused.
     */
    public static final ShowFilesVoiceResultCallback instance;
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        Intent intent = activityResult.getData();
        int resultCode = activityResult.getResultCode();
        ActivityHelper.instance.handleResult(resultCode, intent);
    }

    static {
        ShowFilesVoiceResultCallback activityResultCallback = new ShowFilesVoiceResultCallback();
        instance = activityResultCallback;
    }
}
