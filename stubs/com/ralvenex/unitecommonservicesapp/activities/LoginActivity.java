package com.ralvenex.unitecommonservicesapp.activities;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ralvenex.unitecommonservicesapp.CommonServices;

/**
 * Stand-in for the Unite common services app's login screen (see CommonServices). Started with a
 * session in its provider, it signs that user in at once: it tells SmartSense (the user_logIn
 * broadcast with the token) and returns RESULT_OK. With no session it returns RESULT_CANCELED, as
 * when the user leaves the real screen without logging in.
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = null;
        Cursor cursor = getContentResolver().query(Uri.parse("content://" + CommonServices.AUTHORITY + "/userServers"), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                token = cursor.getString(cursor.getColumnIndexOrThrow("sessionId"));
            }
            cursor.close();
        }
        if (token == null) {
            setResult(RESULT_CANCELED);
        } else {
            CommonServices.sendLogIn(this, token);
            setResult(RESULT_OK);
        }
        finish();
    }
}
