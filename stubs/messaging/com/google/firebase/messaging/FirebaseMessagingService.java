// STAND-IN for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging),
// which no registry here serves: push delivery is not rebuilt. It is a plain service; a test hands
// it a token or a message by calling onNewToken / onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A message pushed to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device's push token, new or changed. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
