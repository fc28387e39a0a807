// Stand-in for the ad library's BillingCallback (com.welvora.library, over Play Billing): the answer to a
// billing setup (see AppPurchase).
package com.welvora.library.iap;

public class BillingCallback {
    public void onBillingSetupFinished(int responseCode) {
    }

    public void onBillingServiceDisconnected() {
    }
}
