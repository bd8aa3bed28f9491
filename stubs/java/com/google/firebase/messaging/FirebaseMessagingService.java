package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not used): a
 * plain Service. Nothing here receives pushes; a test or the start calls onMessageReceived and
 * onNewToken on the service itself.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
