// Stand-in for the ad library's billing client (com.welvora.library, over Play Billing): setup answers at once
// and nothing is bought. Only a test's own calls make setup disconnect or mark the app as bought.
package com.welvora.library.iap;

import android.content.Context;

public class AppPurchase {
    /** Play Billing's BillingResponseCode.OK. */
    public static final int OK = 0;
    private static AppPurchase instance;
    private boolean disconnects;
    private boolean purchased;

    public static synchronized AppPurchase getInstance() {
        if (instance == null) instance = new AppPurchase();
        return instance;
    }

    public void initBilling(Context context, BillingCallback callback) {
        if (disconnects) callback.onBillingServiceDisconnected();
        else callback.onBillingSetupFinished(OK);
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** For tests only: makes billing setup answer with a disconnect. */
    public void setDisconnects(boolean disconnects) {
        this.disconnects = disconnects;
    }

    /** For tests only: marks the app as bought. */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
