// Stand-in for the Facebook SDK's settings (com.facebook, obfuscated v_2): `i` is the login request code (the
// SDK's default callback offset 0xface).
package com.facebook;

public final class v_2 {
    public static int i = 0xface;

    private v_2() {
    }
}
