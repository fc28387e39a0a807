// Stand-in for an IronSource SDK message type (the SDK is not served).
package com.ironsource;

public class Message {
}
