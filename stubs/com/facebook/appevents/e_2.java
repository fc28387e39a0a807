// Stand-in for the Facebook SDK's app event (com.facebook.appevents, obfuscated e_2; the SDK is not served).
package com.facebook.appevents;

public class e_2 {
}
