/*
 * Collects two Yes/No answers, one about fuelwood removal and one about fodder removal, plus a
 * free-text remark. It stores them in the "PlotApproach" preferences and then opens save_approach.
 * The radio handlers set fuel, fodder and the two checked flags, and allFieldValidation reads
 * those flags before the next button saves anything. The lock and unlock floating buttons switch
 * the inputs and the next button off and on, and only one of the two is visible at a time. The
 * info handlers open explanatory dialogs through Config.showDialog.
 */
package com.example.fes.form.plot_a;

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

public class plot_approach_general_pa7 extends AppCompatActivity {
    /**
     * Holds "Yes" or "No" from the last checked fuelwood radio; it stays null until one is
     * clicked.
     */
    private String fuel;
    private String fodder;
    /**
     * True when the radio passed to the latest onRadioButtonClicked1 call was checked; checked2
     * plays the same role for fodder, and allFieldValidation needs both to be true.
     */
    boolean checked;
    boolean checked2;
    RadioButton fuelYesButton,fuelNoButton,fodderYesButton,fodderNoButton;
    RadioGroup fuelGroup,fodderGroup;
    EditText remarkField;
    Button button,Update;
    FloatingActionButton lock,unlock;
    SharedPreferences pref;


    /**
     * Treats the action-bar up arrow, which onCreate enables, like the back key; any other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return  true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On API levels above 9, a permitAll thread policy lifts StrictMode's checks on the main
        // thread for this process.
        if(Build.VERSION.SDK_INT>9){
            StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        setContentView(R.layout.plot_approach_general);
        Update = findViewById(R.id.update2);
        // The layout also holds an update button, but it stays hidden here, so only the next
        // button saves.
        Update.setVisibility(View.GONE);
        button=findViewById(R.id.next1);
        fuelGroup=findViewById(R.id.fuelwood);
        fodderGroup=findViewById(R.id.fooder);


        remarkField=findViewById(R.id.remark);

        fuelYesButton=findViewById(R.id.yes);
        fuelNoButton=findViewById(R.id.no);
        fodderYesButton=findViewById(R.id.yes1);
        fodderNoButton=findViewById(R.id.no1);

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);

        // The screen starts unlocked, so only the lock button is shown.
        unlock.setVisibility(View.GONE);

        // Locking disables both radio pairs, the remark and the next button so answers can neither
        // change nor be submitted, then swaps which floating button is visible; unlock reverses
        // each step.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelYesButton.setEnabled(false);
                fodderYesButton.setEnabled(false);
                fuelNoButton.setEnabled(false);
                fodderNoButton.setEnabled(false);
                remarkField.setEnabled(false);
                button.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuelYesButton.setEnabled(true);
                fodderYesButton.setEnabled(true);
                fuelNoButton.setEnabled(true);
                fodderNoButton.setEnabled(true);
                remarkField.setEnabled(true);
                button.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops here, after a toast, unless both questions have a checked answer.
                if(!allFieldValidation()){
                    return;
                }
                String remark="";
                // If reading the remark throws, the remark stays an empty string and the save
                // still goes ahead.
                try {
                    remark=remarkField.getText().toString();
                }catch (Exception e){

                }

                // save_approach reads "fuel", "fodder" and "remark" from this same "PlotApproach"
                // file, so the file and key names must stay matched. commit writes synchronously,
                // so the values are stored before the next activity starts reading them.
                pref=getSharedPreferences("PlotApproach",0);
                SharedPreferences.Editor edit=pref.edit();
                edit.putString("fuel",fuel);
                edit.putString("fodder",fodder);
                edit.putString("remark",remark);
                edit.commit();

                Intent intent=new Intent(plot_approach_general_pa7.this,save_approach.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Returns true only when both checked flags are set; otherwise it shows the mandatory-fields
     * toast and returns false.
     */
    private boolean allFieldValidation() {
        if(checked&&checked2){
            return true;
        }else{
            Toast.makeText(getApplicationContext(),"All Fields Are Mandatory",Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Sets checked from the clicked button's state and, for R.id.no or R.id.yes, records "No" or
     * "Yes" in fuel; any other id changes only the flag.
     */
    public void onRadioButtonClicked1(View view) {
        checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()){
            case R.id.no:
                if (checked){
                    fuel="No";
                }

                break;
            case R.id.yes:
                if (checked){
                    fuel="Yes";
                }
                break;

        }
    }

    /**
     * Mirrors onRadioButtonClicked1 for fodder: it sets checked2 and records "No" or "Yes" for
     * R.id.no1 or R.id.yes1.
     */
    public void onRadioButtonClicked2(View view) {
        checked2 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.no1:
                if (checked2) {
                    fodder = "No";
                }

                break;
            case R.id.yes1:
                if (checked2) {
                    fodder = "Yes";
                }
                break;
        }
    }

    /**
     * Each info handler shows a dialog whose title and body come from the string resources for its
     * field.
     */
    public void removal_fuelwood_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.removal_fuelwood),getResources().getString(R.string.removal_fuelwood_info));
    }

    public void removal_fodder_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.removal_fodder),getResources().getString(R.string.removal_fodder_info));
    }

    public void remark_pa_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.remarks),getResources().getString(R.string.remark_pa_info));
    }
}
