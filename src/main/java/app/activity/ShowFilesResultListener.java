/*
 * Handles a RESULT_OK from an activity started by ShowFilesActivity. It flags the activity,
 * removes its selected file from the shown list and refreshes the adapter. When the list becomes
 * empty, it hides mHeaderLayout and shows mFooterLayout.
 */
package app.activity;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapter.FileListAdapter;
import app.ui.binding.ShowFilesBindingBase;

import com.dalrilia.pdf.activities.ShowFilesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowFilesResultListener implements ActivityResultCallback<ActivityResult> {
    public final ShowFilesActivity activity;

    public ShowFilesResultListener(ShowFilesActivity showFilesActivity) {
        this.activity = showFilesActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        ShowFilesActivity showFilesActivity = this.activity;
        Intrinsics.checkNotNullParameter(showFilesActivity, "this$0");
        try {
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                showFilesActivity.setShouldSetResult(true);
                // Relies on getSelectedFile() still naming the file that was opened. A record with
                // no equal entry leaves files unchanged.
                showFilesActivity.files.remove(showFilesActivity.getSelectedFile());
                FileListAdapter fileListAdapter = showFilesActivity.getAdapter();
                // A missing adapter is simply skipped; a missing binding below throws instead.
                if (fileListAdapter != null) {
                    fileListAdapter.setData(showFilesActivity.files);
                }
                // Only an empty list changes visibility; while entries remain, both layouts stay
                // as they are.
                if (showFilesActivity.files.size() == 0) {
                    ShowFilesBindingBase showFilesBindingBase = showFilesActivity.mActivityBinding;
                    if (showFilesBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    showFilesBindingBase.mHeaderLayout.setVisibility(View.GONE);
                    showFilesBindingBase = showFilesActivity.mActivityBinding;
                    if (showFilesBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    showFilesBindingBase.mFooterLayout.setVisibility(View.VISIBLE);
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
