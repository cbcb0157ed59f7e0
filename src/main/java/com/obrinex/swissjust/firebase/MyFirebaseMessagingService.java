/*
 * Receives Firebase Cloud Messaging messages and only logs the data payload and its entry count at
 * error level, taking no other action.
 */
package com.obrinex.swissjust.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MessagingService";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map data = remoteMessage.getData();
        int size = remoteMessage.getData().size();

        Log.e(TAG,data+" - "+size);

    }
}
