/*
 * Data-binding class for the native ad layout. The static id table assigns each view a slot in the
 * array that ViewDataBinding.mapBindings fills from the inflated view. The private constructor
 * hands those slots to the base class and keeps slot 0 as the root ad layout. The dirty-flag
 * methods track whether a rebind is pending; with no variables declared, executeBindings only
 * clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class NativeAdViewBinding extends NativeAdViewBindingBase {
  
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	@NonNull
	public final NativeAdLayout mAdLayout;
	
	public long mDirtyFlags = -1L;
	
	static {
		sViewsWithIds.put(R.id.ad_parent_rl, 1);
		sViewsWithIds.put(R.id.header_ll, 2);
		sViewsWithIds.put(R.id.native_ad_icon, 3);
		sViewsWithIds.put(R.id.native_ad_title, 4);
		sViewsWithIds.put(R.id.native_ad_sponsored_label, 5);
		sViewsWithIds.put(R.id.native_ad_media, 6);
		sViewsWithIds.put(R.id.native_ad_body, 7);
		sViewsWithIds.put(R.id.bottom_options_rl, 8);
		sViewsWithIds.put(R.id.ad_call_to_action, 9);
		sViewsWithIds.put(R.id.ad_choices_container, 10);
		sViewsWithIds.put(R.id.shimmer_view, 11);
	}

  public NativeAdViewBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    // 12 is the root plus the eleven listed ids; null means there are no included layouts.
    this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
  }

  private NativeAdViewBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] objects) {
    // Each cast follows the slot numbers in sViewsWithIds, e.g. objects[9] is the view with id
    // ad_call_to_action. The 0 means no observable fields are tracked.
    super(component, view, 0, (Button) objects[9], (LinearLayout) objects[10], (RelativeLayout) objects[1], (RelativeLayout) objects[8], (LinearLayout) objects[2], (TextView) objects[7], (MediaView) objects[3], (MediaView) objects[6], (TextView) objects[5], (TextView) objects[4], (ShimmerRecyclerView) objects[11]);

    mDirtyFlags = -1L;
    this.mAdLayout = (NativeAdLayout) objects[0];
    this.mAdLayout.setTag(null);
    setRootTag(view);
    // Sets flag 1 and schedules a rebind, so hasPendingBindings reports true until executeBindings
    // runs.
    invalidateAll();
  }


  @Override
  public void executeBindings() {
    synchronized(this) {
    mDirtyFlags = 0;
}
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored; the result is true for every id.
    boolean variableSet = true;
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change never marks this binding dirty.
    return false;
  }
}
