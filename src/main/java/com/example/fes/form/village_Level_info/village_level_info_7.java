/*
 * Collects three numeric fodder weights, one each for a man, a woman and a child. On Next it saves
 * them as strings in the private VillageLevelInfo preferences and opens village_level_info_9. It
 * reuses the village_level_info_4 layout, replacing its label text and hiding its update button. A
 * lock button disables the inputs and Next until unlock re-enables them; the two buttons swap
 * visibility so only one shows at a time. Next writes nothing until allFieldValidation has checked
 * every field through Validation.
 */
package com.example.fes.form.village_Level_info;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

public class village_level_info_7 extends AppCompatActivity {

    EditText man, woman, child;
    Button next, update;
    TextView t1;
    FloatingActionButton lock, unlock;
    SharedPreferences pref;


    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
     * press; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The village_level_info_4 layout is used here; the label text set below gives it the
        // fodder-weight heading.
        setContentView(R.layout.village_level_info_4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Permitting everything on the thread policy stops StrictMode from flagging disk or
        // network work done on the UI thread, such as the preference commit in the Next handler.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        t1 = findViewById(R.id.wei);
        t1.setText(getResources().getString(R.string.weight_fodder));
        update = findViewById(R.id.update1);
        // The layout's update button is hidden, so Next is the only way forward.
        update.setVisibility(View.GONE);
        man = findViewById(R.id.man);
        woman = findViewById(R.id.woman);
        child = findViewById(R.id.child);
        next = findViewById(R.id.next1);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        // The screen starts unlocked, so only the lock button is shown at first.
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setEnabled(false);
                woman.setEnabled(false);
                child.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                man.setEnabled(true);
                woman.setEnabled(true);
                child.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!allFieldValidation()) {
                    return;
                }
                String s1 =man.getText().toString();
                String s2= woman.getText().toString();
                String s3=child.getText().toString();
                // Mode 0 is MODE_PRIVATE. The same VillageLevelInfo preferences are written by
                // village_level_info_9 and village_level_info_8 as well, each screen adding its
                // own keys.
                pref = getSharedPreferences("VillageLevelInfo", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();

                editor.putString("fodderweightCarriedByMan", s1);
                editor.putString("fodderweightCarriedByWoman", s2);
                editor.putString("fodderweightCarriedBychild", s3);
                // commit writes synchronously, so the three weights are stored before
                // village_level_info_9 starts.
                editor.commit();
                Intent i = new Intent(village_level_info_7.this, village_level_info_9.class);
                startActivity(i);
            }
        });


    }

    private boolean allFieldValidation() {

        // Each field is checked with isnumberwithzero and true. If any one of the three fails, a
        // single toast is shown and nothing is saved or opened.
        if (!(Validation.isnumberwithzero(man, true)) || !(Validation.isnumberwithzero(woman, true)) || !(Validation.isnumberwithzero(child, true))) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Shows the help text for the fodder-weight question through Config.showDialog; the View
     * argument is ignored.
     */
    public void vi_fuelwood_fodder_weight(View view) {

        Config.showDialog(this, getResources().getString(R.string.weight_fodder), getResources().getString(R.string.vi_weight_fodder));


    }
}
