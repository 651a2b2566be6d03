// Stand-in for Firebase Cloud Messaging's service (an AAR Maven cannot put on the class path, and no
// messaging server here): a Service whose callbacks the app overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so nothing can bind; the real service returns its own binder.
        return null;
    }
}
