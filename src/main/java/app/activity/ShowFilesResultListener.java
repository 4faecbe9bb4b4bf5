package app.activity;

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
    public final void onActivityResult(ActivityResult object) {
        ShowFilesActivity showFilesActivity = this.activity;
        ActivityResult activityResult = (ActivityResult)object;
        int n2 = ShowFilesActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(showFilesActivity, "this$0");
        try {
            int n3 = activityResult.getResultCode();
            if (n3 == -1) {
                showFilesActivity.setShouldSetResult(true);
                showFilesActivity.files.remove(showFilesActivity.getSelectedFile());
                FileListAdapter fileListAdapter = showFilesActivity.getAdapter();
                if (fileListAdapter != null) {
                    fileListAdapter.setData(showFilesActivity.files);
                }
                if (showFilesActivity.files.size() == 0) {
                    ShowFilesBindingBase showFilesBindingBase = showFilesActivity.mActivityBinding;
                    if (showFilesBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    showFilesBindingBase.mHeaderLayout.setVisibility(8);
                    showFilesBindingBase = showFilesActivity.mActivityBinding;
                    if (showFilesBindingBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                        throw null;
                    }
                    showFilesBindingBase.mFooterLayout.setVisibility(0);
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
