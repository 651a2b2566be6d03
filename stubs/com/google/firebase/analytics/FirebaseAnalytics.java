// Stand-in for Firebase Analytics (an AAR Maven cannot put on the class path, and no analytics
// service here): logs each event to the Android log under the tag "FirebaseAnalytics".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static class Param {
        public static final String ITEM_ID = "item_id";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Gives a new object on each call; the real getInstance returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
