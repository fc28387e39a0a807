// Stand-in for the Facebook SDK's check that the SDK is set up (the SDK is not served): passes.
package com.facebook.internal;

public final class Validate {
    private Validate() {
    }

    /**
     * This never throws here; the Facebook SDK's version throws FacebookSdkNotInitializedException
     * until the SDK is initialized.
     */
    public static void sdkInitialized() {
    }
}
