/*
 * On create it fills missing keys of the Config.prefsName preferences from app_settings, then
 * waits for the login button. A press checks the three fields on the UI thread and runs the
 * blocking login request on a worker thread. The outcome is posted back to the UI thread. Success
 * opens SettingsMenuActivity and finishes this screen; failure leaves the screen open and shows a
 * toast.
 */
package com.synolix.iptvgo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;

import java.io.IOException;

import app.iptv.core.data.AuthenticationApiCall;

import com.synolix.iptvgo.util.Config;

/**
 * The app's start: writes the shipped app settings where absent, then signs in to a panel server
 * and opens the settings menu.
 */
public class LoginActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The final true re-reads the defaults on every create. Only keys that have no value are
        // written, so stored choices are kept.
        PreferenceManager.setDefaultValues(this, Config.prefsName, Context.MODE_PRIVATE, R.xml.app_settings, true);

        final EditText edUrl = (EditText) findViewById(R.id.ed_url);
        final EditText edUsername = (EditText) findViewById(R.id.ed_username);
        final EditText edPassword = (EditText) findViewById(R.id.ed_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL and username are trimmed, but the password is taken exactly as typed, so
                // spaces around it count.
                final String url = edUrl.getText().toString().trim();
                final String username = edUsername.getText().toString().trim();
                final String password = edPassword.getText().toString();
                // All three fields must be non-empty before any request is made.
                if (url.isEmpty() || username.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "Please enter the server URL, username and password", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String message;
                        try {
                            // login returns false when the server's auth is anything other than 1.
                            // A null message means success.
                            message = new AuthenticationApiCall(LoginActivity.this).login(url, username, password) ? null : "Login refused: wrong username or password";
                        } catch (IOException | JSONException e) {
                            // Network failures and replies that are not the expected JSON both
                            // land here, with the exception text appended.
                            message = "No answer from the server: " + e.getMessage();
                        }
                        final String error = message;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the UI thread, where toasts are shown and activities are
                                // started.
                                if (error != null) {
                                    Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
                                } else {
                                    startActivity(new Intent(LoginActivity.this, SettingsMenuActivity.class));
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from the menu does not return here.
                                    finish();
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }
}
