/*
 * Base binding for the file-list screen. It holds final references to the toolbar, the search
 * field and buttons, the sort and view buttons, the file list, the empty-state layout and an
 * included progress binding. The constructor sets each reference once from views a subclass has
 * already found. The bindable click state is set through an abstract setter, and inflate builds
 * the binding from the activity_show_files layout without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.pdf.activities.ShowFilesActivity;
import com.dalrilia.pdf.fileviewer.R;

public abstract class ShowFilesBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    @Bindable
    public ShowFilesActivity.ClickAction showFilesState;

    @NonNull
    public final FrameLayout mFrameLayout;
    @NonNull
    public final LinearLayout mBottomLayout;
    @NonNull
    public final RecyclerView mFilesList;
    @NonNull
    public final ImageButton mClearButton;
    @NonNull
    public final RelativeLayout mSearchLayout;
    @NonNull
    public final ImageButton mSortButton;
    @NonNull
    public final ImageButton mViewButton;
    @NonNull
    public final ImageButton mVoiceButton;
    @NonNull
    public final BaseProgressBinding mProgressBinding;
    @NonNull
    public final EditText mSearchField;
    @NonNull
    public final ImageView mSearchButton;
    @NonNull
    public final RelativeLayout mEmptyLayout;
    @NonNull
    public final View mDividerView;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final RelativeLayout mHeaderLayout;
    @NonNull
    public final RelativeLayout mFooterLayout;

  /**
   * Fields are filled by argument position, not by name: menuBtn becomes mClearButton, closeBtn
   * becomes mVoiceButton and advLayout becomes mBottomLayout. A subclass must therefore pass its
   * views in exactly this order.
   */
  public ShowFilesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adView, LinearLayout advLayout, LinearLayout bottomBar, RecyclerView filesListview, ImageButton menuBtn, RelativeLayout searchBar, ImageButton sortBtn, ImageView svgButton, ImageButton viewBtn, ImageButton closeBtn, BaseProgressBinding progressScreen, EditText searchFld, ImageView iconImg, RelativeLayout noDataMsg, View divider1, Toolbar toolbar, RelativeLayout topBar, RelativeLayout upperRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFrameLayout = adView;
    this.mBottomLayout = advLayout;
    this.mFilesList = filesListview;
    this.mClearButton = menuBtn;
    this.mSearchLayout = searchBar;
    this.mSortButton = sortBtn;
    this.mViewButton = viewBtn;
    this.mVoiceButton = closeBtn;
    this.mProgressBinding = progressScreen;
    this.mSearchField = searchFld;
    this.mSearchButton = iconImg;
    this.mEmptyLayout = noDataMsg;
    this.mDividerView = divider1;
    this.mToolbar = toolbar;
    this.mHeaderLayout = topBar;
    this.mFooterLayout = upperRl;
  }
  public abstract void setShowFilesState(@Nullable ShowFilesActivity.ClickAction showFilesState);

    @NonNull
    public static ShowFilesBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent set to false, the root is inflated detached. No
        // parent layout params are applied, and the caller must place the root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_show_files, null, false);
    }
}
