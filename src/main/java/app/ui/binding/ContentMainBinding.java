/*
 * Holds typed references to the main screen's views and one observable variable, state, of type
 * MainActivity.FilterClickHandler. The views are grouped into containers holding their text views,
 * image buttons and frames. A subclass finds the views in the inflated tree and passes them to the
 * constructor in a fixed order. That subclass also implements setState, which is how the variable
 * is supplied.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.activities.MainActivity;

public abstract class ContentMainBinding extends ViewDataBinding {
    /**
     * Every view field is non-null and final, so it is set once from the constructor and never
     * reassigned; callers can keep a reference to it for the life of the binding.
     */
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout itemContainer;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageButton favoriteButton;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final LinearLayout dateContainer;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout sizeContainer;
    @NonNull
    public final RelativeLayout menuContainer;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView pathText;
    @NonNull
    public final LinearLayout selectionContainer;
    @NonNull
    public final RelativeLayout checkContainer;
    @NonNull
    public final TextView checkText;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final RelativeLayout emptyContainer;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final TextView listText;
    @NonNull
    public final LinearLayout gridContainer;
    @NonNull
    public final RelativeLayout gridItemContainer;
    @NonNull
    public final TextView gridText;
    @NonNull
    public final TextView gridLabel;
    @NonNull
    public final LinearLayout sortContainer;
    @NonNull
    public final RelativeLayout sortItemContainer;
    @NonNull
    public final TextView sortText;
    @NonNull
    public final RelativeLayout upgradeBanner;
    @Bindable
    public MainActivity.FilterClickHandler state;

    /**
     * Parameters arrive in the order the subclass takes them from its bindings array. That order
     * must match exactly: many parameters share a type, so a swapped argument would still compile
     * but wire the wrong view to a field.
     */
    public ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer,
        LinearLayout headerContainer,
        RelativeLayout imageButton,
        TextView titleText,
        ImageView imageView,
        RelativeLayout itemContainer,
        TextView templateView,
        LinearLayout detailsContainer,
        TextView nameText,
        ImageButton favoriteButton,
        LinearLayout actionsContainer,
        ImageButton shareButton,
        LinearLayout dateContainer,
        TextView dateText,
        TextView progressBar,
        ImageView imageView2,
        LinearLayout sizeContainer,
        RelativeLayout menuContainer,
        TextView sizeText,
        TextView pathText,
        TextView btnAppOpen,
        ImageView imageView3,
        LinearLayout selectionContainer,
        RelativeLayout checkContainer,
        TextView checkText,
        ImageButton closeButton,
        FrameLayout bannerContainer,
        LinearLayout footerContainer,
        RelativeLayout imageButton3,
        TextView footerText,
        TextView grid,
        ImageView imageView4,
        LinearLayout progressContainer,
        RelativeLayout emptyContainer,
        TextView emptyText,
        RelativeLayout imageButton4,
        RelativeLayout upgradeBanner,
        RelativeLayout listContainer,
        TextView listText,
        TextView grid2,
        ImageView imageView5,
        LinearLayout gridContainer,
        RelativeLayout gridItemContainer,
        TextView gridText,
        TextView gridLabel,
        TextView sortLabel,
        ImageView imageView6,
        LinearLayout sortContainer,
        RelativeLayout sortItemContainer,
        TextView sortText
    ) {
        // The base class receives the component, the root and the local field count before any
        // view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.headerContainer = headerContainer;
        this.titleText = titleText;
        this.itemContainer = itemContainer;
        this.detailsContainer = detailsContainer;
        this.nameText = nameText;
        this.favoriteButton = favoriteButton;
        this.actionsContainer = actionsContainer;
        this.shareButton = shareButton;
        this.dateContainer = dateContainer;
        this.dateText = dateText;
        this.sizeContainer = sizeContainer;
        this.menuContainer = menuContainer;
        this.sizeText = sizeText;
        this.pathText = pathText;
        this.selectionContainer = selectionContainer;
        this.checkContainer = checkContainer;
        this.checkText = checkText;
        this.closeButton = closeButton;
        this.bannerContainer = bannerContainer;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        this.progressContainer = progressContainer;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.listContainer = listContainer;
        this.listText = listText;
        this.gridContainer = gridContainer;
        this.gridItemContainer = gridItemContainer;
        this.gridText = gridText;
        this.gridLabel = gridLabel;
        this.sortContainer = sortContainer;
        this.sortItemContainer = sortItemContainer;
        this.sortText = sortText;
        // The upgradeBanner parameter sits in the middle of the list but is assigned last; the
        // order of these assignments does not matter, because each one only stores a reference.
        this.upgradeBanner = upgradeBanner;
    }

    /**
     * Left abstract so the concrete binding decides how a new handler is stored; the annotation
     * allows null to be passed.
     */
    public abstract void setState(@Nullable MainActivity.FilterClickHandler State);
}
