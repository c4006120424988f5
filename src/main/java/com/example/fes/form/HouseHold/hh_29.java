/*
 * Records the quantity of fodder sold and the income from it, and is the screen
 * hh_11_fodder_sold_purchased opens for a single sell answer. The next button requires both fields
 * to pass Validation.isnumber, then stores them in the "hh_info" preferences and opens hh_gender.
 * Lock and unlock toggle the two inputs, the next button and the up arrow, and set disableEvent.
 */
package com.example.fes.form.HouseHold;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

public class hh_29 extends AppCompatActivity {
    boolean visible,checked1;
    TextView t1, t2,t3,t4,l1,l2;
    EditText e1,e2;
    Button next,update;
    TextView l3,l4,t5,t6;
    EditText e3,e4;
    RelativeLayout rl;
    SharedPreferences pref;
    String answer1;
    FloatingActionButton lock,unlock;
    boolean disableEvent;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home calls super.onBackPressed directly, so it returns to the previous screen
                // without going through any onBackPressed override in this class.
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hh_fodder_sold_29);

        disableEvent=true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        t1= findViewById(R.id.text1);
        t2= findViewById(R.id.text2);

        rl= findViewById(R.id.rl);
        e1= findViewById(R.id.quantity_fodder_sold);
        e2= findViewById(R.id.income_from_fodder_sold);

        next= findViewById(R.id.next1);
        update= findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        lock =findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // While locked, only the inputs, the next button and the up arrow are disabled;
                // the system back key still works.
                e1.setEnabled(false);
                e2.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;

            }
        });
        unlock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                e1.setEnabled(true);
                e2.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent=true;

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allValidation()) {
                    SubmitData2SQLiteDB();
                }else{
                    Toast.makeText(getApplicationContext(),"All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * e2 is only validated when e1 passes, so with an invalid quantity the income field is not
     * checked on that click.
     */
    public boolean allValidation() {
            // the checks flag the fields; the result is accepted only when both pass
            if (Validation.isnumber(e1, true)) {
                return Validation.isnumber(e2, true);
            }

            return false;

    }

    /**
     * Stores the two raw strings under fodder_sold_quantity and fodder_sold_income in the same
     * hh_info file that hh_2 fills, then opens hh_gender; commit finishes before the next screen
     * starts.
     */
    public void SubmitData2SQLiteDB() {
        String a, b;
        a = e1.getText().toString();
        b = e2.getText().toString();

        pref = getSharedPreferences("hh_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("fodder_sold_quantity",a);
        editor.putString("fodder_sold_income",b);
        editor.commit();

        startActivity(new Intent(this,hh_gender.class));

    }

    /**
     * Help handlers: each shows the title and explanation for the quantity or the income field.
     */
    public void hh_fodder_sold(View v) {
        Config.showDialog(this , getResources().getString(R.string.foddersoldquantity),
                getResources().getString(R.string.hh_fodder_sold));
    }
    public void hh_income_sold(View v) {
        Config.showDialog(this , getResources().getString(R.string.incomefoddersold),
                getResources().getString(R.string.hh_income_sold));
    }

}
