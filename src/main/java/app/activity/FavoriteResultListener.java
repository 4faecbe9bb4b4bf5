package app.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.FileListAdapter;
import app.ui.binding.ActivityFavoriteBinding;

import com.dalrilia.pdf.activities.FavoriteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteResultListener implements ActivityResultCallback {
    public final FavoriteActivity activity;
    public FavoriteResultListener(FavoriteActivity favoriteActivity) {
        this.activity = favoriteActivity;
    }
    @Override
    public final void onActivityResult(Object object) {
        FavoriteActivity favoriteActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)object;
        int n2 = FavoriteActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
        try {
            int n3 = activityResult.getResultCode();
            if (n3 == -1) {
                favoriteActivity.shouldReturnResult = true;
                favoriteActivity.files.remove(favoriteActivity.adapter.dataList.get(favoriteActivity.clickedPosition));
                FileListAdapter fileListAdapter = favoriteActivity.adapter;
                if (fileListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllFilesAdapter");
                    throw null;
                }
                fileListAdapter.setData(favoriteActivity.files);
                n3 = favoriteActivity.files.size();
                if (n3 == 0) {
                    ActivityFavoriteBinding activityFavoriteBinding = favoriteActivity.binding;
                    if (activityFavoriteBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    activityFavoriteBinding.withDataLayout.setVisibility(8);
                    activityFavoriteBinding = favoriteActivity.binding;
                    if (activityFavoriteBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    activityFavoriteBinding.withoutDataLayout.setVisibility(0);
                }
            }
            return;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
    }
}
