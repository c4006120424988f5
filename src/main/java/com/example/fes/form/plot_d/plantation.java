/*
 * Collects one plantation entry of a plot description, numbering it from the coun extra plus one,
 * and saves it to the plantation table of the PlotDescriptionForm database. onCreate wires up the
 * input fields, a year watcher, a multi-choice species picker filled by gettree from the IFMT
 * species table, lock and unlock toggles, and the next button. Pressing next runs
 * allFieldValidation, then yearValid, then dailog, which first stores the row through
 * getPlantationData and then asks whether to add another plantation. Answering no walks a chain of
 * prompts (waterbody, signof, florafauna), each of which either opens its own screen or moves to
 * the next prompt, ending at save_description_form. The yearValidation flag, plantation_type and
 * primary_id are shared state: listeners and lookups fill them, and they are read at save time.
 */
package com.example.fes.form.plot_d;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class plantation extends AppCompatActivity {
    TextView plantationcount;
    TextView plantspecies;
    EditText et1;
    EditText et2;
    EditText et4;
    EditText et5;
    Button button;
    Button Update;
    FloatingActionButton lock,unlock;
    /**
     * Species names and ids from gettree are filled in the same order, so index i in one list
     * matches index i in the other; the picker relies on this to map a checked row to its id.
     */
    ArrayList tree_arr=new ArrayList();
    ArrayList tree_arr_id=new ArrayList();
    final Context context = this;

    SQLiteDatabase SQLITEDATABASE;
    SqLiteHelper SQLITEHELPER;
    Cursor cursor;
    Cursor cursor1;
    Cursor cursor2;
    /**
     * Holds the chosen species as ids, then the word delimit, then names. Only the picker's OK
     * button sets it, and it is stored in the species column.
     */
    String plantation_type;
    /**
     * Result of the last year pattern check; it starts false, so an untouched year field fails
     * yearValid.
     */
    boolean yearValidation;
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();

    /**
     * Row id of the existing record found by checkSpeciesrecord, used as the update target in
     * getPlantationData.
     */
    String primary_id;
    /**
     * Number of this plantation entry, one more than the coun extra; it is shown in the title and
     * passed on when another entry is started.
     */
    private int count;

    SQLiteDatabase SQLITEDATABASE1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plantation);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Allows disk and network work on the main thread; the database reads and writes in this
        // activity run there.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Intent i2 = getIntent();
        // The launching intent must carry extras with an int coun, because getExtras() returns
        // null when there are none. Example: coun 0 gives count 1, and the title ends in (1).
        int coun2 = i2.getExtras().getInt("coun");
        count=coun2+1;
        plantationcount = findViewById(R.id.plantationcount);
        // This title text, count included, is what getPlantationData stores as plantationNumber
        // and looks up again.
        plantationcount.setText(getResources().getString(R.string.planta) + "(" + count + ")");
        plantspecies=findViewById(R.id.plantationspecies);
        et1 = findViewById(R.id.plantationarea);
        et2 = findViewById(R.id.plantationyear);
        et4 = findViewById(R.id.plantationspacement);
        et5 = findViewById(R.id.plantationacd);

        Update = findViewById(R.id.update2);
        // The update button stays hidden; saving goes only through the next button.
        Update.setVisibility(View.GONE);

        button = findViewById(R.id.next1);
        et2.addTextChangedListener(new TextWatcher() {
         // Runs after onTextChanged below, so it sees the flag for the current text and marks the
         // field while that text is invalid.
         public void afterTextChanged(Editable s) {
                if ((yearValidation) == false) {
                    et2.setError("Enter Valid Year");
                } }
           public void beforeTextChanged(CharSequence s, int start,
                                             int count, int after) {
                }
            public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                Pattern pattern;
                Matcher matcher;
                // Requires four digits starting with 19 or 20, so 1987 and 2024 pass while 87,
                // 2105 or 19a7 fail; the flag is recomputed on every change.
                String YEAR_PATTERN = "^(19|20)\\d{2}$";
                String year1 = et2.getText().toString();
                pattern = Pattern.compile(YEAR_PATTERN);
                matcher = pattern.matcher(year1);
                yearValidation = matcher.matches();


            }
        });

        gettree();
        // Built once at creation, so the picker shows the species loaded at that moment, in the
        // same order as tree_arr_id.
        final String[] array = (String[]) tree_arr.toArray(new String[tree_arr.size()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(plantation.this);
                builder
                        .setTitle(R.string.select);
                // A fresh array is made each time the dialog opens, so earlier ticks aren't
                // restored and every pick starts empty.
                final boolean[] checkedItems = new boolean[array.length];
                builder.setMultiChoiceItems(array, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {

                        // Nothing happens per tick; the checked rows are read from the list when
                        // OK is pressed.
                        @Override
                        public void onClick(DialogInterface dialog, int which,
                                            boolean isChecked) {

                        }
                    });
                // The OK text sits on the negative button and Cancel on the positive one, so
                // relabelling means swapping both handlers.
                builder.setNegativeButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                         ListView list = ((AlertDialog) dialog).getListView();
                            StringBuilder stringBuilder = new StringBuilder();
                              StringBuilder stringBuilder1 = new StringBuilder();
                            // Walks every row, joining checked names and their ids with commas in
                            // the same order. Example: rows 0 and 2 checked with ids 5 and 9 give
                            // 5,9, so plantation_type becomes 5,9delimit followed by the two
                            // names.
                            for(int i = 0; i < list.getCount(); i++){
                                if (list.isItemChecked(i)) {
                                    if (stringBuilder.length() > 0) stringBuilder.append(",");
                                    if (stringBuilder1.length() > 0) stringBuilder1.append(",");
                                    stringBuilder.append(list.getItemAtPosition(i));
                                    stringBuilder1.append(tree_arr_id.get(i));
                                }
                            }
                            // With nothing checked, the label goes back to Select Answer, which
                            // allFieldValidation rejects; plantation_type keeps any earlier value.
                            if (stringBuilder.toString().trim().equals("")) {
                                TextView invalid = findViewById(R.id.plantationspecies);
                                invalid.setText("Select Answer");
                                stringBuilder.setLength(0);
                            }
                            else{
                                TextView invalid = findViewById(R.id.plantationspecies);
                                invalid.setText(stringBuilder);
                                plantation_type = stringBuilder1.toString() + "delimit" + stringBuilder;
                            }

                        }
                    });
                // Cancel only resets the label, which again blocks saving until species are
                // picked; plantation_type is left as it was.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextView invalid = findViewById(R.id.plantationspecies);
                        invalid.setText("Select Answer");
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        // Locking disables the inputs, the species label and the next button, and swaps the lock
        // button for unlock; the unlock handler below reverses each step.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et1.setEnabled(false);
                et2.setEnabled(false);
                plantspecies.setEnabled(false);
                et4.setEnabled(false);
                et5.setEnabled(false);
                button.setEnabled(false);

                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et1.setEnabled(true);
                et2.setEnabled(true);
                plantspecies.setEnabled(true);
                et4.setEnabled(true);
                et5.setEnabled(true);
                button.setEnabled(true);


                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

// The year is checked only after the other fields pass, and dailog both saves the entry and opens
// the follow-up prompt.
button.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (allFieldValidation()) {
            if (yearValid()) {
                dailog();
            }
        }
    }
});

    }



/**
 * Loads every species with habit Tree from the IFMT database into the two parallel lists, clearing
 * them first so repeated calls don't add duplicates.
 */
private void gettree() {

       SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT * FROM species WHERE habit = 'Tree' ";
        cursor = SQLITEDATABASE.rawQuery(selectQuery, null);
        try {
            tree_arr.clear();
            tree_arr_id.clear();

            // moveToFirst is reached only when rows exist, so the do-while reads at least one real
            // row.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    tree_arr.add(cursor.getString(cursor
                            .getColumnIndex("name")));
                    tree_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
    }


    /**
     * Uses the flag kept by the year watcher rather than reading the field again; on failure it
     * marks the field and shows the shared mandatory-fields toast.
     */
    private boolean yearValid() {
        if ((yearValidation) == false) {
            et2.setError("Enter Valid Year");
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;
    }

    private boolean allFieldValidation() {
        // Each check runs only if the previous one passed, since && stops at the first false.
        // Species count as filled when the label holds anything other than Select Answer.
        if (Validation.isdecimal(et1,true) && Validation.isnumber(et2,true) && Validation.isdecimal(et4,true)
               && Validation.isdecimal(et5,true) && !(plantspecies.getText().toString()).equals("Select Answer") ) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Asks about a water body: yes opens waterbody, no moves on to signof. setCancelable(true)
     * after create overrides the builder's false, so back or a tap outside closes the dialog and
     * the chain stops there.
     */
    public void waterbody(){
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_waterbody, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(plantation.this, waterbody.class);
                                startActivity(i);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                signof();
                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
    /**
     * Same pattern as waterbody: yes opens degradation, no moves on to florafauna.
     */
    public void signof(){
            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.prompt_signofdegradation, null);
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                    context);
            alertDialogBuilder.setView(promptsView);
            alertDialogBuilder
                    .setCancelable(false)
                    .setNegativeButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent(plantation.this, degradation.class);
                                    startActivity(i);
                                }
                            })
                    .setPositiveButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    florafauna();
                            } });
            android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    /**
     * Last prompt of the chain: yes opens flora_fauna, no opens save_description_form.
     */
    public void florafauna() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_flora_fauna_pd, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(plantation.this, flora_fauna.class);
                                startActivity(i);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent i = new Intent(plantation.this, save_description_form.class);
                                startActivity(i);
                            } });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Opens the plot database and creates the plantation table if it is missing; getPlantationData
     * calls this before any lookup so the select and insert find the table.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        // The crop-diameter input is saved into treegirth by getPlantationData; the cropdiameter
        // column isn't written anywhere in this activity.
        String createTabel = "CREATE TABLE IF NOT EXISTS plantation(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "plantationNumber VARCHAR," +
                "area VARCHAR," +
                "year VARCHAR," +
                "species VARCHAR," +
                "spacement VARCHAR," +
                "cropdiameter VARCHAR," +
                "treegirth VARCHAR);";

        SQLITEDATABASE.execSQL(createTabel);
    }
    /**
     * Saves the current entry before showing the prompt, so the row exists whatever the answer.
     * Yes relaunches this activity with the same intent and coun set to count, so entry 1 leads to
     * entry 2; no goes on to the water body prompt.
     */
    public void dailog() {
        getPlantationData();
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.another_prompt_plantation, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = getIntent();
                                i.putExtra("coun", count);
                                startActivity(i);
                            }
                        })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                waterbody();
                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
        /**
         * Stores the entry under its title text with formid 0. checkSpeciesrecord decides between
         * insert and update and sets primary_id, so it must run before the update branch uses that
         * id.
         */
        public void getPlantationData(){
           String plantationNu = plantationcount.getText().toString();
            String plantationy = plantation_type;
            String area = et1.getText().toString();
            String year = et2.getText().toString();
            String spacement = et4.getText().toString();
            String cropdiameter = et5.getText().toString();

            System.out.println("cropdiameter" + cropdiameter);

            DBCreate();

            // A number not yet stored inserts a new row; submitting the same number again updates
            // the earlier row instead.
            if (!checkSpeciesrecord(plantationNu)) {

                SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
                String queryString = "INSERT INTO plantation(formid,plantationNumber,area,year,species,spacement,treegirth)" +
                        " VALUES(?, ?, ?, ?, ?, ?, ?);";

                // Values are bound as parameters, and every input is kept as text to match the
                // VARCHAR columns.
                SQLITEDATABASE.execSQL(queryString, new Object[]{"0", plantationNu, area, year,
                        String.valueOf(plantationy), spacement, cropdiameter});
                System.out.println("selected plant id is" + plantationy);
            } else {

                SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);

                // Create a new map of values, where column names are the keys
                ContentValues values = new ContentValues();
                // formid is always 0 here, matching the lookup in checkSpeciesrecord.
                values.put("formid", "0");
                values.put("plantationNumber", plantationNu);
                values.put("area", area);
                values.put("year", year);
                values.put("species", plantationy);
                values.put("spacement", spacement);
                values.put("treegirth", cropdiameter);

// Which row to update, based on the ID
                String selection = "id=" + primary_id;

                SQLITEDATABASE.update(
                        "plantation",
                        values,
                        selection,
                        null);
                System.out.println("selected plant id is" + plantationy);
        }
        }
        /**
         * Looks up a row by plantation number within formid 0. When one exists, it records the
         * row's id in primary_id and returns true; a failed query returns false, which sends the
         * caller to insert.
         */
        public boolean checkSpeciesrecord(String plantationnu){
        SQLITEDATABASE = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT * FROM plantation WHERE plantationNumber=? AND formid='" +"0"+ "'";
        Cursor cursor;
        try {
            cursor = SQLITEDATABASE.rawQuery(selectQuery, new String[]{plantationnu});

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            return false;
        }
        if (cursor.getCount() > 0) { // If record exist in database.
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));

            System.out.println("plant true");
            return true;
        } else {
            System.out.println("plant false");
            return false;
        }
    }
    /**
     * Each info method takes a View so it can serve as a click handler, and passes a title and
     * text from string resources to Config.showDialog.
     */
    public void plantation_info(View v) {
        Config.showDialog(plantation.this, this.getResources().getString(R.string.plantationspecies),
                this.getResources().getString(R.string.plantation_info));
    }

    public void plantation_area_info(View v) {
        Config.showDialog(plantation.this, this.getResources().getString(R.string.areaofplantation),
                this.getResources().getString(R.string.plantation_area_info));
    }
    public void plantation_year_info(View v) {
        Config.showDialog(plantation.this, this.getResources().getString(R.string.yearofplantation),
                this.getResources().getString(R.string.plantation_year_info));
    }

    public void plantation_spacement_info(View v){
        Config.showDialog(plantation.this, this.getResources().getString(R.string.spacementmeter),
                this.getResources().getString(R.string.plantation_spacement_info));

    }
    public void plantation_avg_girth_info(View v){
        Config.showDialog(plantation.this, this.getResources().getString(R.string.avgtreegirth),
                this.getResources().getString(R.string.plantation_avg_girth_info));

    }
    public void degradation_dialog_info(View v){
        Config.showDialog(plantation.this, this.getResources().getString(R.string.signofdegradation),
                this.getResources().getString(R.string.degradation_dialog_info));

    }
    public void waterbody_dialog_info(View v){
        Config.showDialog(plantation.this, this.getResources().getString(R.string.waterbody),
                this.getResources().getString(R.string.waterbody_dialog_info));

    }
}
