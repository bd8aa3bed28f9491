package com.solrilia.veltabex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import app.support.common.SessionHelper;

import app.text.StringCipher;

/**
 * Saves each refreshed token so it can be read later; apply() writes in the background.
 */
public class FirebaseInstanceIDService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        Log.d("MyFirebaseIIDService", "Refreshed token: " + token);
        // Sets up the helper whose shared context is used below
        SessionHelper.get(getApplicationContext());
        SharedPreferences.Editor editor = SessionHelper.appContext.getSharedPreferences(StringCipher.decode(1020218428761168100L), Context.MODE_PRIVATE).edit();
        editor.putString(StringCipher.decode(1020218402991364324L), token);
        editor.apply();
    }
}
