/*
 * Passes no extras to MainActivity, and finish() runs right after startActivity, so this activity
 * is removed before it ever draws a layout.
 */
package com.example.fes.form;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown after sign-in: opens MainActivity and finishes, so Back from MainActivity does not come
 * back here.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
