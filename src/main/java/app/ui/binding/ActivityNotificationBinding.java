/*
 * Abstract data-binding base for the notification screen layout. It holds the toolbar, the ad
 * containers, an image, title and body text views, and two buttons. It also holds a nullable
 * clickHandler of type ScreenActionListener, which the subclass sets through the abstract setter.
 * The constructor only stores views supplied by the subclass, and inflate() creates the binding
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

import common.ScreenActionListener;

public abstract class ActivityNotificationBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout adsInnerLl;
    @NonNull
    public final FrameLayout adplaceholderFl;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;
    @NonNull
    public final Button speakButton;
    @NonNull
    public final Button shareButton;
    @Nullable
    public ScreenActionListener clickHandler;

    /**
     * The subclass must pass views in this exact order. The two TextViews and the two Buttons
     * share types, so a swap would compile and wire the wrong view.
     */
    public ActivityNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar,
        LinearLayout adsInnerLl,
        FrameLayout adplaceholderFl,
        ImageView imageView,
        TextView titleView,
        TextView bodyView,
        Button speakButton,
        Button shareButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.adsInnerLl = adsInnerLl;
        this.adplaceholderFl = adplaceholderFl;
        this.imageView = imageView;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.speakButton = speakButton;
        this.shareButton = shareButton;
    }

    public abstract void setClickHandler(@Nullable ScreenActionListener clickHandler);

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_notification, null, false);
    }
}
