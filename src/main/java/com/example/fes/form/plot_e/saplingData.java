/*
 * Collects one sapling record for a plot direction and then walks the user through a chain of
 * yes/no prompts for the other vegetation forms. onCreate loads the species spinner from the
 * "IFMT" database and wires the input checks, which keep their results in fields. Next passes only
 * when allFieldValidation accepts those fields. dailogSapling then calls getSaplingdata, which
 * inserts or updates a row in the "Sapling" table of "treeForm" and fills `direction`. The prompts
 * that follow hand `direction` on to the next screen. SQLITEDATABASE is reopened by several
 * methods and points at whichever database was opened last.
 */
package com.example.fes.form.plot_e;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.valvoria.libmultispinner.MultiSelectionSpinner;

import java.util.ArrayList;
import java.util.List;

public class saplingData extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * radioButton is reassigned from rg3's checked id in getSaplingdata; the three rating buttons
     * are enabled and disabled together by the lock and unlock buttons.
     */
    RadioButton radioButton,poorRadio,averageRadio,goodRadio;
    RadioButton n, y;
    EditText height,remarkinput,collardia;
    EditText approxinput;
    TextView presence,remark;
    RadioGroup rg2, rg3;
    /**
     * Sapling number for this screen: the incoming "coun" extra plus one. It is shown in the
     * header and passed on when another sapling is added.
     */
    private int count;
    /**
     * Validation1 is written by the collar-diameter watcher and check2 by radiocollar2. Both start
     * false, so Next is refused until the user has entered valid data.
     */
    boolean Validation1, check2;
    /**
     * intentdirection comes from the launching intent. `direction` is filled only later from the
     * on-screen label in getSaplingdata, so it is null until a save has happened.
     */
    String intentdirection;
    private String direction;
    /**
     * Parallel lists built by getarray: display names and species ids share each index, and index
     * 0 holds a placeholder with an empty id, so a spinner position indexes both lists directly.
     */
    ArrayList arrayList = new ArrayList();
    ArrayList arrayList_id = new ArrayList();
    SharedPreferences pref;
    Spinner local;
    Button next, update;
    TextView Sapling1;
    SQLiteDatabase db;
    TextView txtdynamic,directi;
    EditText otherEntry;
    final Context context = this;
    /**
     * Shared handle that getarray points at "IFMT" and DBCreate, getSaplingdata and
     * checkSpeciesrecord point at "treeForm". Any code using it must reopen the database it needs
     * first.
     */
    SQLiteDatabase SQLITEDATABASE;
    private String SaplingName = "";
    private String collardiam = "";
    private String presence1 = "";
    /**
     * Fixed to "Tree" in onCreate; it is used as the habit filter for the species query and
     * written into the Saplingtype column.
     */
    private String selectedsname;
    /**
     * primary_id is set by checkSpeciesrecord to the id of an existing matching row and used as
     * the update key. presenceofunderGrowth holds the English rating label chosen in radiocollar2.
     */
    private String primary_id,presenceofunderGrowth;
    FloatingActionButton lock,unlock;
    /**
     * Validation2 is written by the height watcher. check1 is set true in onCreate, so it does not
     * block validation on its own.
     */
    boolean Validation2,check1;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar Up arrow behaves like the back key, returning to the previous screen
        // without saving.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saplingdata);
        poorRadio = findViewById(R.id.Poor);
        averageRadio = findViewById(R.id.avg);
        goodRadio = findViewById(R.id.good);
        next = findViewById(R.id.next5);
        update=findViewById(R.id.update5);
        update.setVisibility(View.GONE);

        local = findViewById(R.id.Saplings);
        collardia = findViewById(R.id.gbhincm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Reads the previous sapling number; a launch with "coun" = 0 yields count 1 and a header
        // such as "Sapling 1".
        count = intent.getExtras().getInt("coun");
        count = count + 1;
        intentdirection = intent.getStringExtra("direction");
        directi = findViewById(R.id.direction1);
        // The direction is shown on a label, and getSaplingdata reads this label back, so the
        // label text becomes both the stored direction and the value forwarded to later screens.
        directi.setText(intentdirection);
        Sapling1 = findViewById(R.id.addSapling);
        Sapling1.setText(getResources().getString(R.string.sapling)+" "+count);
        txtdynamic = findViewById(R.id.textdynamic);
        height = findViewById(R.id.heightSapling);
        check1 = true;
        rg3 = findViewById(R.id.radiopresence);
        selectedsname = "Tree";
        // Fills the spinner with species whose habit is "Tree", preceded by the "Select Answer"
        // placeholder.
        getarray("Tree");
        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // otherEntry is looked up inside the selection callback, so allFieldValidation
                    // and getSaplingdata can only read it after a selection event has run.
                    otherEntry = findViewById(R.id.othe);
                    // Only the bilingual "Other" entry reveals the free-text field for a species
                    // name that is not in the list.
                    if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                        otherEntry.setVisibility(View.VISIBLE);
                    } else {
                        otherEntry.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtdynamic.setText(getResources().getString(R.string.tree_sapling));
        // Makes sure the Sapling table exists in "treeForm" before any save or lookup.
        DBCreate();
        remark = findViewById(R.id.remark2);
        remarkinput = findViewById(R.id.re2);
        presence = findViewById(R.id.appgh);
        collardia.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Accepts whole numbers from 6 to 31 inclusive: "5" or "32" sets Validation1
                    // false and shows an error, while "12" sets it true.
                    int num = Integer.parseInt(collardia.getText().toString());
                    // Empty or non-numeric text throws, and the catch below returns without
                    // touching the flag, so it keeps its last value. For example, typing "12" and
                    // then clearing the field leaves Validation1 true.
                    Validation1 = num >= 6 && num <=31;
                    if (!Validation1) {
                        collardia.setError("Enter Valid Value");
                        collardia.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });
        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    int num = Integer.parseInt(height.getText().toString());
                    // Height accepts whole numbers from 1 to 500. Non-numeric or empty text leaves
                    // Validation2 at its previous value, in the same way as the collar check.
                    Validation2 = num >= 1 && num <=500;
                    if (!Validation2) {
                        height.setError("Enter Valid Value");
                        height.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        });
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking freezes the species, height, remark, collar and rating inputs and
                // disables Next. The unlock button swaps back and re-enables the same views.
                local.setEnabled(false);
                height.setEnabled(false);
                remarkinput.setEnabled(false);
                collardia.setEnabled(false);
                poorRadio.setEnabled(false);
                averageRadio.setEnabled(false);
                goodRadio.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(true);
                height.setEnabled(true);
                remarkinput.setEnabled(true);
                collardia.setEnabled(true);
                poorRadio.setEnabled(true);
                averageRadio.setEnabled(true);
                goodRadio.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving and the prompt chain start only when every flag and the spinner check
                // pass.
                if (allFieldValidation() == false) {
                    Toast.makeText(getApplicationContext(),
                            "All Fields Are Mandatory", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    dailogSapling();
                }
            }
        });
    }

    /**
     * Starts from true and clears the result for any failed check. Each check reads state left by
     * the watchers and radiocollar2 rather than re-reading the views, except the spinner check.
     */
    private boolean allFieldValidation() {
        boolean valid = true;
        if(Validation1==false){
            valid = false;
        }
        if(Validation2==false){
            valid = false;
        }
        if(check1==false){
            valid = false;
        }
        if(check2==false){
            valid = false;
        }
        try {
            // The "Other" entry is valid only if Validation.istext accepts the free-text field.
            // The placeholder is rejected. Exceptions are logged and leave `valid` as already
            // computed.
            if (local.getSelectedItem().toString().equals("अन्य - Other")) {
                if (Validation.istext(otherEntry, true)) {
                } else {
                    valid = false;
                }
            } else if (local != null && local.getSelectedItem() != null && local.getSelectedItem().toString().equals("Select Answer")) {
                valid = false;
            } else if (local == null || local.getSelectedItem() == null) {
                valid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * Creates the Sapling table only if it does not exist yet. Every measured value is stored as
     * text. formid is written as "0" by getSaplingdata and matched as '0' by checkSpeciesrecord.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS Sapling(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER," +
                "Saplingnum VARCHAR," +
                "Saplingdatadirection VARCHAR," +
                "Saplinglocalname VARCHAR," +
                "collardiameter VARCHAR," +
                "height VARCHAR," +
                "presenceofGrowth VARCHAR," +
                "remark VARCHAR," +
                "Saplingtype VARCHAR," +
                "othername VARCHAR);");
    }

    /**
     * Saves the current sapling before asking whether to add another. Both answers therefore leave
     * the data written, and `direction` is set before any button uses it.
     */
    private void dailogSapling() {
        getSaplingdata();
        final View promptsView = LayoutInflater.from(context).inflate(R.layout.another_prompt_sapling, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_sapling);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            // "Yes" relaunches this activity with the already incremented count.
                            // For example, from "Sapling 2" the new screen receives 2 and shows
                            // "Sapling 3".
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                Intent intent = new Intent(
                                        saplingData.this,
                                        saplingData.class);
                                intent.putExtra("direction", direction);
                                intent.putExtra("coun", count);
                                startActivity(intent);
                            }
                        })
                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                // "No" moves on to the climber prompt; the prompts go sapling,
                                // climber, herb, seedling, grass, and each "No" opens the next.
                                dialog.cancel();
                                dilogClimber();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder
                .create();

        // These calls on the built dialog override the builder's setCancelable(false), so back or
        // an outside tap closes the prompt without starting any screen.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Climber prompt: "Yes" opens the climbers screen with its count reset to 0 and the saved
     * direction, and "No" falls through to the herb prompt.
     */
    private void dilogClimber() {
        final View promptsView = LayoutInflater.from(context).inflate(R.layout.prompt_climbers, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                Intent intent = new Intent(
                                        saplingData.this,
                                        climbers.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();

                                dailogHerb();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Herb prompt: "Yes" opens herbData with count 0 and the direction, and "No" falls through to
     * the seedling prompt.
     */
    private void dailogHerb() {
        final View promptsView = LayoutInflater.from(context).inflate(R.layout.prompt_herbs, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_herb);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                Intent intent = new Intent(
                                        saplingData.this,
                                        herbData.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                                dailogSeeding();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Seedling prompt: "Yes" opens seedingdata with count 0 and the direction, and "No" falls
     * through to the grass prompt.
     */
    private void dailogSeeding() {
        final View promptsView = LayoutInflater.from(context).inflate(R.layout.prompt_seeding, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                Intent intent = new Intent(
                                        saplingData.this,
                                        seedingdata.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                                dailoggrass();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Last prompt of the chain. "Yes" opens the grasses screen, and "No" decides where the
     * direction's survey continues.
     */
    private void dailoggrass() {
        final View promptsView = LayoutInflater.from(context).inflate(R.layout.prompt_grasses, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);

        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_seeding);

        alertDialogBuilder
                .setCancelable(false)
                .setNegativeButton(
                        R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                Intent intent = new Intent(
                                        saplingData.this,
                                        grasses.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(
                        R.string.no,
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.cancel();
                                try {
                                    SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                                    // Counts the rows in selecteddirection. This local count
                                    // shadows the sapling-number field inside this handler.
                                    Cursor cursor1 = SQLITEDATABASE.rawQuery("SELECT  * FROM selecteddirection", null);
                                    int count = cursor1.getCount();
                                    cursor1.close();
                                    // Routing, checking the direction in both English and Hindi
                                    // forms. With 4 rows and a direction other than North East or
                                    // South West, for example "North", the user goes to
                                    // saveEnumeration. With fewer rows and such a direction, the
                                    // user goes to getDirection. North East or South West always
                                    // go to activity_leaf_litter whatever the count. Exceptions,
                                    // such as a missing selecteddirection table, are only logged,
                                    // and no screen opens.
                                    if(count==4 && !direction.equals("North East") && !direction.equals("उत्तर-पूर्व")&& !direction.equals("South West")&& !direction.equals("दक्षिण-पश्चिम")){
                                        Intent intent = new Intent(saplingData.this, saveEnumeration.class);
                                        startActivity(intent);
                                    }else if (!direction.equals("North East") && !direction.equals("उत्तर-पूर्व")&& !direction.equals("South West")&& !direction.equals("दक्षिण-पश्चिम")) {
                                        Intent intent_Herb = new Intent(
                                                saplingData.this,
                                                getDirection.class);
                                        intent_Herb.putExtra("direction", direction);
                                        startActivity(intent_Herb);
                                    } else {
                                        Intent intent_Herb = new Intent(
                                                saplingData.this,
                                                activity_leaf_litter.class);
                                        intent_Herb.putExtra("direction", direction);
                                        startActivity(intent_Herb);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder
                .create();

        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Sets check2 to the clicked button's checked state and maps its id to an English label. The
     * stored value is therefore "Poor", "Average" or "Good" whatever the display language.
     */
    public void radiocollar2(View view) {
        check2 = ((RadioButton) view)
                .isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.Poor:
                if (check2) {
                    presenceofunderGrowth = "Poor";
                }
                break;
            case R.id.avg:
                if (check2) {
                    presenceofunderGrowth = "Average";
                }
                break;
            case R.id.good:
                if (check2) {
                    presenceofunderGrowth = "Good";
                }
                break;
        }

    }



    /**
     * Loads species names and ids for one habit from the "IFMT" database into the parallel lists
     * and binds them to the spinner.
     */
    private void getarray(String habit) {

        SQLITEDATABASE = openOrCreateDatabase("IFMT",
                Context.MODE_PRIVATE, null);
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = ? ", new String[]{habit});
        try {

            arrayList.clear();
            arrayList_id.clear();
            // The placeholder pairs with an empty id. For example, rows with ids 7 and 9 give ids
            // ["", 7, 9], so selecting position 2 maps to id 9.
            arrayList.add(0, "Select Answer");
            arrayList_id.add(0, "");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {

                    arrayList_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    arrayList.add(name);


                } while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
            // If reading fails, the lists keep whatever was added before the failure, at least the
            // placeholder, and the adapter is still attached.
            e.printStackTrace();
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(), R.layout.dropdown, arrayList);
        dataAdapter.setDropDownViewResource(R.layout.dropdown);

        local.setAdapter(dataAdapter);
    }

    /**
     * Reads every input, builds the stored species value, and then inserts or updates the row for
     * this sapling number and direction. The insert-or-update choice comes from
     * checkSpeciesrecord.
     */
    public void getSaplingdata() {
        // The header text, for example "Sapling 3", serves with the direction as the record's
        // lookup key.
        String Snumber = Sapling1.getText().toString();

        // get selected radio button from radioGroup
        int selectedId3 = rg3.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        try {
            radioButton = findViewById(selectedId3);
            String presence = String.valueOf(radioButton.getText());
        } catch (Exception e) {
        }


        String collardiams = collardia.getText().toString();
        String sheight = height.getText().toString();
        String saplinglname = null, otherLocalName = "";

        String s1 = local.getSelectedItem().toString();

        // local name is stored as "<species id>delimit<spinner text>"
        if (s1.equals("अन्य - Other")) {
            int pos = local.getSelectedItemPosition();
            // For "Other", the id at the selected position is combined with the spinner text, and
            // the typed name goes into a separate othername column. For any other choice,
            // othername stays empty.
            saplinglname = arrayList_id.get(pos) + "delimit" + s1;
            otherLocalName = otherEntry.getText().toString();
        } else {
            int pos = local.getSelectedItemPosition();
            saplinglname = arrayList_id.get(pos) + "delimit" + s1;
            System.out.println("sapling id" + saplinglname);

            System.out.println("selected sapling" + arrayList.get(pos));
        }

        // Sets the field that the prompt buttons later forward to the next screens.
        direction = directi.getText().toString();

        Log.d("sapling", saplinglname);
        String atesnews = remarkinput.getText().toString();

        DBCreate();
        // Reopens "treeForm" so the insert or update goes to the Sapling table, not to the "IFMT"
        // species database that getarray left open.
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        System.out.println("sapling name=" + Snumber);

        // Also sets primary_id as a side effect when a matching row exists, and the update branch
        // relies on it.
        boolean b = checkSpeciesrecord(Snumber,direction);
        System.out.println("boolean value"+b);
        if (!b) {
            ContentValues Values = new ContentValues();
            // New rows get formid "0", the value checkSpeciesrecord searches for. Saving the same
            // sapling number and direction again therefore updates the row instead of adding a
            // second one.
            Values.put("formid", "0");
            Values.put("Saplingnum", Snumber);
            Values.put("Saplingdatadirection", direction);
            Values.put("Saplingtype", selectedsname);
            Values.put("Saplinglocalname", saplinglname);
            Values.put("collardiameter", collardiams);
            Values.put("height", sheight);
            Values.put("presenceofGrowth", presenceofunderGrowth);
            Values.put("remark", atesnews);
            Values.put("othername", otherLocalName);
            Long check = SQLITEDATABASE.insert("Sapling", null, Values);
            System.out.println("sapling record add"+Values.toString());

        } else {

            SQLITEDATABASE = openOrCreateDatabase("treeForm",
                    Context.MODE_PRIVATE, null);
            ContentValues Values = new ContentValues();
            Values.put("formid", "0");
            Values.put("Saplingnum", Snumber);
            Values.put("Saplingdatadirection", direction);
            Values.put("Saplingtype", selectedsname);
            Values.put("Saplinglocalname", saplinglname);
            Values.put("collardiameter", collardiams);
            Values.put("height", sheight);
            Values.put("presenceofGrowth", presenceofunderGrowth);
            Values.put("remark", atesnews);
            Values.put("othername", otherLocalName);
            // Rewrites all columns of the row found by checkSpeciesrecord, keyed by its id.
            SQLITEDATABASE.update("Sapling", Values, "id=" + primary_id, null);
            System.out.println("sapling type"+selectedsname);

            System.out.println("sapling record updated"+Values.toString());
        }

    }

    /**
     * Looks for a row with this sapling number and direction and a formid of '0'. When one or more
     * match, it records the first row's id in primary_id and returns true.
     */
    public boolean checkSpeciesrecord(String snumber,String direction) {
        boolean b=false;

        SQLITEDATABASE = openOrCreateDatabase("treeForm",
                Context.MODE_PRIVATE, null);

        String query = "SELECT * FROM Sapling WHERE Saplingnum=? AND Saplingdatadirection=? AND formid='0'";

        Cursor cursor = null;

        try {
            cursor = SQLITEDATABASE.rawQuery(query, new String[]{snumber, direction});

        } catch (Exception e) {
            e.printStackTrace();
        }

        int count=cursor.getCount();

        System.out.println("cursor of sapling select query"+count);

        if (count > 0 ){

            cursor.moveToFirst();

            primary_id=cursor.getString(cursor.getColumnIndex("id"));
            b=true;
        }

        return b;
    }

    /**
     * Required by MultiSelectionSpinner.OnMultipleItemsSelectedListener; no multi-selection
     * spinner is wired up in onCreate, and both callbacks do nothing.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> string) {

    }

    /**
     * Each handler below opens Config.showDialog with a title string and an explanatory body
     * string for one field or prompt of this screen.
     */
    public void sapling_dialog_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.addanothersaplingdata),getResources().getString(R.string.sapling_dialog_info));
    }
    public void sapling_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.tree_sapling),getResources().getString(R.string.sapling_info));
    }
    public void sapling_collar_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.collar_sapling),getResources().getString(R.string.sapling_collar_info));
    }
    public void sapling_height_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.height_sapling),getResources().getString(R.string.sapling_height_info));
    }
    public void sapling_growth_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.presence_sapling),getResources().getString(R.string.sapling_growth_info));
    }
    public void sapling_remarks_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.remarks_sapling),getResources().getString(R.string.sapling_remarks_info));
    }
    /**
     * The remaining four handlers give titles and help text matching the climber, herb, seedling
     * and grass prompts of the dialog chain.
     */
    public void climber_dialog_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.climbers_prompt),getResources().getString(R.string.climber_dialog_info));
    }
    public void herb_dialog_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.addherbdata),getResources().getString(R.string.herb_dialog_info));
    }
    public void seedling_dialog_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.addseedlingdata),getResources().getString(R.string.seedling_dialog_info));
    }
    public void grass_dialog_info(View v) {
        Config.showDialog(this,getResources().getString(R.string.grass_prompt),getResources().getString(R.string.grass_dialog_info));
    }
}
