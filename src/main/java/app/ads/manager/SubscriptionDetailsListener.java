/*
 * Handles the product-details reply for the monthly ad-removal subscription. The matching
 * SkuDetails is stored on the BillingManager, and subsDone records whether details are held. On
 * success listeners are notified with "subscription". If autoPurchase is set and from equals
 * "subsc_monthly", the purchase flow starts right away with those details, tagged "subscription".
 */
package app.ads.manager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SubscriptionDetailsListener implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final boolean autoPurchase;
    public final String from;

    public SubscriptionDetailsListener(BillingManager manager,
            boolean autoPurchase, String from) {
        this.manager = manager;
        this.autoPurchase = autoPurchase;
        this.from = from;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> detailsList) {
        BillingManager manager = this.manager;
        final boolean autoPurchase = this.autoPurchase;
        final String from = this.from;
        if (billingResult.getResponseCode() == 0 && detailsList != null) {
            for (SkuDetails details : detailsList) {
                String sku = details.getSku();
                if ("sku_monthlysub_docsreader_removeads".equals(sku)) {
                    manager.subSkuDetails = details;
                }
            }

            manager.subsDone = manager.subSkuDetails != null;
        } else {
            manager.subsDone = false;
        }

        // The trigger string differs from the tag. from must be "subsc_monthly", while notify and
        // launch both use "subscription".
        if (manager.subsDone) {
            manager.notifyPurchaseState("subscription");
            if (autoPurchase && "subsc_monthly".equals(from)) {
                manager.launchPurchase(manager.subSkuDetails, "subscription");
            }
        }

    }
}
