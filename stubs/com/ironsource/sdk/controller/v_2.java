// Stand-in for an IronSource SDK controller (com.ironsource.sdk.controller, obfuscated v_2): takes a message
// and does nothing.
package com.ironsource.sdk.controller;

import com.ironsource.nh;

import kotlin.Unit;

public class v_2 {
    public static Object a(v_2 controller, nh message) {
        return Unit.INSTANCE;
    }
}
