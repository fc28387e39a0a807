// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): each event is written
// to the log (tag FirebaseAnalytics), so a run shows it. The app passes the parameters first.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * This logs any name, while Firebase Analytics drops events with invalid names, such as names
     * over 40 characters.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + (params == null || params.isEmpty() ? "" : " " + params));
    }

    public void logEvent(Bundle params, String name) {
        logEvent(name, params);
    }
}
