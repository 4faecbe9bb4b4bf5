/*
 * Handles the product-details reply for the lifetime ad-removal item. It stores the matching
 * SkuDetails on the BillingManager and sets inAppDone from whether details are held. On success it
 * notifies listeners with "inapp" so the price can be shown. If the lookup was requested with
 * autoPurchase and from equal to "inapp", it then launches the purchase flow with those details.
 */
package app.ads.manager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class LifetimeDetailsListener implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final boolean autoPurchase;
    public final String from;

    public LifetimeDetailsListener(BillingManager manager,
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
                if ("sku_lifetime_docsreader_removeads".equals(sku)) {
                    manager.inAppSkuDetails = details;
                }
            }

            // inAppSkuDetails is not reset first. Details kept from an earlier reply still count
            // as done when the current list lacks this SKU.
            manager.inAppDone = manager.inAppSkuDetails != null;
        } else {
            manager.inAppDone = false;
        }

        if (manager.inAppDone) {
            manager.notifyPurchaseState("inapp");
            if (autoPurchase && "inapp".equals(from)) {
                manager.launchPurchase(manager.inAppSkuDetails, "inapp");
            }
        }

    }
}
