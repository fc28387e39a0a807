// Stand-in for an IronSource SDK message type (com.ironsource, obfuscated nh; the SDK is not served).
package com.ironsource;

public class nh {
}
