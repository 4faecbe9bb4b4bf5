package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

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
}
