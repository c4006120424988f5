/*
 * Collects the respondent, village and panchayat names plus the village type, then writes them to
 * the "hh_info" SharedPreferences file and opens hh_3. The Revenue radio is preselected, so
 * validation only depends on the three text fields until the user changes the radio. Locking
 * disables every input, the next button and the up arrow, and clears disableEvent, which
 * onBackPressed checks so back presses are ignored until unlock. The remaining public methods open
 * help text through Config.showDialog.
 */
package com.example.fes.form.HouseHold;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.Locale;

public class hh_2 extends AppCompatActivity {

    private String answer;
    EditText et1,et2,et3;
    RadioButton r1,r2;
    RadioGroup rg;
    Button button,update;
    boolean checked;
    SharedPreferences pref;
    FloatingActionButton lock,unlock;
    /**
     * True while back navigation is allowed; only the lock and unlock handlers change it after
     * onCreate.
     */
    boolean disableEvent;
    Locale myLocale;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.hh_2);

        disableEvent=true;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        et1=findViewById(R.id.et_respodent);
        et2=findViewById(R.id.et_village);
        et3=findViewById(R.id.et_panchayat);
        r1=findViewById(R.id.revenue);
        r2=findViewById(R.id.forest);
        // These three lines keep answer and checked consistent with the preselected Revenue radio,
        // so a user who never taps a radio still saves "Revenue Village".
        r1.setChecked(true);
        answer="Revenue Village";
        checked=true;


        button=findViewById(R.id.next1);
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        rg=findViewById(R.id.typeofvillage);



        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        disableEvent=true;
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                et1.setEnabled(false);
                et2.setEnabled(false);
                et3.setEnabled(false);
                r1.setEnabled(false);
                r2.setEnabled(false);
                // Hiding the up arrow while locked matters because onOptionsItemSelected routes
                // home to onBackPressed, which is blocked while disableEvent is false.
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableEvent=true;
                et1.setEnabled(true);
                et2.setEnabled(true);
                et3.setEnabled(true);
                r1.setEnabled(true);
                r2.setEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(allFieldValidation()) {
                    String respodent = et1.getText().toString();
                    String village = et2.getText().toString();
                    String panchayat = et3.getText().toString();
                    // commit() writes synchronously, so the four values are stored before hh_3
                    // starts; the same keys are overwritten on each pass.
                    pref = getSharedPreferences("hh_info", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    System.out.println("selected village type"+answer);
                    editor.putString("respodent", respodent);
                    editor.putString("village", village);
                    editor.putString("typeofVillage", answer);
                    editor.putString("panchayat", panchayat);
                    editor.commit();

                    Intent i = new Intent(hh_2.this, hh_3.class);
                    startActivity(i);
                }
else{
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Every istext call runs even after an earlier one fails, because each result is folded into
     * allValid rather than returned early. Example: et1 empty and et2, et3 filled gives false,
     * with all three checked.
     */
    private boolean allFieldValidation() {
            boolean allValid = true;
            allValid = Validation.istext(et1, true) ? allValid: false;
            allValid = Validation.istext(et2, true) ? allValid: false;
            allValid = Validation.istext(et3, true) ? allValid: false;
            // checked can become false only if onRadioButtonClicked1 sees an unchecked button.
            allValid = !checked ? false : allValid;

            return (allValid);
    }

    public void onRadioButtonClicked1(View view) {
        // The radio fields are looked up again here, so they stay bound even if this runs before
        // the rest of onCreate.
        r1=findViewById(R.id.revenue);
        r2=findViewById(R.id.forest);
        // Is the button now checked?
         checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.revenue:
                if (checked)
                    answer="Revenue Village";


                break;
            case R.id.forest:
                if (checked)
                    answer="Forest Village";


                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(disableEvent){
            super.onBackPressed();
        }

    }

    /**
     * Help handlers: each shows the title and explanation strings for one field of this form.
     */
    public void hh_nameof_respondent(View v) {
        Config.showDialog(this , getResources().getString(R.string.respodent),
                getResources().getString(R.string.hh_nameof_respondent));
    }
    public void hh_nameof_hamlet(View v) {
        Config.showDialog(this , getResources().getString(R.string.nameofhamlet),
                getResources().getString(R.string.hh_nameof_hamlet));
    }
    public void hh_type_hamlet(View v) {
        Config.showDialog(this , getResources().getString(R.string.typeofhamlet),
                getResources().getString(R.string.hh_type_hamlet));
    }
    public void hh_nameof_panchayat(View v) {
        Config.showDialog(this , getResources().getString(R.string.nameofpanchayat),
                getResources().getString(R.string.hh_nameof_panchayat));
    }
}
