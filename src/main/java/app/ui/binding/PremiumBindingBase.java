/*
 * Abstract base for the premium binding. It holds the bindable premiumState and seven of the
 * twenty views its constructor receives, stored under names that differ from the parameters:
 * lifetimeRl becomes mPriceLayout and inappPriceTxtv becomes mTitleText. All other views are
 * dropped. The static inflate builds the activity_premium layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.activities.PremiumActivity;
import com.dalrilia.pdf.fileviewer.R;

public abstract class PremiumBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    @Bindable
    public PremiumActivity.ClickAction premiumState;

    @NonNull
    public final ImageView mBackIcon;
    @NonNull
    public final TextView mTitleText;
    @NonNull
    public final RelativeLayout mPriceLayout;
    @NonNull
    public final ConstraintLayout mContentLayout;
    @NonNull
    public final TextView mSubtitleText;
    @NonNull
    public final BaseProgressBinding mProgressBinding;
    @NonNull
    public final TextView mFooterText;



  public PremiumBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout adfreeLl, LinearLayout allFeaturesLl, ImageView backIcon, ImageView firstDoubleArrow, LinearLayout getproLl, TextView inappPriceTxtv, RelativeLayout lifetimeParentRl, RelativeLayout lifetimeRl, ConstraintLayout mainCl, LinearLayout monthlyFirstMessageLl, TextView monthlyMsgTv, LinearLayout monthlySecondMessageLl, ImageView premiumImgv, BaseProgressBinding progressScreen, ImageView secondDoubleArrow, TextView subMonthlyPriceTxtv, RelativeLayout termsAndConditionRl, TextView textView2, TextView textView3, RelativeLayout upperRl) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor stores seven of the twenty view parameters; the others are dropped.
    this.mBackIcon = backIcon;
    this.mTitleText = inappPriceTxtv;
    this.mPriceLayout = lifetimeRl;
    this.mContentLayout = mainCl;
    this.mSubtitleText = monthlyMsgTv;
    this.mProgressBinding = progressScreen;
    this.mFooterText = subMonthlyPriceTxtv;
  }
  /**
   * The subclass stores the value and marks bit 2 before requesting a rebind.
   */
  public abstract void setPremiumState(@Nullable PremiumActivity.ClickAction premiumState);

    @NonNull
    public static PremiumBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the caller must add the returned root view
        // to a window or container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_premium, null, false);
    }
}
