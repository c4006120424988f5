/*
 * Shows the fourth village-level screen, where three numeric fields take the weight carried by a
 * man, a woman and a child. Next validates all three with Validation.isnumberwithzero, writes them
 * into the shared "VillageLevelInfo" preferences used by village_level_info_3, and opens
 * village_level_info_5. Lock and unlock toggle whether the fields and Next can be used.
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
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

public class village_level_info_4 extends AppCompatActivity {
    EditText man;
    EditText woman;
    EditText child;
    Button next, update;
    SharedPreferences pref;
    FloatingActionButton lock, unlock;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_level_info_4);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Relaxes the main-thread StrictMode policy in the same way as the previous screen.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        update = (Button) findViewById (R.id.update1);
        update.setVisibility(View.GONE);
        man = findViewById(R.id.man);
        woman = findViewById(R.id.woman);
        child = findViewById(R.id.child);
        next = findViewById(R.id.next1);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // While locked, Next is disabled, so the weights cannot be saved until unlock is pressed.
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
                child.setEnabled(true) ;
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops here if validation fails. allFieldValidation has already shown the toast.
                if (allFieldValidation() == false) {
                    return;
                }
                String man1 = man.getText().toString();
                String woman1 = woman.getText().toString();
                String child1 = child.getText().toString();

                pref = getSharedPreferences("VillageLevelInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("weightCarriedByMan", man1);
                editor.putString("weightCarriedByWoman", woman1);
                editor.putString("weightCarriedBychild", child1);
                // The values are written synchronously before village_level_info_5 starts. The
                // keys sit next to those saved by village_level_info_3 in the same file.
                editor.commit();

                Intent intent = new Intent(village_level_info_4.this, village_level_info_5.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns false and shows one toast if any of the three fields fails the check.
     */
    private boolean allFieldValidation() {
        // stops at the first field that fails
        boolean flag = Validation.isnumberwithzero(man, true)
                && Validation.isnumberwithzero(woman, true)
                && Validation.isnumberwithzero(child, true);
        if (flag!=true) {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Help button handler that opens Config.showDialog with the weight title and help text.
     */
    public void vi_fuelwood_fodder_weight(View view) {
        Config.showDialog(this,getResources().getString(R.string.fuelwoodweight),
                getResources().getString(R.string.vi_fuelwood_weight));
    }
}
