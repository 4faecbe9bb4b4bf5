package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout mRootLayout;

  public SubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button buttonOne, TextView inappPriceTxtv, Button buttonTwo, ConstraintLayout mainCl, TextView subMonthlyPriceTxtv, LinearLayout subMonthlyPriceTxtv2, TextView textView, RelativeLayout upperRl, LinearLayout upperRl2, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootLayout = upperRl;
  }
}
