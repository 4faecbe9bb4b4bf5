package app.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.util.ActivityHelper;

public final class FavoriteResultLogger implements ActivityResultCallback {

    public static final FavoriteResultLogger instance;
    @Override
    public final void onActivityResult(Object object) {
        ActivityResult activityResult = (ActivityResult)object;
        Intent intent = activityResult.getData();
        int resultCode = activityResult.getResultCode();
        ActivityHelper.instance.handleResult(resultCode, intent);
    }

    static {
        FavoriteResultLogger activityResultCallback = new FavoriteResultLogger();
        instance = activityResultCallback;
    }
}
