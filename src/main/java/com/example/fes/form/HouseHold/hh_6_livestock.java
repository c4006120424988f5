/*
 * Collects breed, head count, surviving offspring, mortality and chosen uses for one livestock
 * type at a time, and saves them as a row in the livestock table of the Household_new database.
 * The caller passes comma-separated names and ids; the first pair is shown on this screen and the
 * rest are forwarded when Next is pressed. Each press of Next therefore opens a fresh copy of this
 * screen until the list is used up, and then opens hh_6. The uses come from the IFMT database,
 * with the column picked by the device language. A lock button freezes the inputs and blocks back
 * navigation until unlocked.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class hh_6_livestock extends AppCompatActivity
{
    TextView t,count;
    EditText et1,et2,et3,et4;
    /**
     * disableEvent is true while the form is unlocked, and onBackPressed only acts when it is
     * true; a_boolean selects English or regional option labels.
     */
    boolean checked4,a_boolean,disableEvent;
    String selected_items,answer4;
    FloatingActionButton lock, unlock;
    /**
     * b_id is the current livestock id and becomes the row's name key; remaining_item and
     * remaining_item_id carry the unprocessed names and ids to the next screen; use_id holds the
     * chosen uses as ids, the word delimit, then labels.
     */
    private String selected_item,selected_item_id,primary_id,use_id,livestockName,b_id,remaining_item,remaining_item_id;
    /**
     * These two lists stay parallel, so position i in the options dialog maps to
     * uses_arr_id.get(i).
     */
    ArrayList uses_arr = new ArrayList();
    ArrayList uses_arr_id = new ArrayList();
    Button next,update;
    SharedPreferences pref;
    SQLiteDatabase SQLITEDATABASE;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_6_livestock);
        a_boolean = getLocaleBoolean();
        disableEvent=true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // The table must exist before getdata or checkSpeciesrecord query it.
        DBCreate();

        Intent i=getIntent();
        // Both extras must be present, because split is called on them directly below.
        selected_item=i.getStringExtra("selected_items");
        selected_item_id=i.getStringExtra("selected_items_id");
        System.out.println("selected item"+selected_item_id);
        // Example: names "Cow,Goat" and ids "4,7" give livestockName Cow and b_id 4, and Goat and
        // 7 are left for the next screen.
        ArrayList myList = new ArrayList(Arrays.asList(selected_item.split(",")));
        ArrayList myList_id = new ArrayList(Arrays.asList(selected_item_id.split(",")));
        livestockName = (String) myList.get(0);
        b_id = (String) myList_id.get(0);
        System.out.println("a is"+livestockName);
        System.out.println("b is"+b_id);
        myList.remove(0);
        myList_id.remove(0);
        StringBuilder sb=new StringBuilder();
        StringBuilder sb_id=new StringBuilder();
        // Each remaining element is followed by a comma, so "Cow,Goat" leaves "Goat,". On the next
        // screen split drops the trailing empty piece, and the remainder becomes "", which routes
        // Next to hh_6.
        for(int p=0;p<myList.size();p++)
        {
            sb.append((String) myList.get(p)+",");
        }
        for(int o=0;o<myList_id.size();o++)
        {
            sb_id.append((String) myList_id.get(o)+",");
        }
        String sb1= String.valueOf(sb);
        String sb1_id= String.valueOf(sb_id);

        // method only removes a final 'x', so a trailing comma passes through unchanged.
        remaining_item= method(sb1);
        remaining_item_id= method(sb1_id);
        System.out.println("sb is"+remaining_item);
        et1=findViewById(R.id.et_breed);
        et2=findViewById(R.id.et_numbers);
        et3=findViewById(R.id.et_numberofSurviving);
        et4=findViewById(R.id.et_mortality);

        t=findViewById(R.id.typeoflivestock);

        count=findViewById(R.id.plantationcount);
        count.setText("Livestock information"+"(" +livestockName+")");
        next=findViewById(R.id.next1);
        update=findViewById(R.id.update1);
        // Update is hidden and never shown by the code here; saving happens only through Next.
        update.setVisibility(View.GONE);
        lock = findViewById(R.id.lock);
        unlock= findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);


        // Locking disables the four inputs and Next, hides the up arrow and sets disableEvent
        // false, so the back key is ignored until unlock restores all of these.
        lock.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                et1.setEnabled(false);
                et2.setEnabled(false);
                et3.setEnabled(false);
                et4.setEnabled(false);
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
                et1.setEnabled(true);
                et2.setEnabled(true);
                et3.setEnabled(true);
                et4.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent=true;
            }
        });

        // Options are loaded once, and array is captured as final for the dialog, so the labels
        // keep the language resolved in onCreate.
        getuses_arr();
        final String[] array = (String[]) uses_arr.toArray(new String[uses_arr.size()]);
        findViewById(R.id.openDialog).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(hh_6_livestock.this);
                mBuilder.setTitle(R.string.select);
                // A new, all-false array is built on each open, so the dialog never shows earlier
                // picks as checked.
                final boolean[] checkedItems = new boolean[array.length];

                // The listener is empty; the checked state is read back from the ListView when OK
                // is pressed.
                mBuilder.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position, boolean isChecked) {
                    }
                });
                // The OK action is attached to the negative button slot and Cancel to the positive
                // one; only the labels tell them apart.
                mBuilder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder checked_items = new StringBuilder();
                        StringBuilder checked_items_id = new StringBuilder();
                        // Commas are added only between checked entries. Example: checking rows 0
                        // and 2 with ids 11 and 13 gives ids "11,13" and matching labels.
                        for (int i = 0; i < list.getCount(); i++) {
                            if (list.isItemChecked(i)) {
                                if (checked_items.length() > 0) {
                                    checked_items.append(",");
                                }
                                if (checked_items_id.length() > 0) {
                                    checked_items_id.append(",");
                                }
                                checked_items.append(list.getItemAtPosition(i));
                                checked_items_id.append(uses_arr_id.get(i));
                            }


                        }

                        // With nothing checked, the label goes back to "Select Answer", which
                        // allValidation treats as unanswered; use_id keeps whatever an earlier OK
                        // stored.
                        if (checked_items.toString().trim().equals("")) {
                            TextView t = findViewById(R.id.typeoflivestock);
                            t.setText("Select Answer");
                            checked_items.setLength(0);
                        } else {
                            // stored as "<ids>delimit<values>"
                            use_id = checked_items_id.toString() + "delimit" + checked_items.toString();
                            TextView t = findViewById(R.id.typeoflivestock);
                            t.setText(checked_items);
                        }


                    }

                });
                mBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Cancel resets the label to "Select Answer" even if uses were chosen
                        // before, so validation fails until OK is pressed again.
                        TextView t = findViewById(R.id.typeoflivestock);
                        t.setText("Select Answer");

                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();


            }
        });
   next.setOnClickListener(new View.OnClickListener()
{
        @Override
        public void onClick (View v){
        // Data is saved before navigating, and nothing is saved or opened when validation fails.
        if (allValidation ())
        {
        getdata ();
            // Any ids not yet handled relaunch this same screen with the shortened lists, giving
            // one screen per selected livestock.
            if(!remaining_item.equals("")) {
                Intent i = new Intent(hh_6_livestock.this, hh_6_livestock.class);
                i.putExtra("selected_items", remaining_item);
                i.putExtra("selected_items_id", remaining_item_id);
                startActivity(i);
            }
            else{
                Intent i = new Intent(hh_6_livestock.this, hh_6.class);
                startActivity(i);
            }
        }
        else {
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory",
        Toast.LENGTH_SHORT).show();}
        }
        });
        }


    private void getuses_arr()
    {

        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase("IFMT", 0, null);
        // Reads every option row for one fixed attribute id from the shared IFMT database.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '278' ", null);
        String name;

        try {
            // Clearing first keeps repeat calls from duplicating entries.
            uses_arr.clear();
            uses_arr_id.clear();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The label comes from value for English locales and from regional_value
                    // otherwise, while the id column is read the same way in both cases.
                    if (a_boolean) {
                        name = cursor.getString(cursor.getColumnIndex("value"));
                        uses_arr.add(name);
                        name = cursor.getString(cursor.getColumnIndex("id"));
                        uses_arr_id.add(name);
                    } else {
                        name = cursor.getString(cursor.getColumnIndex("regional_value"));
                        uses_arr.add(name);
                        name = cursor.getString(cursor.getColumnIndex("id"));
                        uses_arr_id.add(name);

                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {

        }

    }
    /**
     * Records "Yes" or "No" in answer4 only when the clicked radio button ends up checked; other
     * view ids leave answer4 unchanged.
     */
    public void onRadioButtonClicked4(View view) {
        // Is the button now checked?
        checked4 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.yes2:
                if (checked4)
                    answer4 = "Yes";
                break;
            case R.id.no2:
                if (checked4)
                    answer4 = "No";
                break;
        }

    }


    public boolean allValidation()
    {
        boolean valid = true;
        // Every check runs even after one fails, because valid is only lowered and never returned
        // early.
        if(!Validation.istext(et1,true))
            valid = false;
        if(!Validation.isnumber(et2,true))
            valid = false;
        if(!Validation.isnumber(et3,true))
            valid = false;
        if (!Validation.isnumber(et4, true))
            valid = false;

        // The uses label serves as the answered flag, since its text is "Select Answer" until a
        // non-empty OK sets it.
        String selected = t.getText().toString();
        if (selected.equals("Select Answer"))
        {
            valid = false;
        }
        return valid;
    }

    public void getdata() {

        String breed = et1.getText().toString();
        String numbers= et2.getText().toString();
        String numberofsurviving= et3.getText().toString();
        String mortality= et4.getText().toString();
        // uses holds the combined ids and labels string, for example "11,13delimitMilk,Meat".
        String uses= use_id;
        System.out.println(use_id);



        String plantationcount=count.getText().toString();

        // The existence check decides between insert and update, so saving the same livestock id
        // twice updates its row rather than adding a second one.
        boolean checkrecord=checkSpeciesrecord(b_id);
        if (!checkrecord)
        {
            // formid is always '0' and name stores the livestock id rather than its label; values
            // are bound as parameters.
            String insertquery = "INSERT INTO livestock(formid,breed,numbers,numberofsurviving,mortality,uses,name)" +
                    " VALUES('0', ?, ?, ?, ?, ?, ?);";
            SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
            SQLITEDATABASE.execSQL(insertquery, new Object[]{breed, numbers, numberofsurviving, mortality, uses, b_id});
        }else
        {
            SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);
            ContentValues cv = new ContentValues();
            cv.put("formid", "0");
            cv.put("breed", breed);
            cv.put("numbers", numbers);
            cv.put("numberofsurviving", numberofsurviving);
            cv.put("mortality", mortality);
            cv.put("uses", uses);
            cv.put("name",b_id);
            // Only rows with formid 0 and this livestock id are updated, which matches the lookup
            // in checkSpeciesrecord.
            SQLITEDATABASE.update("livestock", cv, "formid=" + 0 + " AND name=?", new String[]{b_id});
            System.out.println("form"+b_id+" is updataed");
        }

    }




    /**
     * Returns true when a formid-0 row with this name exists, and as a side effect stores its id
     * in primary_id; any query error is reported as false.
     */
    public boolean checkSpeciesrecord(String species_code)
    {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);

        String query = "SELECT * FROM livestock WHERE name=? AND formid='0'";
         try {
            Cursor c = SQLITEDATABASE.rawQuery(query, new String[]{species_code});
            int iRowCount = c.getCount();

            if(iRowCount > 0)
            {
                c.moveToFirst();
                primary_id = c.getString(c.getColumnIndex("id"));
                return true;
            }
            else
                return false;
        }
        catch (Exception e1)
        {
            return false;
        }
    }

    /**
     * String.valueOf on a Locale gives forms like "en_US"; en, en_US and en_GB map to true, so
     * "fr_FR" or "hi_IN" give false.
     */
    public boolean getLocaleBoolean() {
        Boolean a;
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);
        switch (String.valueOf(current)) {
            case "en":
            case "en_US":
            case "English (United Kingdom)":
            case "en_GB":
                a = true;
                break;
            default:
                a = false;
        }
        return a;
    }
    @Override
    public void onBackPressed()
    {
        // While locked, disableEvent is false and the back press is consumed with no action.
        if (disableEvent)
        {
            super.onBackPressed();
            return;
        }
    }

    // Removes a single trailing 'x', if present
    public String method(String str) {
        // Example: "abcx" becomes "abc", while "abc," and "" are returned as given.
        if (str != null && str.length() > 0 && str.charAt(str.length() - 1) == 'x') {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    /**
     * Opens or creates Household_new and ensures the livestock table exists; every column except
     * id is stored as text, apart from the integer formid.
     */
    public void DBCreate()
    {
        SQLITEDATABASE = openOrCreateDatabase("Household_new", 0, null);

        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS livestock(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER,breed VARCHAR,numbers VARCHAR,numberofsurviving VARCHAR,mortality VARCHAR,uses VARCHAR,name VARCHAR);");
    }
    /**
     * This and the following handlers open a help dialog through Config, taking the title and body
     * from string resources for their field.
     */
    public void hh_breed(View view)
    {
        Config.showDialog(this,getResources().getString(R.string.breed),(getResources().getString(R.string.hh_breed)));
    }
    public void hh_numbers(View view)
    {
        Config.showDialog(this,getResources().getString(R.string.number),(getResources().getString(R.string.hh_numbers)));
    }

    public void hh_number_of_surviving(View view)
    {
        Config.showDialog(this,getResources().getString(R.string.survivaloffspring),(getResources().getString(R.string.hh_number_of_surviving)));
    }
    public void hh_mortality(View view)
    {
        Config.showDialog(this,getResources().getString(R.string.mortality),(getResources().getString(R.string.hh_mortality)));
    }
    public void hh_uses(View view)
    {
        Config.showDialog(this,getResources().getString(R.string.uses),(getResources().getString(R.string.hh_uses)));
    }

}
