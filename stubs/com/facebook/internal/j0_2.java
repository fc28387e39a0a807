// Stand-in for the Facebook SDK's check that the SDK is set up (com.facebook.internal, obfuscated j0_2): passes.
package com.facebook.internal;

public final class j0_2 {
    private j0_2() {
    }

    public static void O() {
    }
}
