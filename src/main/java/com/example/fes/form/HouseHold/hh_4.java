/*
 * Collects household-head details: the relation to the head and a card type from two spinners, the
 * head's name and the member count from text fields, and the answers from three two-choice radio
 * groups. The spinner options come from the local IFMT SQLite table possible_values, in English or
 * regional text depending on a locale flag. The radio handlers save each choice and a checked flag
 * in fields that allValidation later reads. When every check passes, SubmitData2SQLiteDB writes
 * the answers to the hh_info preferences and opens hh_5. Locking the screen freezes all inputs and
 * makes back presses do nothing until it is unlocked.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

public class hh_4 extends AppCompatActivity {

    Button nextButton;
    Button updateButton;

    TextView titleText;
    SharedPreferences pref;

    RadioGroup rg1_typeofhousing;
    RadioGroup rg2_rationcard;
    RadioGroup rg3_nregs;
    RadioGroup rg4_livestock;

    /**
     * answer1 to answer3 hold the text of the chosen housing, ration-card and NREGS radio buttons
     * and are stored as-is on submit; they stay null until a button in that group is checked.
     */
    String answer1, answer2, answer3, answer4;
    /**
     * checked1 to checked3 keep the checked state of the last clicked button in each group, and
     * allValidation requires all three to be true.
     */
    boolean visible, checked1, checked2, checked3, checked4;

    RadioButton puccaButton;
    RadioButton kutchaButton;
    RadioButton rationCardYesButton;
    RadioButton rationCardNoButton;
    RadioButton nregsYesButton;
    RadioButton nregsNoButton;
    RadioButton spareButton1;
    RadioButton spareButton2;

    FloatingActionButton lock, unlock;
    LinearLayout containerLayout;

    Spinner relation_head;
    Spinner typeofcard;
    EditText name_head, total_members;

    /**
     * relation_Arr and relation_id are parallel lists: index k holds the shown label and the
     * database id of the same row, so a spinner position can be mapped back to an id.
     */
    ArrayList relation_Arr = new ArrayList();
    ArrayList relation_id = new ArrayList();

    ArrayList type_card_Arr = new ArrayList();
    ArrayList type_card_id = new ArrayList();

    /**
     * True while the screen is unlocked; onBackPressed only goes back when it is true.
     */
    boolean disableEvent;
    /**
     * Chooses between the value and regional_value columns when the spinners are filled.
     */
    boolean isEnglishLocale;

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

        setContentView(R.layout.hh_4);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Set before anything is locked, so back works until the lock button clears it.
        disableEvent = true;
        // Must run before get_relation_head, because the spinner-filling methods read
        // isEnglishLocale to pick the label column.
        isEnglishLocale = getLocaleBoolean();

        // Replaces the thread policy with one that permits all operations, and the database reads
        // below run on the main thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        relation_head = findViewById(R.id.spinner_relation);
        typeofcard = findViewById(R.id.spinner_typeofcard);
        name_head = findViewById(R.id.et_headofthefamily);
        total_members = findViewById(R.id.et_totalfamilymembers);

        // Fills the relation spinner, and then calls set_Type_card to fill the card-type spinner.
        get_relation_head();

        nextButton = findViewById(R.id.next1);
        updateButton = findViewById(R.id.update1);

        updateButton.setVisibility(View.GONE);

        rg1_typeofhousing = findViewById(R.id.typeofhousing);
        rg2_rationcard = findViewById(R.id.rationcard);
        rg3_nregs = findViewById(R.id.nregs);
        puccaButton = findViewById(R.id.pucca);
        kutchaButton = findViewById(R.id.kutcha);
        rationCardYesButton = findViewById(R.id.yes);
        rationCardNoButton = findViewById(R.id.no);
        nregsYesButton = findViewById(R.id.yes1);
        nregsNoButton = findViewById(R.id.no1);

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Disables every input, the next button and the action-bar home button, and swaps
                // lock for unlock, so the answers cannot change until unlock reverses each step.
                relation_head.setEnabled(false);
                typeofcard.setEnabled(false);
                name_head.setEnabled(false);
                total_members.setEnabled(false);
                rg1_typeofhousing.setEnabled(false);
                rg2_rationcard.setEnabled(false);
                rg3_nregs.setEnabled(false);
                puccaButton.setEnabled(false);
                kutchaButton.setEnabled(false);
                rationCardYesButton.setEnabled(false);
                rationCardNoButton.setEnabled(false);
                nregsYesButton.setEnabled(false);
                nregsNoButton.setEnabled(false);
                nextButton.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                // With this false, both the hardware back key and the home arrow, which routes to
                // onBackPressed, are ignored.
                disableEvent = false;
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                relation_head.setEnabled(true);
                typeofcard.setEnabled(true);
                name_head.setEnabled(true);
                total_members.setEnabled(true);
                rg1_typeofhousing.setEnabled(true);
                rg2_rationcard.setEnabled(true);
                rg3_nregs.setEnabled(true);
                puccaButton.setEnabled(true);
                kutchaButton.setEnabled(true);
                rationCardYesButton.setEnabled(true);
                rationCardNoButton.setEnabled(true);
                nregsYesButton.setEnabled(true);
                nregsNoButton.setEnabled(true);
                nextButton.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Nothing is saved unless every field passes; otherwise a toast is the only
                // feedback.
                if (allValidation()) {

                    SubmitData2SQLiteDB();

                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Loads the label and id of each possible_values row whose attr_id is '130' into the two
     * relation lists, then binds them to the relation spinner through
     * NothingSelectedSpinnerAdapter.
     */
    private void get_relation_head() {

        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT",MODE_PRIVATE,null);

        String arr_query = "SELECT * FROM possible_values WHERE attr_id = '130' ";
        Cursor cursor1 = mydatabase.rawQuery(arr_query,null);

        try {
            // Clearing first keeps repeated calls from appending duplicate entries.
            relation_Arr.clear();
            relation_id.clear();

            // The getCount guard skips moveToFirst on an empty result, which leaves both lists
            // empty and the spinner with no database options.
            if (cursor1.getCount() >0){
                cursor1.moveToFirst();
                do {
                    // Every row adds one label and one id together, so both lists stay the same
                    // length whichever column is used.
                    if (isEnglishLocale) {
                        relation_Arr.add(cursor1.getString(cursor1.getColumnIndex("value")));
                        relation_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                    } else {
                        relation_Arr.add(cursor1.getString(cursor1.getColumnIndex("regional_value")));
                        relation_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                    }
                } while (cursor1.moveToNext());
            }
            cursor1.close();

        } catch (Exception e){

        }

        // The adapter is built even if the query threw, using whatever labels were gathered before
        // the failure.
        ArrayAdapter<String> yesNoAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, relation_Arr);

        yesNoAdapter.setDropDownViewResource(R.layout.dropdown);
        relation_head.setAdapter(new NothingSelectedSpinnerAdapter(yesNoAdapter, R.layout.nothing_selected, this));

        set_Type_card();
    }

    /**
     * Works the same way as get_relation_head, but reads the rows whose attr_id is '76' into
     * type_card_Arr and type_card_id for the card-type spinner.
     */
    private void set_Type_card() {

        SQLiteDatabase mydatabase = openOrCreateDatabase("IFMT",MODE_PRIVATE,null);

        String arr_query = "SELECT * FROM possible_values WHERE attr_id = '76' ";
        Cursor cursor1 = mydatabase.rawQuery(arr_query,null);

        try {
            type_card_Arr.clear();
            type_card_id.clear();

            if (cursor1.getCount() >0){
                cursor1.moveToFirst();
                do {
                    if (isEnglishLocale) {
                        type_card_Arr.add(cursor1.getString(cursor1.getColumnIndex("value")));
                        type_card_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                    } else {
                        type_card_Arr.add(cursor1.getString(cursor1.getColumnIndex("regional_value")));
                        type_card_id.add(cursor1.getString(cursor1.getColumnIndex("id")));
                    }
                } while (cursor1.moveToNext());
            }
            cursor1.close();

        } catch (Exception e){

        }

        ArrayAdapter<String> yesNoAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, type_card_Arr);

        yesNoAdapter.setDropDownViewResource(R.layout.dropdown);
        typeofcard.setAdapter(new NothingSelectedSpinnerAdapter(yesNoAdapter, R.layout.nothing_selected, this));
    }

    /**
     * Takes the clicked RadioButton and records its checked state; answer1 changes only when the
     * button is now checked, so an unchecked event leaves the previous answer in place.
     */
    public void onRadioButtonClicked1 (View view) {

        checked1 = ((RadioButton)view).isChecked();

        switch(view.getId()){
            case R.id.pucca:
                if(checked1){
                    answer1 = "Pucca";
                }
                break;

            case R.id.kutcha:
                if(checked1){
                    answer1 = "Kutcha";
                }
                break;
        }
    }

    /**
     * Same pattern for the ration-card group: checked2 records the state, and answer2 becomes
     * "Yes" or "No".
     */
    public void onRadioButtonClicked2 (View view) {

        checked2 = ((RadioButton)view).isChecked();

        switch(view.getId()){
            case R.id.yes:
                if(checked2){
                    answer2 = "Yes";
                }
                break;

            case R.id.no:
                if(checked2){
                    answer2 = "No";
                }
                break;
        }
    }

    /**
     * Same pattern for the NREGS group: checked3 records the state, and answer3 becomes "Yes" or
     * "No".
     */
    public void onRadioButtonClicked3 (View view) {

        checked3 = ((RadioButton)view).isChecked();

        switch(view.getId()){
            case R.id.yes1:
                if(checked3){
                    answer3 = "Yes";
                }
                break;

            case R.id.no1:
                if(checked3){
                    answer3 = "No";
                }
                break;
        }
    }

    /**
     * Builds each stored value from the widgets and the answer fields, commits them to hh_info,
     * then starts hh_5.
     */
    public void SubmitData2SQLiteDB(){

        try {

            String relationSelectedHead = relation_head.getSelectedItem().toString();
            int relation_position = relation_head.getSelectedItemPosition();

            // The position is reduced by one before indexing relation_id. For example, position 3
            // reads relation_id.get(2), and with an id of 12 and a label L the stored string is
            // "12delimitL". At position 0 the index would be -1, so get throws, the catch below
            // prints the error, and nothing is saved and no screen opens.
            String hhrelation = relation_id.get(relation_position - 1) + "delimit" + relationSelectedHead;

            String hhname = name_head.getText().toString();
            String hhtotalmembers = total_members.getText().toString();

            String hhhousetype = answer1;
            String hhrationcard = answer2;

            String typeSelectedHead = typeofcard.getSelectedItem().toString();
            int type_position = typeofcard.getSelectedItemPosition();

            // Uses the same id, "delimit", label format and minus-one offset as the relation
            // value.
            String hhtypeofcard = type_card_id.get(type_position - 1) + "delimit" + typeSelectedHead;

            String hhnregs = answer3;

            pref=getSharedPreferences("hh_info",MODE_PRIVATE);
            SharedPreferences.Editor pref_edit = pref.edit();

            pref_edit.putString("relationtohead",hhrelation);
            pref_edit.putString("nameofhead",hhname);
            pref_edit.putString("familymembers",hhtotalmembers);
            pref_edit.putString("typeofhousing",hhhousetype);
            pref_edit.putString("rationcard",hhrationcard);
            pref_edit.putString("typeof_card", hhtypeofcard);
            pref_edit.putString("nregs",hhnregs);

            // commit writes the values synchronously, so they are in hh_info before hh_5 starts.
            pref_edit.commit();

            Intent i = new Intent(hh_4.this, hh_5.class);
            startActivity(i);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Starts from true and runs every check, and any failing check sets the flag to false. The
     * order does not matter, and a later pass never turns a failure back to true.
     */
    public boolean allValidation(){

        boolean validateOK = true;

        // Each spinner counts as filled when it exists and getSelectedItem is non-null.
        if(typeofcard != null && typeofcard.getSelectedItem() != null) {
            validateOK = true;
        } else {
            validateOK = false;
        }

        if(relation_head != null && relation_head.getSelectedItem() != null) {
            validateOK = validateOK;
        } else {
            validateOK = false;
        }

        // The name must pass Validation.istext and the member count Validation.isnumber, both
        // called with true as the second argument.
        if(Validation.istext(name_head, true)) {
            validateOK = validateOK;
        } else {
            validateOK = false;
        }

        if(Validation.isnumber(total_members, true)) {
            validateOK = validateOK;
        } else {
            validateOK = false;
        }

        // The three radio groups count as answered only when their last click left a button
        // checked.
        if(checked1){
            validateOK = validateOK;
        }else{
            validateOK = false;
        }

        if(checked2){
            validateOK = validateOK;
        }else{
            validateOK = false;
        }

        if(checked3){
            validateOK = validateOK;
        }else{
            validateOK = false;
        }

        return validateOK;
    }

    @Override
    public void onBackPressed() {
        // When the screen is locked, disableEvent is false and the back press is dropped.
        if (disableEvent) {
            super.onBackPressed();
        }
    }

    /**
     * Reads the first configured locale on Android N and later, and the single configuration
     * locale on older versions.
     */
    Locale getCurrentLocale(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                context.getResources().getConfiguration().getLocales().get(0) :
                context.getResources().getConfiguration().locale;
    }

    /**
     * Compares the locale's string form with a fixed set of English values. For example, en_US
     * gives true and the value column is used, while hi_IN falls to the default, gives false and
     * uses regional_value.
     */
    public boolean getLocaleBoolean() {

        Locale localization = getResources().getConfiguration().locale;
        System.out.println("selected language is" + localization);

        boolean englishFlag = true;  // default flag set to English

        switch (String.valueOf(localization)) {

            case "en":         // If any one of these matches, the flag value will become TRUE.
            case "English (United Kingdom)":
            case "en_US":
            case "en_GB":
                englishFlag = true;
                break;

            default:
                englishFlag = false; // Any other locale value (including en_IN) makes the flag FALSE.
                break;
        }
        return englishFlag;
    }

    /**
     * Each of these help handlers passes a title string and an explanation string from resources
     * to Config.showDialog for the matching field.
     */
    public void hh_relation(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.relationwith),getResources().getString(R.string.hh_relation));
    }

    public void hh_headoffamily(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.nameofhead),getResources().getString(R.string.hh_headoffamily));
    }

    public void hh_total_family_members(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.totalmembers),getResources().getString(R.string.hh_total_family_members));
    }

    public void hh_type_of_card(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.typeofcard),getResources().getString(R.string.hh_type_of_card));
    }

    public void hh_ration_card(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.rationcard),getResources().getString(R.string.hh_ration_card));
    }

    public void hh_type_of_housing(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.typeofhousing),getResources().getString(R.string.hh_type_of_housing));
    }

    public void hh_nregs(View view){
        Config.showDialog(hh_4.this,getResources().getString(R.string.nrgscard),getResources().getString(R.string.hh_nregs));
    }
}
