package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public abstract class BaseAboutBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView versionView;

    public BaseAboutBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView copyrightText, final ImageView aboutImage, final Toolbar toolbar, final TextView appNameText, final TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = copyrightText;
        this.toolbar = toolbar;
        this.versionView = versionText;
    }

    public static final int DEFAULT_VIEW_ID = 0;

    @NonNull
    public static BaseAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates R.layout.activity_about with a null parent and attachToParent false, so the
        // caller must attach the returned binding's root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false);
    }
}
