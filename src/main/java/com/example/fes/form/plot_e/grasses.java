/*
 * Collects one grass entry of a plot survey for a given direction, saves it to the local
 * "treeForm" database, and then sends the user to the next step. onCreate fills the species
 * spinner and the density spinner from the "IFMT" database and makes sure the Grass table exists.
 * Next validates the two spinners; dilogClimber then saves the row through getSaplingdata and asks
 * whether to add another grass. Before saving, checkSpeciesrecord looks for a row with the same
 * grass label and direction and stores its id in primary_id, so a repeat save updates that row
 * instead of inserting a new one. The screen's number comes from the "coun" extra and is passed on
 * when another grass is added.
 */
package com.example.fes.form.plot_e;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

public class grasses extends AppCompatActivity {
    TextView Climber1, directi;
    Spinner local, grass_density;
    /**
     * Species names for the local spinner, with index 0 holding the "Select Answer" prompt;
     * arrayList_id holds the matching ids at the same indices, so one spinner position indexes
     * both lists.
     */
    ArrayList arrayList = new ArrayList();
    ArrayList arrayList_id = new ArrayList();

    /**
     * Density labels and their ids, filled in step by setdensity; unlike the species lists they
     * hold no prompt entry, because the spinner's wrapper adapter adds the empty row.
     */
    ArrayList grass_density_arr = new ArrayList();
    ArrayList grass_density_id = new ArrayList();

    EditText climberNumber;

    FloatingActionButton lock, unlock;
    Button next, update;

    /**
     * True when the device locale matched one of the English cases in getLocaleBoolean; it decides
     * which column of possible_values supplies the density labels.
     */
    boolean a_locale;

    /**
     * Number of this grass entry: the incoming "coun" extra plus one.
     */
    private int count;
    /**
     * Id of the existing Grass row found by checkSpeciesrecord; set only when a match exists, and
     * read only by the update branch of getSaplingdata.
     */
    private String primary_id;
    String intentdirection;
    /**
     * Direction as shown in the header TextView; passed along to whichever screen comes next.
     */
    private String direction;

    final Context context = this;
    boolean Validation1;
    /**
     * Free-text field for a species not in the list; it is assigned only inside the species
     * listener, so it stays null until a selection event has fired.
     */
    EditText otherEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grasses);

        // Must run before getarray, because setdensity reads a_locale to pick the label column.
        a_locale = getLocaleBoolean();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Expects the launching intent to carry extras with "coun"; if opened with coun 0 the
        // heading reads "Grass 1", and "add another" passes this count on, so the next screen
        // shows "Grass 2".
        count = extras.getInt("coun") + 1;
        intentdirection = intent.getStringExtra("direction");

        directi = findViewById(R.id.direction1);
        directi.setText(intentdirection);
        direction = directi.getText().toString();
        Climber1 = findViewById(R.id.addSapling);
        String grass = getResources().getString(R.string.grass);
        Climber1.setText(grass + " " + count);

        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        update.setVisibility(View.GONE);
        local = findViewById(R.id.climbers);

        grass_density = findViewById(R.id.grass_density);
        // Loads the species list for this habit and, through setdensity at its end, the density
        // list as well.
        String Habit = "Grass";
        getarray(Habit);

        // Creates the Grass table on first run, so the later lookup and save find it.
        DBCreate();

        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    otherEdit = findViewById(R.id.othe);

                    // The Other entry is matched by its exact displayed text, which must equal the
                    // name loaded from the species table for the extra field to appear.
                    if (local.getSelectedItem().toString().equals("अन्य - Other"))
                        otherEdit.setVisibility(View.VISIBLE);
                    else
                        otherEdit.setVisibility(View.GONE);

                } catch (Exception ex) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Locking disables both spinners and Next, so no selection can change and nothing can be
        // submitted until unlock enables them again; the two buttons swap visibility so only one
        // shows at a time.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(false);
                grass_density.setEnabled(false);


                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                local.setEnabled(true);
                grass_density.setEnabled(true);

                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save and the follow-up dialog run only when allFieldValidation passes;
                // otherwise only a toast is shown.
                if (!allFieldValidation())
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                else {
                    dilogClimber();
                }
            }
        });

    }

    /**
     * Decides whether Next may go on: for "Other" it needs text in the extra field and a density;
     * for the prompt row it fails; for any other species it fails only if no density is selected.
     * If reading the species selection throws, the method returns true and the form proceeds.
     */
    private boolean allFieldValidation() {

        boolean Validate;
        try {
            if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                // For the "Other" species, the free-text field and a chosen density decide the
                // result.
                return Validation.istext(otherEdit, true) && grass_density.getSelectedItem() != null;
            }
            else if (local.getSelectedItem() != null && local.getSelectedItem().toString().equals("Select Answer")) {
                Validate = false;
            } else {
                Validate = true;
            }
        } catch (Exception ex) {

            ex.printStackTrace();
            return true;
        }

        try {
            if (local == null && local.getSelectedItem() == null)
                Validate = false;

            // A missing density spinner or selection overrides the species result and makes the
            // form invalid.
            if (grass_density == null || grass_density.getSelectedItem() == null)
                Validate = false;

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return Validate;
    }

    /**
     * Can safely run many times because of IF NOT EXISTS, which is why it is called both in
     * onCreate and before each save. Species and density are stored as id + "delimit" + label
     * strings in Grasslocalname and Grassdensity.
     */
    public void DBCreate() {
        SQLiteDatabase myDB = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        myDB.execSQL("CREATE TABLE IF NOT EXISTS Grass(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "Grassnum VARCHAR," +
                "Grassdatadirection VARCHAR," +
                "Grasslocalname VARCHAR," +
                "Grassdensity VARCHAR," +
                "othername VARCHAR" +
                ");");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow acts like the back button and closes this screen.
        if (id == android.R.id.home) {
            onBackPressed();
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Rebuilds the species lists from the species rows whose habit matches, placing the prompt
     * first so that list index equals spinner position; for example, the first species row lands
     * at index 1 in both lists. An error while reading rows is printed, and the lists keep what
     * was read up to that point.
     */
    private void getarray(String Habit) {

        SQLiteDatabase myDataBase = this.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String sqlQuery1 = "SELECT * FROM species WHERE habit = '" + Habit + "' ";
        Cursor cursor = myDataBase.rawQuery(sqlQuery1, null);
        try {
            arrayList.clear();
            arrayList_id.clear();
            arrayList.add(0, "Select Answer");
            arrayList_id.add(0, "");

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        arrayList_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        arrayList.add(cursor.getString(cursor.getColumnIndex("name")));
                    } while (cursor.moveToNext());
                }

            }
            cursor.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, arrayList);
        adapter.setDropDownViewResource(R.layout.dropdown);
        local.setAdapter(adapter);

        // Chained here so that one call in onCreate fills both spinners.
        setdensity();
    }


    /**
     * Fills the density lists from possible_values rows matching the attribute id in the query,
     * taking the "value" column for English locales and "regional_value" otherwise; the ids come
     * from "id" in both cases. Errors while reading are ignored.
     */
    private void setdensity() {
        SQLiteDatabase myDataBase = this.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String sqlQuery1 = "SELECT * FROM possible_values WHERE attr_id = '293' ";
        Cursor cursor = myDataBase.rawQuery(sqlQuery1, null);
        try {
            grass_density_arr.clear();
            grass_density_id.clear();

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        if (a_locale) {
                            grass_density_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            grass_density_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        } else {
                            grass_density_id.add(cursor.getString(cursor.getColumnIndex("id")));
                            grass_density_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        }
                    } while (cursor.moveToNext());
                }

            }
            cursor.close();
        } catch (Exception e) {


        }
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, grass_density_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
         // The wrapper adds a nothing-selected row at position 0, which is why getSaplingdata
         // subtracts one from the selected position.
         grass_density.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, this));
    }

    /**
     * Builds the row to save from the screen and either inserts it or updates the matching row.
     * The row key is the heading text, for example "Grass 2", together with the direction shown.
     */
    public void getSaplingdata() {
        String sapName = Climber1.getText().toString();

        // Position 0 of the density spinner is the "nothing selected" row
        final int positionslope = grass_density.getSelectedItemPosition();
        System.out.println("slope " + grass_density_arr.get(positionslope - 1));
        // Example: choosing the second real density row gives position 2, so index 1 is used and
        // the stored value is that row's id + "delimit" + its label.
        final String densy = String.valueOf(grass_density_id.get(positionslope - 1) + "delimit" + grass_density_arr.get(positionslope - 1));

        String selectedTree = local.getSelectedItem().toString();
        String localname = "", otherName = "";

           // Both branches store the same id + "delimit" + name pair for the species; only "Other"
           // also keeps the free text, which otherwise stays empty.
           switch (selectedTree) {

            case "अन्य - Other":
                final int pos = local.getSelectedItemPosition();
                localname = String.valueOf(arrayList_id.get(pos) + "delimit" + arrayList.get(pos));
               otherName = otherEdit.getText().toString();
                break;
            default:
                final int p = local.getSelectedItemPosition();
                localname = String.valueOf(arrayList_id.get(p) + "delimit" + arrayList.get(p));
                System.out.println("Climber id" + localname);
                System.out.println("Climber sapling" + arrayList.get(p));

                break;
         }

        String selecteddirection = directi.getText().toString();

        Log.d("Climber", localname);
        // Makes sure the table exists before the lookup and write that follow.
        DBCreate();
        SQLiteDatabase myDB = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        System.out.println("Climber name=" + sapName);
        // Must come before the update branch, because it is what sets primary_id to the matching
        // row's id.
        boolean value = checkSpeciesrecord(sapName, selecteddirection);
        System.out.println("boolean value" + value);
        if (value == false) {
            ContentValues TR = new ContentValues();
            // formid is always saved as "0", and checkSpeciesrecord matches only rows with formid
            // '0'.
            TR.put("formid", "0");
            TR.put("Grassnum", sapName);
            TR.put("Grassdatadirection", selecteddirection);
            TR.put("Grasslocalname", localname);
            TR.put("Grassdensity", densy);
            TR.put("othername", otherName);


            Long trlong = myDB.insert("Grass", null, TR);
            System.out.println("Grass record add" + TR.toString());
        } else {

            SQLiteDatabase myDBt = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues TRt = new ContentValues();
            TRt.put("formid", "0");
            TRt.put("Grassnum", sapName);
            TRt.put("Grassdatadirection", selecteddirection);
            TRt.put("Grasslocalname", localname);
            TRt.put("Grassdensity", densy);
            TRt.put("othername", otherName);

            // Updates the single row found by checkSpeciesrecord, overwriting all its fields with
            // the current selections.
            myDBt.update("Grass", TRt, "id=" + primary_id, null);
            System.out.println("Grass record updated" + TRt.toString());
        }
    }

    /**
     * Saves the current entry before the dialog appears, so the row exists whatever the user
     * answers. Yes opens a fresh copy of this screen for the next grass; No chooses the next
     * screen from the number of saved directions and the current direction.
     */
    private void dilogClimber() {
        getSaplingdata();

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_grass_another, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        // set the prompt layout to the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);


        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The new screen adds one to count, so its heading continues the
                                // numbering.
                                Intent myintent = new Intent(grasses.this, grasses.class);
                                myintent.putExtra("direction", direction);
                                myintent.putExtra("coun", count);
                                startActivity(myintent);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                try {
                                    SQLiteDatabase myDatabase = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                                    Cursor cursor = myDatabase.rawQuery("SELECT  * FROM selecteddirection", null);
                                    int valCount = cursor.getCount();
                                    cursor.close();

                                    // With four rows in selecteddirection and a direction outside
                                    // the North East / South West pair (English or Hindi), the
                                    // survey moves to saving. For example, four directions and
                                    // "North West" open saveEnumeration, while "South West" still
                                    // goes to leaf litter. Any other count goes to getDirection
                                    // unless the direction is in that pair.
                                    if (valCount == 4 && !(direction.equals("North East") || direction.equals("उत्तर-पूर्व") || direction.equals("South West") || direction.equals("दक्षिण-पश्चिम"))) {
                                        Intent myintent = new Intent(grasses.this, saveEnumeration.class);
                                        startActivity(myintent);


                                    } else {
                                        if (direction.equals("North East") || direction.equals("उत्तर-पूर्व") || direction.equals("South West") || direction.equals("दक्षिण-पश्चिम")) {
                                            Intent myintent = new Intent(grasses.this, activity_leaf_litter.class);
                                            myintent.putExtra("direction", direction);
                                            startActivity(myintent);
                                        } else {
                                            Intent myintent = new Intent(grasses.this, getDirection.class);
                                            myintent.putExtra("direction", direction);
                                            startActivity(myintent);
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

        // show it
        alertDialog.show();


    }
    /**
     * Looks for a Grass row with formid '0' and the given label and direction, with both bound as
     * query parameters. On a match it stores the first row's id in primary_id and returns true;
     * otherwise it returns false.
     */
    public boolean checkSpeciesrecord(String sap,String dir)
    {
        boolean value=false;

        SQLiteDatabase myDB = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String sqlQuery = "SELECT * FROM  Grass WHERE Grassnum=? AND Grassdatadirection=? AND formid='0'";
        Cursor cursor = null;

        try {
            cursor = myDB.rawQuery(sqlQuery, new String[]{sap, dir});
        } catch (Exception e) {
            e.printStackTrace();

        }
        int count=cursor.getCount();
        System.out.println("cursor of sapling select query"+count);
        if(count>0)
        {
            cursor.moveToFirst();
            primary_id=cursor.getString(cursor.getColumnIndex("id"));
            value = true;
        }

        return value;
    }

    /**
     * Asks whether to add herb data: Yes opens herbData numbered from zero with the current
     * direction, and No moves on to the seedling prompt.
     */
    private void dailogHerb() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_herbs, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        // set the prompt layout to the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent myintent = new Intent(grasses.this, herbData.class);
                                myintent.putExtra("coun", 0);
                                myintent.putExtra("direction", direction);
                                startActivity(myintent);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                dailogSeeding();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();

    }

    /**
     * Asks whether to add seedling data: Yes opens seedingdata numbered from zero, and No routes
     * the user by the saved direction count.
     */
    private void dailogSeeding() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_seeding, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        // set the prompt layout to the alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent myintent = new Intent(grasses.this, seedingdata.class);
                                myintent.putExtra("coun", 0);
                                myintent.putExtra("direction", direction);
                                startActivity(myintent);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                int count = 0;
                                SQLiteDatabase myDatabase = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                                try {
                                    Cursor cursor = myDatabase.rawQuery("SELECT  * FROM selecteddirection", null);
                                    count = cursor.getCount();
                                    cursor.close();
                                } catch (Exception e) {

                                }

                                // Unlike dilogClimber, a count of four goes to saveEnumeration for
                                // every direction. Otherwise the North East / South West pair
                                // opens leaf litter and every other direction opens getDirection.
                                // If the count query fails, count stays 0 and routing falls to the
                                // direction check.
                                if (count == 4) {
                                    Intent myintent = new Intent(grasses.this, saveEnumeration.class);
                                    startActivity(myintent);
                                } else {
                                    if (!direction.equals("North East") && !direction.equals("उत्तर-पूर्व") && !direction.equals("South West") && !direction.equals("दक्षिण-पश्चिम")) {

                                        Intent myintent = new Intent(grasses.this, getDirection.class);
                                        myintent.putExtra("direction", direction);
                                        startActivity(myintent);
                                    } else {
                                        Intent myintent = new Intent(grasses.this, activity_leaf_litter.class);
                                        myintent.putExtra("direction", direction);
                                        startActivity(myintent);
                                    }

                                }


                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();
    }

    /**
     * Compares the locale's string form against a fixed set: "en", "en_US", "en_GB" and "English
     * (United Kingdom)" give true, and anything else gives false. For example, "en_IN" or "hi_IN"
     * returns false, so regional density labels are used.
     */
    public boolean getLocaleBoolean() {


        boolean a_locale = false;
        Locale selectedlocale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + selectedlocale);
        switch (String.valueOf(selectedlocale)) {
            case "en":
                a_locale = true;
                break;

            case "English (United Kingdom)":
                a_locale = true;
                break;
            case "en_US":
                a_locale = true;
                break;
            case "en_GB":
                a_locale = true;
                break;
        }

        return a_locale;
    }

    /**
     * Each info handler takes a View so a layout can bind it as a click handler, and each shows a
     * dialog through Config.showDialog with a title and body taken from string resources.
     */
    public void herb_dialog_info(View view) {
        Config.showDialog(grasses.this, getResources().getString(R.string.addherbdata), getResources().getString(R.string.herb_dialog_info));
    }

    public void seedling_dialog_info(View view) {

        Config.showDialog(grasses.this, getResources().getString(R.string.addseedlingdata), getResources().getString(R.string.seedling_dialog_info));
    }

    public void grass_dialog_info(View view) {
        Config.showDialog(grasses.this, getResources().getString(R.string.add_grass_prompt), getResources().getString(R.string.grass_dialog_info));
    }

    public void grass_info(View view) {
        Config.showDialog(grasses.this, getResources().getString(R.string.addgrass), getResources().getString(R.string.grass_info));
    }
    public void grass_density_info(View view) {
        Config.showDialog(grasses.this, getResources().getString(R.string.densityofgrass), getResources().getString(R.string.grass_density_info));
    }
}
