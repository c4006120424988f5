/*
 * Shows five checkboxes for sighted groups and, on Next, passes the checked group names as the
 * "stringcheckeditems" extra to the activity held in nextPage. The names are joined with commas in
 * a fixed order. onCreate calls addListenerOnChkIos to find the checkboxes before the lock, unlock
 * and Next listeners use them. Lock disables the checkboxes and Next, and unlock enables them
 * again. Each *_info method opens a help dialog through Config.showDialog.
 */
package com.example.fes.form.plot_d;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;

import java.util.Locale;

public class flora_fauna extends AppCompatActivity {
    Button button;
    /**
     * Assigned in addListenerOnChkIos; they stay null until that runs.
     */
    private CheckBox chk1, chk2, chk3, chk4, chk5;
    TextView sighting;
    LinearLayout viewProductLayout;
    String[] abc;

    FloatingActionButton lock, unlock;
    Button Update;
    // The page Next opens; plot_a.flora_fauna_approach_pa4 sets its own.
    protected Class<?> nextPage = flora_fauna2.class;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate acts like Back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    Locale myLocale;

    /**
     * Applies the language to the app resources and starts a new flora_fauna so its strings
     * reload. This instance is not finished, so it stays on the back stack.
     */
    public void setLocale(String lang) {
        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, flora_fauna.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    /**
     * Each of these five handlers pairs one sighting title with its help text.
     */
    public void mammals_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.sighting1), getResources().getString(R.string.mammals_info));
    }

    public void birds_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.sighting2), getResources().getString(R.string.birds_info));
    }

    public void reptiles_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.sighting3), getResources().getString(R.string.reptiles_info));

    }

    public void amphibians_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.sighting4), getResources().getString(R.string.amphibians_info));
    }

    public void plants_info(View view) {
        Config.showDialog(this,  getResources().getString(R.string.sighting5), getResources().getString(R.string.plants_info));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.florafauna);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // permitAll lifts StrictMode thread checks, so disk or network work on the main thread is
        // not flagged on this screen.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Update = findViewById(R.id.update1);
        Update.setVisibility(View.GONE);

        sighting = findViewById(R.id.sigh);

        button = findViewById(R.id.next1);
        viewProductLayout = findViewById(R.id.customOptionLL);
        // Must run before the listeners below, which call methods on the checkboxes.
        addListenerOnChkIos();

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk1.setEnabled(false);
                chk2.setEnabled(false);
                chk3.setEnabled(false);
                chk4.setEnabled(false);
                chk5.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chk1.setEnabled(true);
                chk2.setEnabled(true);
                chk3.setEnabled(true);
                chk4.setEnabled(true);
                chk5.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names follow checkbox order, not click order; e.g. ticking Plants and then Birds
                // gives "Birds,Plants".
                StringBuilder stringBuilder1 = new StringBuilder();
                if (chk1.isChecked()) {
                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                    stringBuilder1.append("Mammals");
                }
                if (chk2.isChecked()) {
                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                    stringBuilder1.append("Birds");
                }
                if (chk3.isChecked()) {
                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                    stringBuilder1.append("Reptiles");
                }
                if (chk4.isChecked()) {
                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                    stringBuilder1.append("Amphibians");
                }
                if (chk5.isChecked()) {
                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                    stringBuilder1.append("Plants");
                }

                // An empty builder means nothing was checked, so a toast is shown and no screen
                // opens.
                if (stringBuilder1.length() > 0) {
                    String stringcheckeditems = String.valueOf(stringBuilder1);
                    // nextPage is read here, so the destination is whatever value it holds at
                    // click time.
                    Intent o = new Intent(flora_fauna.this, nextPage);
                    o.putExtra("stringcheckeditems", stringcheckeditems);
                    startActivity(o);

                }
                else {
                    Toast.makeText(getApplicationContext(),"Please Select any item",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Only looks up the five checkboxes and attaches no listeners; onCreate must call it before
     * the checkboxes are used.
     */
    public void addListenerOnChkIos() {

        chk1 = findViewById(R.id.chk1);
        chk2 = findViewById(R.id.chk2);
        chk3 = findViewById(R.id.chk3);
        chk4 = findViewById(R.id.chk4);
        chk5 = findViewById(R.id.chk5);
    }

}
