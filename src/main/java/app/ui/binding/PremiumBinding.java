/*
 * Binds the premium screen. mapBindings fills a 23-slot array from the id table and the included
 * progress layout, and the constructor passes the slots to PremiumBindingBase. It then creates
 * five ActionClickListener instances numbered 1 to 5, and each of them calls back into onClick
 * with its number. setPremiumState stores the click target that onClick reads. executeBindings
 * attaches the listeners only when bit 4 is set, and it runs the included progress binding on
 * every pass. Dirty bits are 1 for a change in the included binding, 2 for a new state and 4 for a
 * full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalrilia.pdf.activities.PremiumActivity;
import com.dalrilia.pdf.activities.TermsOfServicesActivity;
import com.dalrilia.pdf.fileviewer.R;

import app.ads.manager.AppHelper;
import app.ui.click.ActionClickListener;

public class PremiumBinding extends PremiumBindingBase implements ActionClickListener.BindingHandler {
    
	@Nullable
	public static final IncludedLayouts INCLUDES = new IncludedLayouts(23);
	
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	
	@NonNull
	public final RelativeLayout mLifetimeLayout;
	
	@NonNull
	public final Button mMonthlyButton;
	
	@NonNull
	public final Button mLifetimeButton;
	
	@Nullable
	public final View.OnClickListener mMonthlyClick;
	
	@Nullable
	public final View.OnClickListener mGetProClick;

  @Nullable
  public final View.OnClickListener mLifetimeClick;

  @Nullable
  public final View.OnClickListener mTermsClick;
	
	@Nullable
	public final View.OnClickListener mBackClick;
	
	public long mDirtyFlags = -1L;
	
	static {
		// The transparent_progress_screen layout, included under root slot 0, is placed in slot 6.
		INCLUDES.setIncludes(0, new String[]{"transparent_progress_screen"}, new int[] {6}, new int[] {R.layout.transparent_progress_screen});
		// Slots 7 to 22 come from ids; slots 0 to 5 are not listed and are left to mapBindings.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.upper_rl, 7);
		sViewsWithIds.put(R.id.premium_imgv, 8);
		sViewsWithIds.put(R.id.getpro_ll, 9);
		sViewsWithIds.put(R.id.adfree_ll, 10);
		sViewsWithIds.put(R.id.all_features_ll, 11);
		sViewsWithIds.put(R.id.subMonthlyPriceTxtv, 12);
		sViewsWithIds.put(R.id.first_double_arrow, 13);
		sViewsWithIds.put(R.id.textView2, 14);
		sViewsWithIds.put(R.id.textView3, 15);
		sViewsWithIds.put(R.id.monthly_first_message_ll, 16);
		sViewsWithIds.put(R.id.monthly_msg_tv, 17);
		sViewsWithIds.put(R.id.monthly_second_message_ll, 18);
		sViewsWithIds.put(R.id.lifetime_parent_rl, 19);
		sViewsWithIds.put(R.id.inappPriceTxtv, 20);
		sViewsWithIds.put(R.id.second_double_arrow, 21);
		sViewsWithIds.put(R.id.terms_and_condition_rl, 22);
	}


  public PremiumBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 23, PremiumBinding.INCLUDES, PremiumBinding.sViewsWithIds));
  }

  private PremiumBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] objects) {
    // The 1 counts the included progress binding as local field 0. Slot 1 becomes mBackIcon, slot
    // 3 becomes mPriceLayout and slot 2 becomes mContentLayout.
    super(component, view, 1, (LinearLayout) objects[10], (LinearLayout) objects[11], (ImageView) objects[1], (ImageView) objects[13], (LinearLayout) objects[9], (TextView) objects[20], (RelativeLayout) objects[19], (RelativeLayout) objects[3], (ConstraintLayout) objects[2], (LinearLayout) objects[16], (TextView) objects[17], (LinearLayout) objects[18], (ImageView) objects[8], (BaseProgressBinding) objects[6], (ImageView) objects[21], (TextView) objects[12], (RelativeLayout) objects[22], (TextView) objects[14], (TextView) objects[15], (RelativeLayout) objects[7]);
    mDirtyFlags = -1L;
    mBackIcon.setTag(null);
    mPriceLayout.setTag(null);
    mLifetimeLayout = (RelativeLayout) objects[0];
    mLifetimeLayout.setTag(null);
    mMonthlyButton = (Button) objects[4];
    mMonthlyButton.setTag(null);
    mLifetimeButton = (Button) objects[5];
    mLifetimeButton.setTag(null);
    mContentLayout.setTag(null);
    // Registers the progress binding as a child, so its changes reach onFieldChange with local id
    // 0.
    setContainedBinding(mProgressBinding);
    setRootTag(view);
    // The numbers pick the onClick case: the monthly button's listener carries 4, so a tap on it
    // runs case 4.
    mMonthlyClick = new ActionClickListener(this, 4);
    mGetProClick = new ActionClickListener(this, 2);
    mLifetimeClick = new ActionClickListener(this, 5);
    mTermsClick = new ActionClickListener(this, 3);
    mBackClick = new ActionClickListener(this, 1);
    // Sets bit 4, so the first executeBindings attaches all five listeners.
    invalidateAll();
  }



@Override
	public final void onClick(int value, View paramView) {
		// ids match the ActionClickListener instances created in the constructor
		switch (value) {
			// From mBackIcon: finishes the activity with code 0.
			case 1: {
				// Each case checks for null, so taps made before setPremiumState do nothing.
				if (premiumState != null) {
					PremiumActivity.finishWithCode(premiumState.activity, 0);
				}
			} break;
			// From mContentLayout: clears the lifetime choice and lets the activity refresh its
			// state.
			case 2: {
				if (premiumState != null) {
					PremiumActivity activity = premiumState.activity;
					activity.lifetimeSelected = false;
					activity.updateState();
				}
			} break;
			// From mPriceLayout: selects the lifetime option and refreshes.
			case 3: {
				if (premiumState != null) {
					PremiumActivity activity = premiumState.activity;
					activity.lifetimeSelected = true;
					activity.updateState();
				}
			} break;
			// From the monthly button: opens TermsOfServicesActivity with a null extra.
			case 4: {
				if (premiumState != null) {
					PremiumActivity.ClickAction state = premiumState;
					state.activity.openActivity(TermsOfServicesActivity.class, null);
				}
			} break;
			// From the lifetime button: opens a help page through AppHelper.
			case 5:
			{
				if (premiumState != null) {
				PremiumActivity.ClickAction action = premiumState;
          // Creates the shared AppHelper on first use, then opens the page with the activity's
          // context.
          if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
          }
          AppHelper _this = AppHelper.instance;
          String url = "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en";

        _this.openUrl(action.activity.context, url);
        }
      } break;
		}
	}
	@Override
	public void setPremiumState(@Nullable PremiumActivity.ClickAction premiumState) {
		this.premiumState = premiumState;
		synchronized (this) {
			// Listeners read premiumState only when tapped, so a new value works without a rebind;
			// executeBindings never tests bit 2.
			mDirtyFlags |= 2L;
		}
		// 1 is the variable id of the click handler
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwards the owner so the included progress binding follows the same lifecycle.
		mProgressBinding.setLifecycleOwner(lifecycleOwner);
	}

  @SuppressWarnings("SuspiciousMethodCalls")
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0:
    // Local field 0 is the included progress binding, the one field counted in the constructor.
    return onChangeProgressBinding((BaseProgressBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgressBinding(BaseProgressBinding ProgressBinding, int fieldId) {
      // 0 means any property of the included progress binding
      if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings tests only bit 4, but hasPendingBindings reports true until
                    // the next pass.
                    mDirtyFlags |= 1L;
            }
            return true;
    }
    return false;
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so changes made during binding are kept for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll the flags are 4, and 4 & 4 is non-zero, so the listeners are set. After
    // only setPremiumState the flags are 2, and this block is skipped.
    if ((dirtyFlags & 0x4L) != 0) {
      this.mBackIcon.setOnClickListener(mBackClick);;
      this.mPriceLayout.setOnClickListener(mTermsClick);;
      this.mMonthlyButton.setOnClickListener(mMonthlyClick);;
      this.mLifetimeButton.setOnClickListener(mLifetimeClick);;
      this.mContentLayout.setOnClickListener(mGetProClick);;
    }
    // Runs on every pass, whatever the flags are.
    ViewDataBinding.executeBindingsOn(mProgressBinding);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if either this binding or the included one has work left.
    if (mProgressBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, which drops bits 1 and 2 in favour of a full rebind.
        mDirtyFlags = 0x4L;
    }
    mProgressBinding.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
   // Id 1 goes to setPremiumState, and a value of another type fails the cast. Any other id
   // returns false and stores nothing.
   if (1 == variableId) {        setPremiumState((PremiumActivity.ClickAction) variable);        }
    else  {
      variableSet = false;
      }
    return variableSet;
  }



}
