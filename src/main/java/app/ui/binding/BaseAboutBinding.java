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

    public BaseAboutBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView adView, final ImageView adView1, final Toolbar overflowIconView, final TextView overflowIconView1, final TextView overflowIconView2) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = adView;
        this.toolbar = overflowIconView;
        this.versionView = overflowIconView2;
    }

    public static final int DEFAULT_VIEW_ID = 0;

    @NonNull
    public static BaseAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false);
    }
}
