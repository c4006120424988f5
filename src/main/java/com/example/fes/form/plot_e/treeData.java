/*
 * Collects one tree's measurements for a plot survey and saves them as a row of table tree1 in the
 * local "treeForm" database, with formid '0' and keyed by the on-screen tree label. Species names
 * and NTFP part choices are loaded from the "IFMT" database at startup, into name lists with
 * index-aligned id lists. Text watchers, the radio buttons and the part-picker dialog set shared
 * fields (Validation1, Validation2, checked, visible, ntfp_id_txt), which allFieldValidation reads
 * when Next is pressed. A valid form goes to dialog(), which prepares the tables and saves the
 * row, then asks whether to add another tree (this screen restarts with the next number) or,
 * failing that, bamboo data or the direction screen.
 */
package com.example.fes.form.plot_e;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.R;
import com.example.fes.form.Validation;
import com.valvoria.libmultispinner.MultiSelectionSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The MultiSelectionSpinner callbacks at the end of the class do nothing; NTFP parts are chosen
 * through the AlertDialog built in onCreate instead.
 */
public class treeData extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    TextView tree1, approx, remark, ntfp, tet;
    EditText height, gbh, approxinput, remarkinput, et_other;
    Button next, update;
    RelativeLayout rl;
    Spinner tree;
    RadioGroup rg;
    RadioButton y, n;
    FloatingActionButton lock, unlock;
    /**
     * visible is true after Yes is chosen and makes allFieldValidation check the weight and part
     * fields; checked holds whether the last clicked radio button ended up checked; isEnglish
     * picks the value or regional_value column in getNTFP.
     */
    boolean visible, checked,isEnglish;
    /**
     * Holds "<ids>delimit<names>" for the confirmed parts, e.g. "5,7delimitBark,Leaf"; reset to
     * null when No is clicked.
     */
    private String ntfp_id_txt;
    ArrayList ID_ArrayList = new ArrayList();
    ImageButton ntfppart_info_button, weight_info_button, remark_info_button;
    /**
     * Each helper reassigns SQLITEDATABASE to either "IFMT" or "treeForm", so it refers to
     * whichever database was opened most recently.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;
    Cursor cursor, cursor1, cursor2;
    /**
     * tree_arr and tree_arr_id, like ntfp_arr and ntfp_arr_id, are parallel: entry i of the name
     * list belongs to entry i of the id list, and spinner and dialog positions are used as indexes
     * into both.
     */
    ArrayList tree_arr = new ArrayList<>();
    ArrayList tree_arr_id= new ArrayList<>();
    ArrayList ntfp_arr = new ArrayList<>();
    ArrayList ntfp_arr_id= new ArrayList<>();
    ArrayList<String> treename = new ArrayList<String>();
    private ArrayList Tree_ArrayList = new ArrayList<String>();
    /**
     * Validation1 tracks the gbh field and Validation2 the height field, each updated on every
     * edit by its text watcher.
     */
    private boolean Validation1, Validation2;
    /**
     * count is this tree's 1-based number, the "coun" extra plus one; count1 is not read here.
     */
    private int count, count1;

    /**
     * Handles the yes and no NTFP answers. Yes reveals the part picker, weight and remark rows; No
     * hides the picker and weight, clears their values and still shows the remark row.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.yes:
                // The ntfp label changes only when the clicked button is now checked, while the
                // other views change on every click.
                if (checked) {
                    ntfp.setVisibility(View.VISIBLE);

                }
                rl.setVisibility(View.VISIBLE);
                tet.setVisibility(View.VISIBLE);
                visible=true;
                approx.setVisibility(View.VISIBLE);
                approxinput.setVisibility(View.VISIBLE);
                ntfppart_info_button.setVisibility(View.VISIBLE);
                weight_info_button.setVisibility(View.VISIBLE);
                remark_info_button.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);
                break;
            case R.id.no:
                if (checked) {
                    ntfp.setVisibility(View.GONE);
                }
                rl.setVisibility(View.GONE);
                // Resetting the label and ntfp_id_txt means a later Yes needs a fresh part
                // selection before validation passes.
                tet.setText("Select Answer");
                ntfp_id_txt = null;
                approxinput.setText("");
                // With visible false, allFieldValidation skips the weight and part checks.
                visible=false;
                tet.setVisibility(View.GONE);
                approx.setVisibility(View.GONE);
                approxinput.setVisibility(View.GONE);
                ntfppart_info_button.setVisibility(View.GONE);
                weight_info_button.setVisibility(View.GONE);
                remark_info_button.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Context handed to the LayoutInflater and dialog builders in dialog() and dailogbamboo().
     */
    final Context context = this;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Expects the launching intent to carry extras; a missing "coun" key reads as 0, so the first
     * tree shows number 1.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_data);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // This local copy shadows the field; from here on the field is written through this.count.
        final int count = extras.getInt("coun");
        this.count = count+1;
        isEnglish = getLocaleBoolean();
        approx = findViewById(R.id.approxweight);
        approxinput = findViewById(R.id.approxweight1);

        y = findViewById(R.id.yes);
        n = findViewById(R.id.no);
        tree1 = findViewById(R.id.addtree);
        // The label, e.g. the tree string plus " 3" for coun 2, is saved as treenum and used by
        // checkSpeciesrecord to find this tree's existing row.
        tree1.setText(getResources().getString(R.string.tree) + " " + this.count);

        gbh = findViewById(R.id.gbh1);
        rg = findViewById(R.id.Ntfp);
        height = findViewById(R.id.height1);
        remark = findViewById(R.id.remark1);
        remarkinput = findViewById(R.id.re);
        ntfppart_info_button = findViewById(R.id.ntfp_part_info_button);
        weight_info_button = findViewById(R.id.weight_info_button);
        remark_info_button = findViewById(R.id.remark_info_button);
        rl = findViewById(R.id.openDialogdegradation);
        tet = findViewById(R.id.tet);
        // The NTFP follow-up fields start hidden and appear only after a radio answer.
        approx.setVisibility(View.GONE);
        approxinput.setVisibility(View.GONE);
        remark_info_button.setVisibility(View.GONE);
        weight_info_button.setVisibility(View.GONE);
        ntfppart_info_button.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        remarkinput.setVisibility(View.GONE);

        gbh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    int userinput = Integer.parseInt(gbh.getText().toString());
                    // Example: "30" sets the flag false, shows the error and keeps focus on gbh;
                    // "31" or "4000" passes.
                    if (userinput >= 31 && userinput <= 4000) {
                        Validation1 = true;
                    } else {
                        // Text that isn't an integer, including an empty field, throws and clears
                        // this flag in the catch. Accepted range is 31 to 4000.
                        Validation1 = false;
                    }
                    if (!Validation1) {
                        gbh.setError("Enter Valid Value");
                        gbh.requestFocus();
                    }

                } catch (NumberFormatException e) {
                    Validation1 = false;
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
                    int userinput = Integer.parseInt(height.getText().toString());
                    // Accepted height range is 1 to 100. Non-integer text clears Validation2,
                    // as with gbh.
                    if (userinput >= 1 && userinput <= 100) {

                        Validation2 = true;
                    } else {
                        Validation2 = false;
                    }
                    if (!Validation2) {
                        height.setError("Enter Valid Value");
                        height.requestFocus();
                    }
                } catch (NumberFormatException e) {
                    Validation2 = false;
                }
            }
        });

        // Must run after isEnglish is set, so the part names come in the current language; the
        // array is a snapshot taken once and does not follow later changes to ntfp_arr.
        getNTFP();
        final String[] array = (String[]) ntfp_arr.toArray(new String[ntfp_arr.size()]);

        // Tapping the hidden-until-Yes row opens a multi-choice list of NTFP parts; checkedItems
        // is new on each open, so earlier picks are not pre-ticked.
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(treeData.this);

                // set the dialog title
                builder.setTitle(R.string.select);

                // specify the list array, the items to be selected by default,
                // and the listener through which to receive callbacks when items are selected
                boolean[] checkedItems = new boolean[array.length];

                // Nothing is tracked per tick; the OK handler reads the checked rows straight from
                // the dialog's ListView.
                builder.setMultiChoiceItems(array, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                });

                // OK sits in the negative-button slot and cancel in the positive slot; behavior
                // follows these listeners, not the slot names.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView listView = alertDialog.getListView();

                        final StringBuilder stringBuilder = new StringBuilder();
                        final StringBuilder id_builder = new StringBuilder();

                        // List positions match ntfp_arr_id because the dialog items came from
                        // ntfp_arr. Example: rows 0 and 2 checked with ids 5 and 7 give "5,7" and
                        // the names joined the same way.
                        for (int i = 0; i < listView.getCount(); i++) {
                            if (listView.isItemChecked(i)) {
                                if (stringBuilder.length() > 0) {
                                    stringBuilder.append(",");
                                }
                                if (id_builder.length() > 0) {
                                    id_builder.append(",");
                                }
                                stringBuilder.append(listView.getItemAtPosition(i));
                                id_builder.append(ntfp_arr_id.get(i));

                            }
                        }

                        // With nothing ticked the label goes back to "Select Answer", which
                        // allFieldValidation treats as no answer while Yes is selected.
                        if (stringBuilder.toString().trim().equals("")) {
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            stringBuilder.setLength(0);
                        } else {
                            ((TextView) findViewById(R.id.tet)).setText(stringBuilder);
                            ntfp_id_txt = id_builder.toString() + "delimit" + stringBuilder;


                        }

                    }
                });
                // Cancel only resets the label, so validation fails until a selection is confirmed
                // with OK.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");// user cancelled the dialog
                    }
                });

                // create and show the alert dialog
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        ntfp = findViewById(R.id.NTFPPart);
        ntfp.setVisibility(View.GONE);
        tet.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
        tree = findViewById(R.id.trees);

        // The species list must be loaded before the adapter is built; the placeholder is then put
        // at index 0 of both lists so position i still matches its id.
        gettree();

        tree_arr.add(0,"Select Answer");
        tree_arr_id.add(0,"");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.dropdown,tree_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        tree.setAdapter(adapter);
        tree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    // et_other is also read by allFieldValidation and getTreedata, so it is looked
                    // up here before either can need it.
                    et_other = findViewById(R.id.othe);

                    String selectedItem = tree.getSelectedItem().toString();

                    System.out.println("selected tree value=" + selectedItem);

                    // The "Other" entry is matched by its exact species name and shows a free-text
                    // field for the real name.
                    switch (selectedItem) {
                        case "अन्य - Other":
                            et_other.setVisibility(View.VISIBLE);
                            break;
                        default:
                            et_other.setVisibility(View.GONE);

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Lock disables every input plus Next and swaps the buttons; unlock reverses it. These
        // handlers use next, which is assigned further down, and that works because they run only
        // on a click after onCreate has finished.
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gbh.setEnabled(false);
                height.setEnabled(false);
                approxinput.setEnabled(false);
                remarkinput.setEnabled(false);
                rl.setEnabled(false);
                rg.setEnabled(false);
                y.setEnabled(false);
                n.setEnabled(false);
                tree.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gbh.setEnabled(true);
                height.setEnabled(true);
                approxinput.setEnabled(true);
                remarkinput.setEnabled(true);
                rl.setEnabled(true);
                rg.setEnabled(true);
                y.setEnabled(true);
                n.setEnabled(true);
                tree.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
        // Creates tree1 in "treeForm" if it does not exist yet.
        DBCreate();

        next = findViewById(R.id.next3);
        update = findViewById(R.id.update3);
        // The update button is hidden and gets no listener here.
        update.setVisibility(View.GONE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving happens inside dialog(), so an invalid form writes nothing and only shows
                // the toast.
                if (allFieldValidation()) {

                    dialog();


                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Loads NTFP part choices, the possible_values rows with attr_id '4' from "IFMT". Display
     * names come from value or regional_value depending on isEnglish, while ids come from the id
     * column either way.
     */
    private void getNTFP() {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '4' ", null);

        try {
            ntfp_arr.clear();
            ntfp_arr_id.clear();
            // The count check keeps the do-while from reading an empty cursor; an exception leaves
            // the lists with whatever was added before it.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (isEnglish) {
                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));

                    } else {
                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }

                } while (cursor.moveToNext());
            }

            cursor.close();


        } catch (Exception e) {

        }
    }


    /**
     * Compares the locale's string form with a fixed set; e.g. "en_US" gives true, while "hi" or
     * "en_IN" gives false and selects regional_value.
     */
    public boolean getLocaleBoolean() {
        Locale myLocale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + myLocale);
        switch (String.valueOf(myLocale)) {
            case "en":
            case "en_US":
            case "en_GB":
            case "English (United Kingdom)":
                return true;
            default:
                return false;
        }

    }

    /**
     * Starts from true and sets formstatus false on any failed check, so every check runs and any
     * single failure makes the result false.
     */
    private boolean allFieldValidation() {

        boolean formstatus = true;


        if (visible) {

            // While Yes is selected, the weight must pass Validation.isnumber and a part selection
            // must have been confirmed.
            if (!Validation.isnumber(approxinput, true) || tet.getText().toString().equals("Select Answer")) {
                formstatus = false;
            }

        }if (!Validation1 || !Validation2 || !checked) {
            formstatus = false;

        } if ( !Validation1 || !Validation2 || !checked) {
            formstatus = false;

        }

        try {

            // For "Other", the free-text field must pass Validation.istext; otherwise the
            // placeholder or a missing selection fails.
            if (tree.getSelectedItem().toString().equals("अन्य - Other")) {
                if (!Validation.istext(et_other, true)) {

                    formstatus = false;

                }
            } else {
                if (tree.getSelectedItem() != null) {
                    if (tree.getSelectedItem().toString().equals("Select Answer")) {
                        formstatus = false;
                    }
                }
                if (tree == null || tree.getSelectedItem() == null) {

                    formstatus = false;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formstatus;
    }

    /**
     * Order matters: the tables are prepared first, then getTreedata saves the current tree, and
     * only then is the prompt shown.
     */
    public void dialog() {
        DBCreate_direction();
        getTreedata();

        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.promt_tree_1, null);


        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);


        // set the prompt layout on the dialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_tree);
        // set dialog message
        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    // Yes reopens this screen with coun set to the current number, e.g. after tree
                    // 3 the next screen shows 4. The original intent is reused, so its other
                    // extras carry over.
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = getIntent();
                        intent.putExtra("coun", count);
                        startActivity(intent);
                    }


                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No first deletes bamboo rows with formid '0', then asks about bamboo data.
                delete_records("bamboo");
                dialog.cancel();
                dailogbamboo();
            }
        });

        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        // These calls override the setCancelable(false) set on the builder, so back or an outside
        // tap can dismiss the prompt without choosing.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();

    }

    /**
     * The table name is joined into the SQL text; only rows with formid '0', the value this screen
     * writes, are removed. Errors such as a missing table are swallowed.
     */
    public void delete_records(String s) {

        try {
            SQLiteDatabase db = openOrCreateDatabase("treeForm", MODE_PRIVATE, null);
            db.execSQL("DELETE  FROM " + s + " WHERE  " + "formid" + "='0'");
        } catch (Exception e) {

        }


    }

    /**
     * Yes opens bambooData starting from count 0; No opens getDirection with an empty "direction"
     * extra.
     */
    private void dailogbamboo() {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.prompt_bamboo, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                context);
        // set the prompt layout on the dialog builder
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setIcon(R.drawable.ic_bamboo);
        // set dialog message
        alertDialogBuilder.setCancelable(false).setNegativeButton(R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(treeData.this, bambooData.class);
                        i.putExtra("coun", 0);
                        startActivity(i);
                    }
                }).setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent i = new Intent(treeData.this, getDirection.class);
                i.putExtra("direction", "");
                startActivity(i);
            }
        });
        // create alert dialog
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
    }

    /**
     * Holds the same tree1 schema as DBCreate_direction; the two must stay in step.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS tree1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,treenum VARCHAR,dbh VARCHAR,height VARCHAR,treename VARCHAR,ntfp VARCHAR,approx VARCHAR,remark VARCHAR,othername VARCHAR);");
    }

    /**
     * Builds list labels from three tables in two databases using fixed column positions:
     * final_plot2 rows first, then fulldata, then final_7. final_7 reads its name from column 24
     * and date from 23, the reverse order of the others. It also drops selecteddirection.
     */
    public void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1.execSQL("drop table  if exists selecteddirection");
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);

        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);

        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

        ID_ArrayList.clear();
        if (cursor1.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));
            } while (cursor1.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor2.getString(22) + "\n" + "Date: " + cursor2.getString(23));

            } while (cursor2.moveToNext());
        }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));

            } while (cursor.moveToNext());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home goes back through onBackPressed; the flagged intent below is never started.
            case android.R.id.home:

                onBackPressed();

                final Intent upIntent = new Intent();
                upIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;

            // Language items restart the screen through setLocale and return false.
            case R.id.en:
                setLocale("en");
                return false;
            case R.id.hi:
                setLocale("hi");
                return false;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {

    }

    Locale myLocale;

    /**
     * Changes the app's resource locale, then starts a new copy of this screen. It passes count -
     * 1 so the new screen shows the same tree number, e.g. count 3 passes 2 and shows 3 again.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, treeData.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        refresh.putExtra("coun", this.count - 1);
        startActivity(refresh);


    }

    /**
     * Loads species rows with habit 'Tree' from "IFMT"; names come from the name column whatever
     * the language, with ids kept alongside.
     */
    private void gettree() {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = 'Tree' ", null);

        try {
            tree_arr.clear();
            tree_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    tree_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                    tree_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));

                } while (cursor.moveToNext());
            }


            cursor.close();


        } catch (Exception e) {

        }
    }

    /**
     * Reads the form and inserts or updates this tree's tree1 row. It relies on allFieldValidation
     * having passed, because a null spinner selection would throw here.
     */
    public void getTreedata() {

        final String treenumber = tree1.getText().toString();
        final String getgbh = gbh.getText().toString();
        final String getHeight = height.getText().toString();

        final String gettree = tree.getSelectedItem().toString();

        // tree name is stored as "<id>delimit<name>"
        final String gettreename;

        // Both branches produce the same value; "Other" is saved with its own species id, and the
        // typed name goes separately into othername.
        switch (gettree) {
            case "अन्य - Other":

                int pos = tree.getSelectedItemPosition();
                gettreename = String.valueOf(tree_arr_id.get(pos)+"delimit"+gettree);
                break;
            default:
                int pos1 = tree.getSelectedItemPosition();
                // Example: id "12" and name "Teak" give "12delimitTeak"; the placeholder position
                // would give "delimitSelect Answer".
                gettreename = String.valueOf(tree_arr_id.get(pos1 ) + "delimit" +gettree);
                System.out.println("selected treee id+"+gettreename);
                System.out.println("selected tree name"+tree_arr.get(pos1));
        }



        // Null when no NTFP part was confirmed in the picker dialog, or the answer was changed to No.
        final String gettree2 = ntfp_id_txt;
        System.out.println("selected ntfp text"+ntfp_id_txt);

        String othername;
        if (gettree.equals("अन्य - Other")) {

            othername = et_other.getText().toString();
        } else {
            othername = "";
        }

        final String getapprox = approxinput.getText().toString();
        final String getremark = remarkinput.getText().toString();

        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        System.out.println(treenumber);
        // checkSpeciesrecord also sets primary_id, which the update branch needs, so it must run
        // before the update.
        if (!checkSpeciesrecord(treenumber)) {
            String SQLiteQuery;
            SQLiteQuery = "INSERT INTO tree1(formid,treenum,dbh,height,treename,ntfp,approx,remark,othername) VALUES('0',?,?,?,?,?,?,?,?);";

            // If no parts were confirmed, String.valueOf turns a null ntfp_id_txt into the text
            // "null" here, while the update branch stores SQL NULL.
            SQLITEDATABASE.execSQL(SQLiteQuery, new Object[]{treenumber, getgbh, getHeight, gettreename, String.valueOf(gettree2), getapprox, getremark, othername});

            System.out.println(treenumber + "inserted");

        } else {

            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues contentValues = new ContentValues();
            contentValues.put("formid", "0");
            contentValues.put("treenum", treenumber);
            contentValues.put("dbh", getgbh);
            contentValues.put("height", getHeight);
            contentValues.put("treename", gettreename);
            contentValues.put("ntfp", gettree2);
            contentValues.put("approx", getapprox);
            contentValues.put("remark", getremark);
            contentValues.put("othername", othername);


            // primary_id is joined into the WHERE clause as plain text, so only the row found by
            // checkSpeciesrecord changes.
            SQLITEDATABASE.update("tree1", contentValues, "id" + "=" + primary_id, null);
            System.out.println(treenumber + "updated");
        }
    }

    String primary_id;

    /**
     * Looks for a formid '0' row with this tree label and remembers the first match's id in
     * primary_id. It returns false if the query throws, e.g. when tree1 does not exist.
     */
    public boolean checkSpeciesrecord(String treenumber) {

        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        String cursor = "SELECT * FROM tree1 WHERE treenum=? AND formid='0'";
        Cursor cursor2;

        try {
            cursor2 = SQLITEDATABASE.rawQuery(cursor, new String[]{treenumber});
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("exception");
            return false;
        }

        if (cursor2.getCount() > 0) {
            cursor2.moveToFirst();
            primary_id = cursor2.getString(cursor2.getColumnIndex("id"));
            System.out.println("tree true");

            return true;

        } else {
            System.out.println("tree false");
            return false;
        }
    }

    /**
     * Empties selecteddirection by dropping and recreating it before each save, and makes sure
     * tree1 exists; failures are only printed.
     */
    public void DBCreate_direction() {
        try {
            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("DROP TABLE IF EXISTS selecteddirection");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS selecteddirection(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,direction VARCHAR);");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS tree1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,treenum VARCHAR,dbh VARCHAR,height VARCHAR,treename VARCHAR,ntfp VARCHAR,approx VARCHAR,remark VARCHAR,othername VARCHAR);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each info handler opens Config.showDialog with a title and help text taken from string
     * resources; they differ only in the resources used.
     */
    public void tree_info(View view) {

        Config.showDialog(this, getResources().getString(R.string.localname), getResources().getString(R.string.tree_info));

    }

    public void tree_gbh_info(View view) {

        Config.showDialog(this, getResources().getString(R.string.dbh), getResources().getString(R.string.tree_gbh_info));

    }

    public void tree_height_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.height), getResources().getString(R.string.tree_height_info));
    }

    public void tree_ntfp_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.ntfp), getResources().getString(R.string.tree_ntfp_info));

    }

    public void tree_ntfp_part_info(View view) {

        Config.showDialog(this, getResources().getString(R.string.ntfputility), getResources().getString(R.string.tree_ntfp_part_info));

    }

    public void tree_ntfp_weight_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.approx), getResources().getString(R.string.tree_ntfp_weight_info));
    }

    public void tree_remarks_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.remarktree), getResources().getString(R.string.tree_remarks_info));
    }

    /**
     * The bamboo and tree dialog info handlers give help for the prompts shown by dailogbamboo()
     * and dialog().
     */
    public void bamboo_dialog_info(View view) {

        Config.showDialog(this, getResources().getString(R.string.addbamboodata), getResources().getString(R.string.bamboo_dialog_info));

    }

    public void tree_dialog_info(View view) {

        Config.showDialog(this, getResources().getString(R.string.addanothertreedata), getResources().getString(R.string.tree_dialog_info));

    }

}
