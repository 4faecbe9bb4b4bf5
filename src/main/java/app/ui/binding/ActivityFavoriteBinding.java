/*
 * Abstract data-binding base for the favorites layout. It holds the ad containers, the search box
 * and its clear button, the list, the progress include's binding, the toolbar, and separate
 * layouts for the with-data and without-data states. It also holds a bindable view model of type
 * FavoriteActivity.Placeholder. The constructor only stores views supplied by the implementing
 * subclass, and inflate() creates the binding through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.pdf.activities.FavoriteActivity;
import com.dalrilia.pdf.fileviewer.R;

public abstract class ActivityFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adplaceholderFl;
    @NonNull
    public final LinearLayout adsInnerLl;
    @NonNull
    public final ImageButton clearSearchButton;
    @NonNull
    public final RecyclerView favoriteList;
    /**
     * Binding of the included progress layout; the subclass passes invalidation, execution and
     * lifecycle owner down to it.
     */
    @NonNull
    public final BaseProgressBinding progressScreen;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The with-data and without-data layouts share a type, so passing them in the wrong order
     * would compile.
     */
    @NonNull
    public final RelativeLayout withDataLayout;
    @NonNull
    public final RelativeLayout withoutDataLayout;
    @Bindable
    public FavoriteActivity.Placeholder viewModel;

    /**
     * The subclass passes its slots in the order 9, 8, 6, 7, 1, 5, 2, 3, 4 to fill these
     * parameters, which differ from the slot numbering.
     */
    public ActivityFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adplaceholderFl,
        LinearLayout adsInnerLl,
        ImageButton clearSearchButton,
        RecyclerView favoriteList,
        BaseProgressBinding progressScreen,
        EditText searchEditText,
        Toolbar toolbar,
        RelativeLayout withDataLayout,
        RelativeLayout withoutDataLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adplaceholderFl = adplaceholderFl;
        this.adsInnerLl = adsInnerLl;
        this.clearSearchButton = clearSearchButton;
        this.favoriteList = favoriteList;
        this.progressScreen = progressScreen;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
        this.withDataLayout = withDataLayout;
        this.withoutDataLayout = withoutDataLayout;
    }

    public abstract void setViewModel(@Nullable FavoriteActivity.Placeholder viewModel);

    @NonNull
    public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_favorite, null, false);
    }
}
