/*
 * Stateless shared callback that passes an activity result's code and data Intent to
 * ActivityHelper.instance.handleResult. It does not check the result code itself.
 */
package app.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.ActivityHelper;

public final class FavoriteVoiceResultCallback implements ActivityResultCallback {

    /**
     * Single instance built in the static initializer; with no state, the same object can be
     * reused for each registration.
     */
    public static final FavoriteVoiceResultCallback instance;
    @Override
    public final void onActivityResult(Object object) {
        ActivityResult activityResult = (ActivityResult)object;
        Intent intent = activityResult.getData();
        int resultCode = activityResult.getResultCode();
        ActivityHelper.instance.handleResult(resultCode, intent);
    }

    static {
        FavoriteVoiceResultCallback activityResultCallback = new FavoriteVoiceResultCallback();
        instance = activityResultCallback;
    }
}
