/*
 * Base binding for a screen with cancel, exit, rate and not-now views. The constructor accepts all
 * of these views but stores only the root RelativeLayout, so the others can be reached only by
 * looking them up from the root.
 */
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

  public SubscriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Button cancelButton, TextView continueText, Button exitButton, ConstraintLayout exitLayout, TextView exitText, LinearLayout buttonsLayout, TextView notNowText, RelativeLayout rootLayout, LinearLayout rateLayout, TextView rateUsMessage, TextView rateUsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // This is the only view that subclasses can reach through a field.
    this.mRootLayout = rootLayout;
  }
}
