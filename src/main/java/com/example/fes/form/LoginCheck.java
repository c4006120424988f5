/*
 * Chooses the first screen by reading an isLoggedIn flag from this activity's own private
 * preferences: true starts the splash screen, otherwise the login screen. It never calls finish,
 * so it remains beneath the screen it starts.
 */
package com.example.fes.form;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class LoginCheck extends AppCompatActivity {
    SharedPreferences pref;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        pref = getPreferences(MODE_PRIVATE);
        initFragment();
    }

    private void initFragment() {
        // A missing key reads as false, so a fresh install goes to login.
        if (pref.getBoolean("isLoggedIn", false)) {
            final Intent i = new Intent(LoginCheck.this, SplashScreen.class);
            startActivity(i);
        } else {
            final Intent i = new Intent(LoginCheck.this, LoginActivity.class);
            startActivity(i);
        }
    }
}
