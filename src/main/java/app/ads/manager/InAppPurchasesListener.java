/*
 * Receives the result of a one-time-purchase query for a BillingManager. Each returned purchase
 * goes to handlePurchase tagged "inapp". An empty list clears the stored purchase state instead.
 * In both cases the manager's connecting flag is reset last.
 */
package app.ads.manager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Iterator;
import java.util.List;

public final class InAppPurchasesListener implements PurchasesResponseListener {
    public final BillingManager manager;

    public InAppPurchasesListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
        BillingManager manager = this.manager;
        // The branch depends on list size alone. The billing response code is not consulted.
        if (purchasesList.size() > 0) {
            Iterator<Purchase> iterator = purchasesList.iterator();

            while(iterator.hasNext()) {
                Purchase purchase = iterator.next();
                manager.handlePurchase(purchase, "inapp");
            }
        } else {
            manager.clearPurchaseState();
        }

        manager.connecting = false;
    }
}
