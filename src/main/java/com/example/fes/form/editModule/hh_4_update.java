/*
 * Lets a surveyor re-enter one page of household details. Relation to the head and card type come
 * from spinners filled from the local possible_values table, the head's name and member count from
 * text fields, and the housing, ration card and NREGS answers from radio button clicks. When next
 * is pressed, allValidation checks every input, and SubmitData2SQLiteDB writes them to the
 * "hh_info" preferences before opening hh_5. The lock and unlock buttons toggle all inputs
 * together, along with the disableEvent flag that gates back and up navigation.
 */
package com.example.fes.form.editModule;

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
import com.example.fes.form.HouseHold.hh_5;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;

public class hh_4_update extends AppCompatActivity {

    Spinner relation_head,typeofcard;
    EditText total_members,name_head;

    SharedPreferences pref;

    //Initialize the array list
    ArrayList relation_Arr            = new ArrayList();
    /**
     * Parallel to relation_Arr: index i holds the row id of the label at relation_Arr[i], so a
     * spinner position maps to an id by the same index.
     */
    ArrayList relation_id             = new ArrayList();

    ArrayList type_card_Arr            = new ArrayList();
    /**
     * Row ids matching type_card_Arr by index, used the same way for the card type spinner.
     */
    ArrayList type_card_id             = new ArrayList();

    /**
     * True while leaving the page is allowed; the lock button sets it false and onBackPressed then
     * ignores the back key.
     */
    boolean disableEvent;

    // hh_4
    RadioGroup rg4_livestock, rg1_typeofhousing, rg2_rationcard, rg3_nregs;

    RadioButton housingPuccaButton, housingKutchaButton,
            rationYesButton, rationNoButton,nregsYesButton, nregsNoButton,extraRadioButton7, extraRadioButton8;

    /**
     * Each flag holds isChecked of the last clicked button in its group, and allValidation treats
     * false as unanswered.
     */
    boolean livestockChecked, housingChecked, rationChecked, nregsChecked;
    /**
     * These are the values saved to preferences; each stays null until a button in its group is
     * clicked, because the radio groups themselves are never read.
     */
    String livestockAnswer, housingAnswer, rationAnswer,nregsAnswer;

    TextView statusText;
    Button next,update;

    boolean visible;

    LinearLayout contentLayout;
    FloatingActionButton lock, unlock;



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Routing the up arrow through onBackPressed makes it obey the same lock flag as the back
        // key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_4);


        // The page starts unlocked, so the same flag also turns on the action bar's up arrow just
        // below.
        disableEvent=true;

        getSupportActionBar().setDisplayHomeAsUpEnabled(disableEvent);
        getSupportActionBar().setHomeButtonEnabled(disableEvent);


        //StrictMode : to perform low level policy
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        //Initialize spinners
        relation_head         = findViewById(R.id.spinner_relation);
        typeofcard            = findViewById(R.id.spinner_typeofcard);

        name_head                = findViewById(R.id.et_headofthefamily);
        total_members            = findViewById(R.id.et_totalfamilymembers);


        //Function call
        get_relation_head();

        next = findViewById(R.id.next1);
        update = findViewById(R.id.update1);
        // This page moves on with next, so the update button stays hidden.
        update.setVisibility(View.GONE);


        rg1_typeofhousing = findViewById(R.id.typeofhousing);
        rg2_rationcard = findViewById(R.id.rationcard);
        rg3_nregs = findViewById(R.id.nregs);

        housingPuccaButton = findViewById(R.id.pucca);
        housingKutchaButton = findViewById(R.id.kutcha);
        rationYesButton = findViewById(R.id.yes);
        rationNoButton = findViewById(R.id.no);
        nregsYesButton = findViewById(R.id.yes1);
        nregsNoButton = findViewById(R.id.no1);


        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);


        // Locking disables every input and next, swaps in the unlock button, and sets disableEvent
        // false, so back and up do nothing until the page is unlocked.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relation_head.setEnabled(false);
                typeofcard.setEnabled(false);
                name_head.setEnabled(false);
                total_members.setEnabled(false);
                rg1_typeofhousing.setEnabled(false);
                rg2_rationcard.setEnabled(false);
                rg3_nregs.setEnabled(false);

                housingPuccaButton.setEnabled(false);
                housingKutchaButton.setEnabled(false);
                rationYesButton.setEnabled(false);
                rationNoButton.setEnabled(false);
                nregsYesButton.setEnabled(false);
                nregsNoButton.setEnabled(false);

                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
                disableEvent=false;
            }
        });

        // Exact inverse of the lock handler; both handlers must list the same views, or a view
        // stays disabled after unlocking.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                relation_head.setEnabled(true);
                typeofcard.setEnabled(true);
                name_head.setEnabled(true);
                total_members.setEnabled(true);
                rg1_typeofhousing.setEnabled(true);
                rg2_rationcard.setEnabled(true);
                rg3_nregs.setEnabled(true);

                housingPuccaButton.setEnabled(true);
                housingKutchaButton.setEnabled(true);
                rationYesButton.setEnabled(true);
                rationNoButton.setEnabled(true);
                nregsYesButton.setEnabled(true);
                nregsNoButton.setEnabled(true);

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

                // Saving runs only when all seven checks pass; otherwise a toast is shown and
                // nothing is stored.
                if(allValidation()==true)
                {
                    //Save the answers and open the next page
                    SubmitData2SQLiteDB();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //method for getting rows from 'possible_values' table
    private void get_relation_head()
    {
        //open database
        SQLiteDatabase myDataBase;
        myDataBase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        // attr_id 130 selects the option rows for this spinner; each row's value column becomes
        // the label and its id column is what gets saved.
        Cursor cursor0 = myDataBase.rawQuery("SELECT * FROM possible_values WHERE attr_id = '130' ", null);
        // Any failure while reading is swallowed, leaving the lists with whatever rows were
        // already added, and the spinner is still given an adapter below.
        try {
            relation_Arr.clear();
            relation_id.clear();
            // moveToFirst is guarded by getCount, so an empty result leaves both lists empty; the
            // do-while reads the first row before it advances.
            if (cursor0.getCount() > 0) {
                cursor0.moveToFirst();
                do {
                    relation_Arr.add(cursor0.getString(cursor0.getColumnIndex("value")));
                    relation_id.add(cursor0.getString(cursor0.getColumnIndex("id")));
                }while (cursor0.moveToNext());
            }
            cursor0.close();
        }
        catch (Exception e){}

        // Initializing an ArrayAdapter
        ArrayAdapter aa=new ArrayAdapter(getApplicationContext(),R.layout.dropdown,relation_Arr);
        // The same dropdown layout serves the closed and open views; SubmitData2SQLiteDB subtracts
        // one from the selected position, treating position 0 of the wrapping adapter as the
        // no-selection row.
        aa.setDropDownViewResource(R.layout.dropdown);

        // attaching data adapter to spinner
        relation_head.setAdapter(new NothingSelectedSpinnerAdapter(aa, R.layout.nothing_selected,this));

        //Function Call
        set_Type_card();
    }

    private void set_Type_card()
    {
        //open database
        SQLiteDatabase myDataBase;
        myDataBase = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        // attr_id 76 gives the card type options, read the same way into type_card_Arr and
        // type_card_id.
        Cursor cursor = myDataBase.rawQuery("SELECT * FROM possible_values WHERE attr_id = '76' ", null);
        try {
            type_card_Arr.clear();
            type_card_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    type_card_Arr.add(cursor.getString(cursor.getColumnIndex("value")));
                    type_card_id.add(cursor.getString(cursor.getColumnIndex("id")));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e){}

        // Initializing an ArrayAdapter
        ArrayAdapter aa=new ArrayAdapter(getApplicationContext(),R.layout.dropdown,type_card_Arr);
        aa.setDropDownViewResource(R.layout.dropdown);

        // attaching data adapter to spinner
        typeofcard.setAdapter(new NothingSelectedSpinnerAdapter(aa, R.layout.nothing_selected,this));
    }



    // type of housing
    public void onRadioButtonClicked1(View v) {

        // For example, clicking Kutcha sets housingChecked true and housingAnswer to "Kutcha", and
        // a later Pucca click replaces the answer with "Pucca".
        housingChecked = ((RadioButton) v).isChecked();
        switch (v.getId()) {

            case R.id.kutcha:
                if (housingChecked)
                    housingAnswer = "Kutcha";

                break;

            case R.id.pucca:
                if (housingChecked)
                    housingAnswer = "Pucca";
                break;
        }


    }

    // ration card
    public void onRadioButtonClicked2(View v) {

        // Same pattern for the ration card group: the flag and the answer reflect only the last
        // click.
        rationChecked = ((RadioButton) v).isChecked();
        switch (v.getId()) {

            case R.id.no:
                if (rationChecked)
                    rationAnswer = "No";

                break;

            case R.id.yes:
                if (rationChecked)
                    rationAnswer = "Yes";
                break;
        }


    }


    // NREGS
    public void onRadioButtonClicked3(View v) {

        // Same pattern for NREGS, using the yes1 and no1 buttons.
        nregsChecked = ((RadioButton) v).isChecked();
        switch (v.getId()) {

            case R.id.no1:
                if (nregsChecked)
                    nregsAnswer = "No";

                break;

            case R.id.yes1:
                if (nregsChecked)
                    nregsAnswer = "Yes";
                break;
        }


    }

    public void SubmitData2SQLiteDB() {
        try {
            String store_relation             = relation_head.getSelectedItem().toString();
            int relationposition              = relation_head.getSelectedItemPosition();
            // Position 3 reads relation_id[2]. At position 0 the index is -1 and get throws; the
            // catch only prints the trace, so nothing is saved and hh_5 is not opened.
            String relationId                 = String.valueOf(relation_id.get(relationposition - 1));

            String store_name                 = name_head.getText().toString();
            String store_total_members        = total_members.getText().toString();

            String send_housingAnswer         = housingAnswer;
            String send_rationAnswer          = rationAnswer;

            String stored_typeofcard          = typeofcard.getSelectedItem().toString();
            int typepostion                   = typeofcard.getSelectedItemPosition();
            // Same one-off shift for the card type; the stored value is the row id, not the label.
            String typeId                     = String.valueOf(type_card_id.get(typepostion - 1));

            String send_nregsAnswer           = nregsAnswer;


            //Get Shared Preference For All The Above Data
            pref = getSharedPreferences("hh_info", 0); //0 - for private mode
            // In "hh_info", the two spinner keys hold row ids and the other keys hold plain text;
            // earlier values under the same keys are replaced.
            SharedPreferences.Editor editor = pref.edit();

            editor.putString("relationtohead", relationId);

            editor.putString("nameofhead", store_name);
            editor.putString("familymembers", store_total_members);
            editor.putString("typeofhousing", send_housingAnswer);
            editor.putString("rationcard", send_rationAnswer);
            editor.putString("typeof_card", typeId);
            editor.putString("nregs", send_nregsAnswer);

            // commit writes synchronously, so the values are saved before hh_5 is started on the
            // next line.
            editor.commit();

            Intent in = new Intent(this, hh_5.class);

            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean allValidation()
    {
       // validation functions are called and stored in boolean variables
        boolean ch1=true;
        // A spinner check fails only when getSelectedItem returns null; the content of the
        // selected item is not inspected.
        if(typeofcard==null || typeofcard.getSelectedItem()==null)
        {
            ch1=false;
        }

        boolean ch2=true;
        if(relation_head==null || relation_head.getSelectedItem()==null)
        {
            ch2=false;
        }

        boolean ch4=true;
        // Every check is evaluated before they are combined, so each Validation helper is called
        // even when an earlier check has already failed.
        ch4=Validation.istext(name_head,true);

        boolean ch5=true;
        ch5=Validation.isnumber(total_members,true);


        // radiogroup typeofhousing
        boolean ch7=true;
        // Only the flags set by the onRadioButtonClicked handlers are consulted here, not the
        // radio groups' current selection.
        if(housingChecked==false)
        {
            ch7=false;
        }

        // radiogroup rationcard
        boolean ch8=true;
        if(rationChecked==false)
        {
            ch8=false;
        }

        // radiogroup nregs
        boolean ch9=true;
        if(nregsChecked==false)
        {
            ch9=false;
        }


        return(ch1 && ch2 && ch4 && ch5 && ch7 && ch8 && ch9);
    }

    @Override
    public void onBackPressed() {
        // While the page is locked, back presses are swallowed here.
        if(disableEvent==true){
            super.onBackPressed();
        }
    }

    // help icons of the layout hh_4, which this page shares with HouseHold.hh_4
    public void hh_relation(View view){
        // Each help handler shows a dialog whose title and body are a pair of string resources,
        // one pair per question.
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.relationwith),getResources().getString(R.string.hh_relation));
    }

    public void hh_headoffamily(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.nameofhead),getResources().getString(R.string.hh_headoffamily));
    }

    public void hh_total_family_members(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.totalmembers),getResources().getString(R.string.hh_total_family_members));
    }

    public void hh_type_of_card(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.typeofcard),getResources().getString(R.string.hh_type_of_card));
    }

    public void hh_ration_card(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.rationcard),getResources().getString(R.string.hh_ration_card));
    }

    public void hh_type_of_housing(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.typeofhousing),getResources().getString(R.string.hh_type_of_housing));
    }

    public void hh_nregs(View view){
        Config.showDialog(hh_4_update.this,getResources().getString(R.string.nrgscard),getResources().getString(R.string.hh_nregs));
    }


}
