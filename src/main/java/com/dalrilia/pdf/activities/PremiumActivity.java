/*
 * Runs the purchase screen and hands BillingManager this activity as its callback, then shows the
 * prices it loads. updateState buys the lifetime in-app item or the subscription, depending on
 * lifetimeSelected. When the details are not loaded yet, it starts a billing connection instead.
 * finishWithCode opens MainActivity when the screen came from splash_screen, and otherwise returns
 * the code with a purchased flag.
 */
package com.dalrilia.pdf.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.ads.manager.BillingManager;
import app.ui.binding.PremiumBindingBase;

public final class PremiumActivity extends BaseActivity implements BillingManager.BillingCallback {
    public PremiumBindingBase activityBinding;
    public boolean lifetimeSelected;
    /**
     * Stays empty unless the launching intent carries a from extra. Only the value splash_screen
     * changes how finishWithCode exits.
     */
    public String from = "";

    @Override
    public View createContentView() {
        this.activityBinding = PremiumBindingBase.inflate(this.getLayoutInflater());
        return this.activityBinding.getRoot();
    }

    @Override
    public void initViews(Bundle bundle) {
        this.activityBinding.setPremiumState(new PremiumActivity.ClickAction(this));
        Bundle iBundle = this.getIntent().getExtras();
        if (iBundle != null) {
            this.from = iBundle.getString("from", "");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        BillingManager.getInstance().initialize(this, this);
    }

    public final void updateState() {
        BillingManager billingManager = BillingManager.getInstance();
        if (this.lifetimeSelected) {
            if (billingManager.inAppSkuDetails != null) {
                billingManager.launchPurchase(billingManager.inAppSkuDetails, "inapp");
            } else {
                // Without loaded details, no purchase flow launches here. The connection is
                // started with true and the product key instead.
                billingManager.startConnection(true, "inapp");
            }
        } else {
            if (billingManager.subSkuDetails != null) {
                billingManager.launchPurchase(billingManager.subSkuDetails, "subscription");
            } else {
                billingManager.startConnection(true, "subsc_monthly");
            }
        }
    }

    public static void finishWithCode(PremiumActivity activity, int code) {
        if ("splash_screen".equals(activity.from)) {
            activity.openActivity(MainActivity.class, null);
        } else {
            Intent intent = new Intent();
            // purchased is true only for RESULT_OK. For example, a code of RESULT_CANCELED yields
            // false.
            intent.putExtra("purchased", code == RESULT_OK);
            activity.setResult(code, intent);
        }
        activity.finish();
    }

    @Override
    public void onPurchaseCompleted() {
        finishWithCode(this, RESULT_OK);
    }

    @Override
    public void onInAppPriceLoaded(String price) {
        // The in-app price goes to mTitleText, while the subscription price below goes to
        // mFooterText.
        this.activityBinding.mTitleText.setText(price);
    }

    @Override
    public void onSubscriptionPriceLoaded(String price) {
        this.activityBinding.mFooterText.setText(price);
    }

    @Override
    public void onPurchaseRemoved() {
    }

    // Handler object passed to the layout binding
    public static final class ClickAction {
        public final PremiumActivity activity;

        public ClickAction(PremiumActivity activity) {
            this.activity = activity;
        }
    }
}
