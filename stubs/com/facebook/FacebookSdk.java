// Stand-in for the Facebook SDK's settings (the SDK is not served): the login request code (the
// SDK's default callback offset 0xface).
package com.facebook;

public final class FacebookSdk {
    /**
     * This is public here; the Facebook SDK keeps it behind getCallbackRequestCodeOffset(), which
     * first checks that the SDK is initialized.
     */
    public static int callbackRequestCodeOffset = 0xface;

    private FacebookSdk() {
    }
}
