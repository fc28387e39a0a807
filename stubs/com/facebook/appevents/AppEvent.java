// Stand-in for the Facebook SDK's app event (the SDK is not served).
package com.facebook.appevents;

public class AppEvent {
}
