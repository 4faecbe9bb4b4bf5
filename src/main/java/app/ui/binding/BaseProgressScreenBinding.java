/*
 * Binding base for the external-file-handler screen. Its layout embeds the progress overlay, and
 * this class exposes that overlay as a nested BaseProgressBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public abstract class BaseProgressScreenBinding extends ViewDataBinding {

    @NonNull
    public final BaseProgressBinding progressBinding;

    public BaseProgressScreenBinding(final Object bindingComponent, final View root, final int localFieldCount, final BaseProgressBinding progressBinding) {
        super(bindingComponent, root, localFieldCount);
        this.progressBinding = progressBinding;
    }

    public static final int LAYOUT_ID = 0;

    @NonNull
    public static BaseProgressScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates R.layout.activity_external_file_handler with a null parent and without
        // attaching it, so the caller places the returned binding's root itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_external_file_handler, null, false);
    }
}
