/*
 * Abstract base for the native ad binding. Its constructor accepts every mapped view but passes
 * only the component, root and local field count to ViewDataBinding, so none of the views are kept
 * here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.ads.MediaView;

public abstract class NativeAdViewBindingBase extends ViewDataBinding {

  public NativeAdViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button adCallToActionButton, LinearLayout adChoicesContainer, RelativeLayout adParentLayout, RelativeLayout bottomOptionsLayout, LinearLayout headerLayout, TextView nativeAdBody, MediaView nativeAdIcon, MediaView nativeAdMedia, TextView nativeAdSponsoredLabel, TextView nativeAdTitle, ShimmerRecyclerView shimmerView) {
    // _localFieldCount is the number of observable fields the subclass watches; the native ad
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
