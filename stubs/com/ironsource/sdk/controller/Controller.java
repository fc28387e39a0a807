// Stand-in for an IronSource SDK controller (the SDK is not served): takes a message and does nothing.
package com.ironsource.sdk.controller;

import com.ironsource.Message;

import kotlin.Unit;

public class Controller {
    public static Object handleMessage(Controller controller, Message message) {
        return Unit.INSTANCE;
    }
}
