/*
 * Records one seedling entry per screen for a plot direction. The entry goes into the Seedling
 * table of the local "treeForm" database, and the species choices come from the "IFMT" database's
 * species table, filtered by habit "Tree". onCreate reads the running count and the direction from
 * the intent, fills the spinner and wires height validation, lock/unlock and Next. Next validates
 * the form, then dailogSeeding saves the row and asks whether to add another seedling. A no leads
 * to a grasses prompt, whose no routes on by direction. checkSpeciesrecord writes primary_id,
 * which the update branch of getSeedlingdata reads, so the check must run first.
 */
package com.example.fes.form.plot_e;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;

public class seedingdata extends AppCompatActivity {
    Spinner local;
    SQLiteDatabase SQLITEDATABASE;
    final Context context = this;
    String intentdirection;
    EditText seedlingNum, seedlingHeight, remark, otherNameEdit;
    FloatingActionButton lock, unlock;
    Button next, update;
    private String direction;
    /**
     * Validation1 is set only by the height TextWatcher, so it stays false until a valid height
     * has been typed.
     */
    boolean Validation1, Validation2;
    TextView directi, Seedling1, dynamicText;
    /**
     * Ordinal of this seedling screen: the incoming "coun" extra plus one, passed unchanged to the
     * next screen, which adds one again.
     */
    private int count;
    boolean check1, check2;
    RadioGroup radioGroup;
    RadioButton yesRadio, noRadio;
    /**
     * Parallel lists: arrayList holds spinner labels and arrayList_id the matching species ids,
     * both with a placeholder at index 0, so a spinner position indexes both.
     */
    ArrayList arrayList = new ArrayList();
    ArrayList arrayList_id = new ArrayList();
    /**
     * Set to "Tree" in onCreate, matching the habit used to load the species, and stored in the
     * Seedlingtype column.
     */
    private String selectedsname;
    /**
     * Row id cached by checkSpeciesrecord when a matching row exists; the update's where clause
     * uses it.
     */
    private String primary_id;

    /**
     * Builds one Seedling row from the form and either inserts it or updates the existing row for
     * the same seedling label and direction.
     */
    public void getSeedlingdata() {
        String num = Seedling1.getText().toString();
        String h = seedlingHeight.getText().toString();
        String name = local.getSelectedItem().toString();
        String newname = "";
        String othername = "";

        int pos = 0;
        switch (name) {


            case "अन्य - Other":
                pos = local.getSelectedItemPosition();
                // The stored local name joins the species id and label, so id "12" with label
                // "Sal" is saved as "12delimitSal"; the Other entry also keeps the free-text name.
                newname = String.valueOf(arrayList_id.get(pos) + "delimit" + name);
                othername = otherNameEdit.getText().toString();
                break;
            default:
                pos = local.getSelectedItemPosition();
                newname = String.valueOf(arrayList_id.get(pos) + "delimit" + name);
                othername = "";
                System.out.println("selected sapling id="+newname);
                System.out.println("selected sapling name"+arrayList.get(pos));
                break;


        }
        // The direction is read back from the label set in onCreate, and dailogSeeding later
        // passes it on to the next screens.
        direction = directi.getText().toString();
        Log.d("sapling", newname);
        String totalnos = seedlingNum.getText().toString();
        String remarks = remark.getText().toString();
        {

            // The table must exist before the lookup below queries it; DBCreate opens the database
            // itself, and the reopen only reassigns the field.
            DBCreate();
            SQLITEDATABASE = openOrCreateDatabase(
                    "treeForm",
                    0,
                    null);
            System.out.println("sapling name="+ num);
            // The key is the Seedling1 label text (for example the seedling string plus " 3")
            // together with the direction. Pressing Next again on the same screen therefore
            // updates that row instead of adding a duplicate.
            boolean trrecord = checkSpeciesrecord(num, direction);
            System.out.println("boolean value"+trrecord);
            if (!trrecord) {
                // formid is written as '0', the same value checkSpeciesrecord filters on, so
                // inserted rows are found by later checks.
                String s = "INSERT INTO Seedling(formid,Seedlingnum,Seedlingdatadirection,Seedlinglocalname,totalnos,height,remark,Seedlingtype,othername)" +
                        " VALUES('0', ?, ?, ?, ?, ?, ?, ?, ?);";
                SQLITEDATABASE.execSQL(s, new Object[]{num, direction, newname, totalnos, h, remarks, selectedsname, othername});
                System.out.println("seedling record add");
            } else {
                ContentValues values = new ContentValues();
                values.put("formid", 0);
                values.put("Seedlingnum", num);
                values.put("Seedlingdatadirection", direction);
                values.put("Seedlingtype", selectedsname);
                values.put("Seedlinglocalname", newname);
                values.put("totalnos", totalnos);
                values.put("height", h);
                values.put("remark", remarks);
                values.put("othername", othername);
                // primary_id was filled by the checkSpeciesrecord call above, which returned true
                // only after setting it.
                SQLITEDATABASE.update("Seedling", values, "id=" + primary_id, null);
                System.out.println("seedling record updated");
            }
        }

    }

    /**
     * Returns true and stores the first matching row's id in primary_id when a Seedling row with
     * this label, direction and formid '0' exists; returns false otherwise and leaves primary_id
     * as it was.
     */
    public boolean checkSpeciesrecord(String snum, String direction) {
        SQLITEDATABASE = openOrCreateDatabase(
                "treeForm",
                0,
                null);
        String selectQuery = "SELECT * FROM Seedling WHERE Seedlingnum=?" + " AND Seedlingdatadirection=?" +
                " AND formid='0'";
        Cursor cursor = null;
        try {
            cursor = SQLITEDATABASE.rawQuery(selectQuery, new String[]{snum, direction});
        } catch (Exception e) {

        }
        int counter = cursor.getCount();
        System.out.println("cursor of seedling select query"+ counter);
        if (counter > 0) {
            cursor.moveToFirst();
            @SuppressLint("Range") String intCurrentId = cursor.getString(cursor.getColumnIndex("id"));
            primary_id = intCurrentId;
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow behaves like the back button and finishes this screen.
            case android.R.id.home:
                onBackPressed();
                Intent in = new Intent();
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seeding_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        // The update button is hidden on this screen; only Next saves.
        update.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The "coun" extra must be present, because getExtras() is dereferenced directly; a caller
        // passing 0 gets a screen labelled as seedling 1.
        count = intent.getExtras().getInt("coun");
        count = count + 1;
        intentdirection = intent.getStringExtra("direction");
        local = findViewById(R.id.Seeding);
        dynamicText = findViewById(R.id.textdynamic);

        directi = findViewById(R.id.direction1);
        directi.setText(intentdirection);

        Seedling1 = findViewById(R.id.addSeeding);
        Seedling1.setText(getResources().getString(R.string.seedling)+" "+count);
        check1 = true;
        selectedsname = "Tree";
        // Loads species whose habit is "Tree" into the spinner; this must run before any listener
        // reads local's selection.
        getarray("Tree");
        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                try {
                    // The other-name field is looked up on each selection and shown only for the
                    // Other entry; getSeedlingdata and allFieldValidation read it through this
                    // field.
                    otherNameEdit = findViewById(R.id.othe);
                    if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                        otherNameEdit.setVisibility(View.VISIBLE);
                    } else {
                        otherNameEdit.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        dynamicText.setText(getResources().getString(R.string.tree_seedling));
        seedlingNum = findViewById(R.id.seedingnum);
        seedlingHeight = findViewById(R.id.heightSeedling);
        remark = findViewById(R.id.re);
        seedlingHeight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    int num;
                    // Only whole numbers from 1 to 200 pass, so "150" sets Validation1 true and
                    // "250" sets it false and shows an error. Text that is not an integer throws
                    // NumberFormatException, which is ignored, so Validation1 keeps its previous
                    // value.
                    num = Integer.parseInt(seedlingHeight.getText().toString());
                    Validation1 = num >= 1 && num <= 200;
                    if (!Validation1) {
                        seedlingHeight.setError("Enter Valid Value");
                        seedlingHeight.requestFocus();
                    } else {
                    }

                } catch (NumberFormatException e) {
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking disables the spinner, the three text fields and Next until unlock
                // re-enables them; the two buttons swap visibility.
                local.setEnabled(false);
                seedlingNum.setEnabled(false);
                seedlingHeight.setEnabled(false);
                remark.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(true);
                seedlingNum.setEnabled(true);
                seedlingHeight.setEnabled(true);
                remark.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving and the follow-up prompt only happen when allFieldValidation passes.
                if (!allFieldValidation()) {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                } else {

                    dailogSeeding();
                }

            }
        });

    }

    /**
     * Creates the Seedling table if absent; every column except id and formid is text, so counts
     * and heights are stored as typed.
     */
    public void DBCreate() {

        SQLITEDATABASE = openOrCreateDatabase(
                "treeForm",
                0,
                null);

        String s = "CREATE TABLE IF NOT EXISTS Seedling(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,Seedlingnum VARCHAR,Seedlingdatadirection VARCHAR,"
                + "Seedlinglocalname VARCHAR,totalnos VARCHAR,height VARCHAR,remark VARCHAR,Seedlingtype VARCHAR,othername VARCHAR);";
        SQLITEDATABASE.execSQL(s);
    }

    private void dailogSeeding() {
        // The row is saved before the prompt appears, so it is stored whichever answer the user
        // gives, or if the dialog is dismissed.
        getSeedlingdata();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.another_prompt_seeding, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The yes answer sits on the negative button and opens a fresh copy of
                        // this screen with the current count, which that screen increments for its
                        // label.
                        Intent in = new Intent(seedingdata.this, seedingdata.class);
                        in.putExtra("direction", direction);
                        in.putExtra("coun", count);
                        startActivity(in);
                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                dailoggrass();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // These calls override the builder's setCancelable(false), so back or an outside tap
        // closes the dialog without moving to another screen.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    private void dailoggrass() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_grasses, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {



                        // The grasses screen starts its own count at 0 and receives the same
                        // direction.
                        Intent in = new Intent(seedingdata.this, grasses.class);
                        in.putExtra("coun", 0);
                        in.putExtra("direction", direction);
                        startActivity(in);
                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                try {
                    SQLITEDATABASE = openOrCreateDatabase(
                            "treeForm",
                            0,
                            null);
                    // The number of rows in selecteddirection decides the next screen together
                    // with the current direction.
                    Cursor cursor = SQLITEDATABASE.rawQuery("SELECT  * FROM selecteddirection", null);
                    int counter = cursor.getCount();
                    cursor.close();
                    // North East and South West are checked in both languages. With 4 rows and
                    // direction "North West" this goes to saveEnumeration; North East or South
                    // West go to leaf litter at any row count. Any other case goes back to
                    // getDirection.
                    if(counter==4 && !direction.equals("North East")&& !direction.equals("उत्तर-पूर्व")&& !direction.equals("South West")&& !direction.equals("दक्षिण-पश्चिम")){
                        Intent i = new Intent(seedingdata.this, saveEnumeration.class);
                        startActivity(i);
                    }else{
                        if(!direction.equals("North East")&& !direction.equals("उत्तर-पूर्व")&& !direction.equals("South West")&& !direction.equals("दक्षिण-पश्चिम")){
                            Intent ght = new Intent(seedingdata.this, getDirection.class);
                            ght.putExtra("direction", direction);
                            startActivity(ght);

                        }else{
                            Intent ght = new Intent(seedingdata.this, activity_leaf_litter.class);
                            ght.putExtra("direction", direction);
                            startActivity(ght);


                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Combines the height flag, check1 (set true in onCreate) and Validation.isnumber on the
     * height field. It then requires text in the other-name field for the Other entry, or rejects
     * the "Select Answer" placeholder otherwise.
     */
    private boolean allFieldValidation() {
        boolean validstate;
        validstate = (Validation1) && check1 && Validation.isnumber(seedlingHeight, true);
        try {
            String multi = local.getSelectedItem().toString();
            switch (multi) {
                case "अन्य - Other":
                    if (!Validation.istext(otherNameEdit, true)) {
                        validstate = false;
                    }
                    break;
                default:
                    if (local.getSelectedItem() != null && local.getSelectedItem().toString().equals("Select Answer")) {
                        validstate = false;
                    } else {
                    }
                    if (local == null && local.getSelectedItem() == null) {
                        validstate = false;
                    } else {
                    }
                    break;
            }
        } catch (Exception e) {
            // An exception here is printed and the result computed before it is returned.
            e.printStackTrace();
        }
        return validstate;
    }

    /**
     * Opens the "IFMT" database and rebuilds both parallel lists from species rows whose habit
     * equals s2. It keeps the placeholder at index 0 so spinner positions line up with
     * arrayList_id.
     */
    private void getarray(String s2) {

        SQLITEDATABASE = openOrCreateDatabase(
                "IFMT",
                0,
                null);
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = ? ", new String[]{s2});

        try {
            arrayList.clear();
            arrayList_id.clear();
            arrayList.add(0, "Select Answer");
            arrayList_id.add(0, "");
            // With no matching species the spinner holds only the placeholder, which
            // allFieldValidation rejects.
            if (cursor.getCount() > 0) {

                cursor.moveToFirst();
                do {
                    @SuppressLint("Range") String intCurrentId = cursor.getString(cursor.getColumnIndex("id"));
                    arrayList_id.add(intCurrentId);
                    @SuppressLint("Range") String strCurrentName = cursor.getString(cursor.getColumnIndex("name"));
                    arrayList.add(strCurrentName);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // The adapter is built on arrayList itself, so the spinner shows the list exactly as
        // rebuilt above.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.dropdown, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.dropdown);
        local.setAdapter(arrayAdapter);


    }

    /**
     * Each info handler takes a single View, the signature a layout click attribute requires. It
     * shows a titled help dialog through Config.showDialog using string resources.
     */
    public void seedling_dialog_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.addanotherseedlingdata), getResources().getString(R.string.seedling_dialog_info));
    }

    public void seedling_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.tree_seedling), getResources().getString(R.string.seedling_info));
    }

    public void seedling_number_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.total_seed), getResources().getString(R.string.seedling_number_info));
    }

    public void seedling_height_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.height_seedling), getResources().getString(R.string.seedling_height_info));
    }

    public void seedling_remarks_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.remarks_seedling), getResources().getString(R.string.seedling_remarks_info));
    }

    /**
     * Help for the grasses prompt shown by dailoggrass.
     */
    public void grass_dialog_info(View view) {
        Config.showDialog(this,getResources().getString(R.string.grass_prompt), getResources().getString(R.string.grass_dialog_info));
    }
}
