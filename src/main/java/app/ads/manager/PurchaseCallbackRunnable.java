/*
 * Packages one BillingManager callback delivery as a Runnable, chosen by a case string, so the
 * call can be run later.
 */
package app.ads.manager;

public final class PurchaseCallbackRunnable implements Runnable {
    public final String caseValue;
    public final BillingManager manager;

    public PurchaseCallbackRunnable(String caseValue, BillingManager manager) {
        this.caseValue = caseValue;
        this.manager = manager;
    }

    // Forwards the billing state named by caseValue to the registered callback.
    @Override
    public final void run() {
        String caseValue = this.caseValue;
        BillingManager manager = this.manager;
        // The callback is read when run executes, not when the runnable is built. An unknown case
        // string does nothing, and a null caseValue throws from the string switch.
        switch (caseValue) {
            case "case_save":
                BillingManager.BillingCallback callback = manager.callback;
                if (callback != null) {
                    callback.onPurchaseCompleted();
                }
                break;
            case "remove":
                callback = manager.callback;
                if (callback != null) {
                    callback.onPurchaseRemoved();
                }
                break;
            case "inapp":
                BillingManager.BillingCallback inAppCallback = manager.callback;
                if (inAppCallback != null) {
                    // The price is fetched from the manager at run time, and only when a callback
                    // exists.
                    inAppCallback.onInAppPriceLoaded(manager.getInAppPrice());
                }
                break;
            case "subscription":
                BillingManager.BillingCallback subCallback = manager.callback;
                if (subCallback != null) {
                    subCallback.onSubscriptionPriceLoaded(manager.getSubscriptionPrice());
                }
        }

    }
}
