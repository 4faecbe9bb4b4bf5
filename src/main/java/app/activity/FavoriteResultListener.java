/*
 * Handles the result of an activity started from the favorites screen. On RESULT_OK it removes the
 * file at the clicked position from the activity's list and pushes the shorter list into the
 * adapter. Once the list is empty, it swaps the data layout for the empty-state layout. It reads
 * and writes FavoriteActivity's fields directly, so clickedPosition must still point at the file
 * that was opened when the result arrives.
 */
package app.activity;

import android.app.Activity;
import android.view.View;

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
        Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
        try {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                // Records on the activity that an entry was removed.
                favoriteActivity.shouldReturnResult = true;
                // Looks up the record in the adapter's current data at clickedPosition, then
                // removes that record from files. The removal matches by equals, so if files holds
                // no equal record the list stays as it is.
                favoriteActivity.files.remove(favoriteActivity.adapter.dataList.get(favoriteActivity.clickedPosition));
                FileListAdapter fileListAdapter = favoriteActivity.adapter;
                if (fileListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAllFilesAdapter");
                    throw null;
                }
                fileListAdapter.setData(favoriteActivity.files);
                // With no files left, the data layout is hidden and the empty-state layout shown;
                // while entries remain, neither visibility changes.
                if (favoriteActivity.files.size() == 0) {
                    ActivityFavoriteBinding activityFavoriteBinding = favoriteActivity.binding;
                    if (activityFavoriteBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    activityFavoriteBinding.withDataLayout.setVisibility(View.GONE);
                    activityFavoriteBinding = favoriteActivity.binding;
                    if (activityFavoriteBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    activityFavoriteBinding.withoutDataLayout.setVisibility(View.VISIBLE);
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
