package com.tordelix.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Receives the push token. It is stored in the "ah_firebase" prefs under "regId", where
 * RegistrationActivity reads it once "registrationComplete" is broadcast.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).commit();
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
