/*
 * Shows the signed-in user's name and email from stored preferences and clears the sign-in state
 * on logout. onCreate reads the MyApp file into pref; onViewCreated, when called, points pref at
 * this activity's private file instead, and logout writes to whichever file pref then holds. After
 * clearing, logout deletes the IFMT database and opens the login screen.
 */
package com.example.fes.form;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProfileActivity extends AppCompatActivity {
    private TextView tv_name;
    private TextView tv_email;
    private EditText et_new_password;
    private EditText et_old_password;
    private Button btn_logout;
    private Button btn_change_password;
    private SharedPreferences pref;
    private TextView tv_message;
    private ProgressBar progress;
    private AlertDialog dialog;
    CoordinatorLayout coordinatorLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        tv_name = findViewById(R.id.tv_name);
        tv_email = findViewById(R.id.tv_email);

        btn_change_password = findViewById(R.id.btn_chg_password);
        // Mode 0 equals MODE_PRIVATE, so this opens the app-private MyApp file.
        pref = getSharedPreferences("MyApp", 0);

        // Missing keys fall back to UNKNOWN; after a logout through this file both keys read as
        // empty strings instead, because logout stores empty values rather than removing them.
        String email = pref.getString("email", "UNKNOWN");
        String name = pref.getString("name", "UNKNOWN");

        tv_name.setText("Welcome : " + name);
        tv_email.setText(email);
        btn_logout = findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Reloads both texts from this activity's private preferences, showing empty strings for
     * missing keys, and leaves pref pointing at that file for a later logout.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pref = getPreferences(Context.MODE_PRIVATE);
        tv_name.setText("Welcome : " + pref.getString("name", ""));
        tv_email.setText(pref.getString("email", ""));
    }

    /**
     * Clears the flag and identity values in whichever file pref currently points to, the
     * sign-in gate's flag and the master data (IFMT), as the drawer's logout does. apply writes
     * asynchronously, so navigation starts before the write is guaranteed on disk.
     */
    private void logout() {
        getSharedPreferences(Config.SHARED_PREF_NAME, MODE_PRIVATE).edit().putBoolean(Config.LOGGEDIN_SHARED_PREF, false).apply();
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isLoggedIn", false);
        editor.putString("email", "");
        editor.putString("name","");
        editor.putString("unique_id","");
        editor.apply();
        // The result of deleteDatabase is ignored, so logout continues whether or not an IFMT
        // database existed.
        deleteDatabase("IFMT");
        goToLogin();
    }

    /**
     * No finish or task-clearing flags are used, so pressing back from login can return to this
     * profile screen.
     */
    private void goToLogin(){
        Intent toLogin = new Intent(ProfileActivity.this, LoginActivity.class);
        startActivity(toLogin);
    }
}
