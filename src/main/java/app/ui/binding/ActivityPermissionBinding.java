/*
 * Base binding for the permission screen, built by inflate from the activity_permission layout
 * without a parent. It keeps a callback in the bindable mBinderManager field, and setViewModel is
 * left for a subclass to implement.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.activities.PermissionActivity;
import com.dalrilia.pdf.fileviewer.R;

public abstract class ActivityPermissionBinding extends ViewDataBinding {
    @Bindable
    public PermissionActivity.EmptyCallback mBinderManager;

    public ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView permissionImgv,
        TextView permissionTxtv
    ) {
        // permissionImgv and permissionTxtv are not stored here, so these two views are reachable
        // only through the root view.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PermissionActivity.EmptyCallback viewModel);

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_permission, null, false);
    }
}
