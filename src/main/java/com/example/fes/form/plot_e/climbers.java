/*
 * Records one climber entry for a plot direction. The screen shows a numbered climber label, a
 * species spinner filled from the IFMT species rows whose habit is "Climber", and a count field.
 * On Next, if the fields pass validation, getSaplingdata inserts or updates one row in the
 * treeForm Climber table, keyed by the label text, the direction and formid '0'. It then runs a
 * chain of yes/no prompts: another climber, then herbs, seedlings and grasses, and finally a
 * screen picked from the direction and the selecteddirection row count. checkSpeciesrecord must
 * run before the update branch because it sets primary_id, which that branch reads.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;

/**
 * One instance handles one climber. Each Yes on the climber prompt starts a new instance that
 * carries the same count forward, so the numbering advances by one per screen.
 */
public class climbers  extends AppCompatActivity {


    /**
     * Raw direction extra from the launching intent. It is only shown in directi; the rest of the
     * class reads the direction field.
     */
    String intentdirection;
    Spinner local;
    EditText otherEditText;
    FloatingActionButton lock,unlock;
    EditText climberNumber;
    Button next;
    TextView Climber1;
    TextView directi;
    Button update;
    /**
     * One more than the "coun" extra, so a caller passing 0 labels its first climber 1. The value
     * is passed on unchanged to the next climber screen, which adds its own 1.
     */
    private int count;
    /**
     * Row id of the existing Climber row found by checkSpeciesrecord. It is read only by the
     * update branch of getSaplingdata.
     */
    private String primary_id;
    private String direction;
    /**
     * Written only by the climber number watcher. Next requires it together with
     * allFieldValidation.
     */
    boolean Validation1;
    /**
     * Spinner labels, kept parallel to arrayList_id: the same index in both lists is the same
     * species, and index 0 is the "Select Answer" placeholder.
     */
    ArrayList arrayList = new ArrayList();
    ArrayList arrayList_id = new ArrayList();
    /**
     * The activity itself, used to inflate and build the climber, herb, seedling and grass
     * prompts.
     */
    final Context context = this;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.climbers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Needs the launching intent to carry extras. For example, "coun" = 2 makes this screen
        // "Climber 3".
        count = intent.getExtras().getInt("coun") + 1;
        intentdirection = intent.getStringExtra("direction");


        //directi position
        directi = findViewById(R.id.direction1);
        directi.setText(intentdirection);
        // Read back from the label, so every saved row and every forwarded intent uses the text
        // actually shown.
        direction = directi.getText().toString();

        //climber label
        Climber1 = findViewById(R.id.addSapling);
        // This exact label text, for example the climber string followed by " 3", is stored as
        // Climbernum. It is also the lookup key that decides between insert and update.
        Climber1.setText(getResources().getString(R.string.climber) + " " + count);

        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        update.setVisibility(View.GONE);

        // climber species spinner and number of climbers
        local = findViewById(R.id.climbers);
        climberNumber = findViewById(R.id.numberclimber);
        // Re-validates on every edit, so Validation1 always reflects the current text when Next is
        // pressed.
        climberNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text or text with non-digits throws here and lands in the catch.
                    int i = Integer.parseInt(climberNumber.getText().toString());
                    // Validation1 starts false and is true only when the text parses as an int
                    // in range. Text that does not parse sets it to false. The accepted range
                    // is 1 to 999 inclusive.
                    Validation1 = (i >= 1 && i <= 999) ;
                    if (!Validation1)
                    {
                        // Values such as 0 or 1000 show this error and keep focus on the field.
                        // Validation1 stays false until the value is corrected.
                        climberNumber.setError("Value should from 1 to 999");
                        climberNumber.requestFocus();
                    }
                }
                catch (NumberFormatException nfe) {
                    // Covers inputs like "" or "12a". Next then shows the mandatory-fields toast.
                    Validation1 = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });;

        // Must run after the spinner view is found, because it installs the adapter on local.
        getarray("Climber");

        // Creates the Climber table on entry, so the later lookup and insert have a table to work
        // on.
        DBCreate();


        //climber local name spinner

        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // otherEditText is assigned here on selection. allFieldValidation and
                    // getSaplingdata read it afterwards.
                    otherEditText = findViewById(R.id.othe);
                    String s = local.getSelectedItem().toString();
                    // Only this exact label reveals the free-text name field; every other
                    // selection hides it again.
                    if (s.equals("अन्य - Other")) {
                        otherEditText.setVisibility(View.VISIBLE);
                    } else
                        otherEditText.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Lock disables the species, number and Next controls so the entry cannot be changed. It
        // swaps itself for the unlock button, which reverses all three and swaps back.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(false);
                climberNumber.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(true);
                climberNumber.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        //Next Button Code
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks must pass. allFieldValidation covers the spinner choice and the
                // presence of a number, and Validation1 covers the 1 to 999 range.
                boolean boolean2= allFieldValidation();
                boolean valid3 = Validation1;
                if (( boolean2&& valid3)) {
                    // dilogClimber saves the record first, then shows the follow-up prompt.
                    dilogClimber();
                }

                else {
                        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }//OnCreate

    /**
     * Saves the current entry, then offers the sapling screen with the same direction and count.
     * Yes is wired to the negative button slot and No to the positive one; only the labels and
     * handlers matter.
     */
    private void dailogSapling() {
        getSaplingdata();

        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View promptsView = li.inflate(R.layout.another_prompt_sapling, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getApplicationContext());

        // set another_prompt_sapling.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_sapling);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(climbers.this, saplingData.class);
                        intent.putExtra("direction", direction);
                        intent.putExtra("coun", count);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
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
     * Returns false while the placeholder is selected or when the number check fails; otherwise
     * returns true. With "Other" selected, the result is only the typed-name check, and the range
     * is still enforced by Validation1 at the caller.
     */
    private boolean allFieldValidation() {
        boolean valid2=true;

        try {
            // "Other" only needs the typed name
            if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                return Validation.istext(otherEditText,true);
            }

            // Position 0 holds the placeholder that getarray inserts, so choosing it counts as no
            // answer.
            if (local.getSelectedItem()!=null&&local.getSelectedItem().toString().equals("Select Answer")) {
                valid2=false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        try {
            if (local==null&&local.getSelectedItem()==null){
                valid2=false;
            }

            // A failed number check ends the method with false, whatever the spinner gave.
            if (!Validation.isnumber(climberNumber, true)) {
                return false;
            }
            return valid2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return valid2;
    }


    /**
     * IF NOT EXISTS makes repeated calls harmless, which is why both onCreate and getSaplingdata
     * call it. All data columns except formid are text.
     */
    public void DBCreate() {
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS Climber(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "Climbernum VARCHAR," +
                "Climberdatadirection VARCHAR," +
                "Climberlocalname VARCHAR," +
                "Climbernumber VARCHAR," +
                "othername VARCHAR);");

    }

    //Back Button is working
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow behaves exactly like the system back button and closes this
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    //getting the data from the IFMT database and fill to the spinner
    private void getarray(String climber) {
        // Reads every species row whose habit equals the argument, using its id and name columns,
        // and loads the names into the spinner.
        SQLiteDatabase db = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = db
                .rawQuery(
                        "SELECT * FROM species WHERE habit = ? ", new String[]{climber}
                );
        try {
            arrayList.clear();
            arrayList_id.clear();
            // Putting the placeholder first shifts the rows by one. For example, the first species
            // is at position 1, and its id is arrayList_id[1].
            arrayList.add(0, "Select Answer");
            arrayList_id.add(0, "");
            // If no rows match, the spinner offers only the placeholder, so validation can never
            // pass.
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    arrayList_id.add(c.getString(c.getColumnIndex("id")));
                    arrayList.add(c.getString(c.getColumnIndex("name")));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The adapter is built from whatever the lists hold, so after a query failure the spinner
        // still shows the placeholder.
        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.dropdown, arrayList);
        adapter_state.setDropDownViewResource(R.layout.dropdown);
        local.setAdapter(adapter_state);
    }


    //code for climber_local data base add
    public void getSaplingdata() {


        // Gathers the screen's values and writes them to the Climber table, either as a new row or
        // over the row already saved for this label and direction.
        String climberNum = climberNumber.getText().toString();
        String climberKJT = Climber1.getText().toString();
        String climberKLN = local.getSelectedItem().toString();

        String climberName, othername;

        switch (climberKLN) {
            case "अन्य - Other": {
                int pos = local.getSelectedItemPosition();
                // Stored as "<id>delimit<label>". For example, id "7" with label "Other" gives
                // "7delimitOther". The typed species name goes separately into othername.
                climberName = String.valueOf(arrayList_id.get(pos) + "delimit" + climberKLN);
                othername = otherEditText.getText().toString();
                break;
            }
            default: {
                int pos = local.getSelectedItemPosition();
                climberName = String.valueOf(arrayList_id.get(pos) + "delimit" + climberKLN);
                System.out.println("Climber id" + climberName);
                System.out.println("Climber sapling" + arrayList.get(pos));
                // Listed species store an empty othername; only the "Other" branch fills it.
                othername = "";
                break;
            }
        }


        String climberData = directi.getText().toString();
        Log.d("Climber", climberName);
        //db (creating database)
        DBCreate();
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        System.out.println("Climber name="+climberKJT);
        // Besides returning the flag, this call sets primary_id, which the else branch relies on.
        // For example, saving "Climber 2" twice for the same direction gives one updated row, not
        // two rows.
        boolean boo = checkSpeciesrecord(climberKJT, climberData);
        System.out.println("boolean value"+boo);
        if (boo == false) {
            ContentValues values = new ContentValues();
            // formid is stored as '0', the same value checkSpeciesrecord filters on, so these rows
            // are the ones it can find again.
            values.put("formid", "0");
            values.put("Climbernum", climberKJT);
            values.put("Climberdatadirection", climberData);
            values.put("Climberlocalname", climberName);
            values.put("Climbernumber", climberNum);
            values.put("othername", othername);
            long aId = db.insert("Climber", null, values);
            System.out.println("Climber record add"+values.toString());
        } else {
            SQLiteDatabase db1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues values = new ContentValues();
            values.put("formid", "0");
            values.put("Climbernum", climberKJT);
            values.put("Climberdatadirection", climberData);
            values.put("Climberlocalname", climberName);
            values.put("Climbernumber", climberNum);
            values.put("othername", othername);
            // Overwrites all columns of the row whose id was found by checkSpeciesrecord just
            // above.
            int id = db1.update("Climber",
                    values,
                    "id="
                            + primary_id,
                    null
            );
            System.out.println("Climber record updated"+values.toString());
        }

    }


    /**
     * Saves, then asks whether to add another climber. Yes restarts this activity; No moves on to
     * the herb prompt.
     */
    private void dilogClimber() {
        getSaplingdata();

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_climbers_another, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set prompt_climbers_another.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Passes this screen's count unchanged. For example, this screen is 3, the
                        // new one adds 1 and shows Climber 4.
                        Intent intent = new Intent(climbers.this, climbers.class);
                        intent.putExtra("direction", direction);
                        intent.putExtra("coun", count);
                        startActivity(intent);
                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                dailogHerb();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Calling setCancelable(true) after create overrides the builder's false. A back press or
        // an outside tap therefore dismisses the prompt without running either button, and so
        // without continuing the chain.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        // show it
        alertDialog.show();

    }


    //check whether this climber already has a record for the direction
    public boolean checkSpeciesrecord(String climberKJT, String climberData) {
        boolean record_flag = false;
        Cursor select_cursor = null;
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM Climber WHERE Climbernum=?"
                + " AND Climberdatadirection=?"
                + " AND formid='0'";

        try {
            select_cursor = db.rawQuery(query, new String[]{climberKJT, climberData});

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any row count above zero takes the first row; later matches are ignored.
        int rows = select_cursor.getCount();
        System.out.println("cursor of sapling select query"+rows);
        if (rows > 0) {
            select_cursor.moveToFirst();
            primary_id = select_cursor.getString(select_cursor
                    .getColumnIndex("id"));
            record_flag = true;

        }

        return record_flag;
    }

    /**
     * Offers herb entry: Yes opens herbData with coun 0 and the direction, and No moves on to the
     * seedling prompt.
     */
    private void dailogHerb() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_herbs, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set prompt_herbs.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(climbers.this, herbData.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);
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
     * Offers seedling entry: Yes opens seedingdata with coun 0 and the direction, and No moves on
     * to the grass prompt.
     */
    private void dailogSeeding() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_seeding, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set prompt_seeding.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(climbers.this, seedingdata.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);


                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                dailoggrass();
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
     * Last prompt in the chain. Yes opens grasses, and No picks the next screen from the direction
     * and the selecteddirection rows.
     */
    private void dailoggrass() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_grasses, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set prompt_grasses.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);

        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(climbers.this, grasses.class);
                        intent.putExtra("coun", 0);
                        intent.putExtra("direction", direction);
                        startActivity(intent);


                    }
                })
                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                                try {
                                    SQLiteDatabase db1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                                    Cursor cursor1 = db1.rawQuery(
                                            "SELECT  * FROM selecteddirection",
                                            null);
                                    // Number of rows in selecteddirection, used only to decide
                                    // whether all four directions are covered.
                                    int noofda = cursor1.getCount();
                                    cursor1.close();
                                    // The North East and South West directions, in English or
                                    // Devanagari, always go to leaf litter with the direction. Any
                                    // other direction goes to saveEnumeration when there are
                                    // exactly 4 rows, for example "North" with 4 rows, and
                                    // otherwise to getDirection, for example "North" with 3 rows.
                                    if ((noofda == 4) && (!direction.equals("North East") && !direction.equals("उत्तर-पूर्व") && !direction.equals("South West") && !direction.equals("दक्षिण-पश्चिम"))) {
                                        Intent intent = new Intent(climbers.this, saveEnumeration.class);
                                        startActivity(intent);
                                    } else if ((direction.equals("North East") || direction.equals("उत्तर-पूर्व") || direction.equals("South West") || direction.equals("दक्षिण-पश्चिम"))) {

                                        Intent intent = new Intent(climbers.this, activity_leaf_litter.class);

                                        intent.putExtra("direction",direction);
                                        startActivity(intent);

                                    }else {
                                        Intent intent = new Intent(climbers.this, getDirection.class);
                                       intent.putExtra("direction", direction);
                                        startActivity(intent);

                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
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


    //Information Related Action
    public void climber_dialog_info(View view) {
        // Public methods taking a single View have the shape Android expects for android:onClick
        // handlers in a layout. Each one shows a title and help text from string resources through
        // Config.showDialog.
        Config.showDialog(this,
                getResources().getString(R.string.add_climbers_prompt),
                getResources().getString(R.string.climber_dialog_info));

    }

    public void climber_number_info(View view) {
        Config.showDialog(this,
                getResources().getString(R.string.numberofclimber),
                getResources().getString(R.string.climber_number_info));
    }

    public void climber_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addclimber),
                getResources().getString(R.string.climber_info));
    }

    public void herb_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addherbdata),
                getResources().getString(R.string.herb_dialog_info));
    }

    public void seedling_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addseedlingdata),
                getResources().getString(R.string.seedling_dialog_info));
    }

    public void grass_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.grass_prompt),
                getResources().getString(R.string.grass_dialog_info));
    }

}//Climber Page
