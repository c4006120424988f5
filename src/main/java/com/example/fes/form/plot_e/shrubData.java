/*
 * Collects one shrub record for a plot direction and stores it in the shrub table of the local
 * SQLite database "treeForm". The species choices and NTFP-part choices come from the "IFMT"
 * database. onCreate fills the species spinner and NTFP list, binds the form, and attaches
 * watchers and click handlers that set the validation flags; the Yes/No radio handler switches the
 * NTFP section on or off. Next runs allFieldValidation and then dailogShrub, which saves through
 * getshrubdata before opening a chain of yes/no prompts that start the next entry screen. The
 * SQLITEDATABASE and cursor fields are reassigned by each method that touches a database, and
 * checkSpeciesrecord leaves primary_id behind for the update branch of getshrubdata.
 */
package com.example.fes.form.plot_e;

import android.app.AlertDialog;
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
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Activity for entering a single shrub; a new instance is started for each further shrub,
 * receiving the running count and the direction in its intent extras.
 */
public class shrubData extends AppCompatActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener{

    ImageButton NTFPPart_button;
    ImageButton approx_info_button;
    ImageButton presence_info_button;
    ImageButton remarks_info_button;

    TextView presence;

    RelativeLayout rl;

    private String direction;
    String intentdirection;
    /**
     * Selected NTFP ids and labels joined as "<ids>delimit<labels>", set by the NTFP dialog's OK
     * handler; getshrubdata stores it only while the selection label does not read "Select
     * Answer".
     */
    private String shrub_id_txt;
    RadioGroup rg2;
    RadioGroup rg3;
    RadioButton radioButton;
    boolean checked1;
    /**
     * checked2 is set by the NTFP Yes/No radio handler and checked3 by the undergrowth presence
     * handler; allFieldValidation needs both true, so each group must have been clicked at least
     * once.
     */
    boolean checked2;
    boolean checked3;
    TextView Shrub1;
    TextView directi;
    EditText height;
    EditText approxinput;
    EditText GBH;
    EditText remarkinput;
    /**
     * One-based number of the shrub on this screen, the "coun" extra plus one; it is shown in the
     * title and passed on unchanged when another shrub is added.
     */
    private int count;
    TextView ntfp;
    TextView approx;
    TextView remark;
    Cursor cursor;
    TextView tet;
    Button next;
    Button update;
    String presenceofunderGrowth;
    TextView gbhorcollar;
    FloatingActionButton lock;
    FloatingActionButton unlock;
    /**
     * Shared handle reassigned to "treeForm" or "IFMT" by whichever method ran last, so every
     * method opens the database it needs before using it.
     */
    SQLiteDatabase SQLITEDATABASE;
    Spinner local;
    EditText otherInput;
    RadioButton yesRadio;
    RadioButton noRadio;
    RadioButton radioGood;
    RadioButton radioClear;
    SharedPreferences pref;
    /**
     * Set only by the text watchers on GBH, height and approx, so a field that was never edited
     * keeps the default false and fails allFieldValidation.
     */
    boolean Validation1,Validation2,Validation3;
    boolean englishLocale;
    /**
     * ntfp_arr holds NTFP part labels and ntfp_arr_id the matching row ids at the same index;
     * shrub_arr and shrub_arr_id are paired the same way, with a placeholder added at index 0 of
     * both.
     */
    ArrayList ntfp_arr = new ArrayList();
    ArrayList ntfp_arr_id = new ArrayList();
    ArrayList shrub_arr = new ArrayList();
    ArrayList shrub_arr_id = new ArrayList();
    /**
     * True only while Yes is chosen for NTFP, which makes allFieldValidation also check the approx
     * weight and the NTFP selection.
     */
    boolean visible;
    final Context context = this;
    private String ShrubName = "", GBHcollar = "", presence1 = "";
    /**
     * Row id of an existing shrub row found by checkSpeciesrecord, used as the key of the update
     * in getshrubdata.
     */
    private String primary_id;


    /**
     * Reads every form field and writes one row to the shrub table. It inserts a new row unless
     * checkSpeciesrecord finds one with the same shrub label, direction and formid '0'; in that
     * case that row is overwritten. Returning to the same shrub number and direction therefore
     * replaces the earlier entry rather than adding a second one.
     */
    public void getshrubdata() {

        String shrubnum;
        shrubnum = Shrub1.getText().toString();
        int selectId;
        selectId = rg3.getCheckedRadioButtonId();
        try {
            radioButton = findViewById(selectId);

            String t1 = String.valueOf(radioButton.getText());
        } catch (Exception e) {
        }

        String gbhcolinc = GBH.getText().toString();
        String heightattain = height.getText().toString();

        String shrub_name, shrub_other_type = "";
        // The stored species is the spinner position's row id joined to the visible label. For
        // example, position 3 whose id is "12" and label "X" gives "12delimitX".
        String SelectedShrub = local.getSelectedItem().toString();
        System.out.println("selected species " + SelectedShrub);
        switch (SelectedShrub) {
            case "अन्य - Other":
                // The Other entry also has an id at its position, so shrublocalname keeps the
                // Other label and id while the typed name goes to othername.
                int pos1 = local.getSelectedItemPosition();
                shrub_name = String.valueOf(shrub_arr_id.get(pos1) + "delimit" + SelectedShrub);
                shrub_other_type = otherInput.getText().toString();

                break;
            default:
                int pos = local.getSelectedItemPosition();
                shrub_name = String.valueOf(shrub_arr_id.get(pos) + "delimit" + SelectedShrub);
                System.out.println("selected shrub id" + shrub_name);
                System.out.println("slected shrub name" + shrub_arr.get(pos));
                break;
        }

        String selectedntfp = tet.getText().toString();
        // This local shadows the field, so a stale selection left in the field is dropped whenever
        // the NTFP label shows "Select Answer", as after choosing No or cancelling the dialog.
        String shrub_id_txt;
        switch (selectedntfp) {
            case "Select Answer":
                shrub_id_txt = "";
                break;
            default:
                shrub_id_txt = this.shrub_id_txt;
                break;
        }
        String approxin = approxinput.getText().toString();
        String remarkin = remarkinput.getText().toString();
        // Kept in the field so the follow-up prompts can pass the same direction on to the next
        // screen.
        direction = directi.getText().toString();
        // Makes sure the shrub table exists before the lookup and write below.
        DBCreate();
        System.out.println("selected ntfp" + shrub_id_txt);

        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // Must run before the else branch, because it also sets primary_id, which the update uses
        // as its key.
        if (!checkSpeciesrecord(shrubnum, direction)) {
            String formid = "0";
            // formid is "0" for rows written here, which is what checkSpeciesrecord and
            // delete_records match on.
            String GBHcollar=null;
            String cmd = "INSERT INTO shrub" +
                    "(formid,shrubnum,shrubdatadirection,shrublocalname,gbhcollar,gbh,height,ntfp,approx,presenceofGrowth,remark,othername)" +
                    " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
            // values are bound as text, so missing ones are stored as "null"
            SQLITEDATABASE.execSQL(cmd, new Object[]{
                    formid,
                    shrubnum,
                    direction,
                    shrub_name,
                    String.valueOf(GBHcollar),
                    gbhcolinc,
                    heightattain,
                    String.valueOf(shrub_id_txt),
                    approxin,
                    String.valueOf(presenceofunderGrowth),
                    remarkin,
                    shrub_other_type});
            System.out.println("record inserted");
        } else {

            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues cv = new ContentValues();
            String formid = "0";
            // Here the null gbhcollar goes through ContentValues, so the column is written as SQL
            // NULL rather than the text "null" that the insert branch stores.
            String GBHcollar=null;

            cv.put("formid", formid);
            cv.put("shrubnum", shrubnum);
            cv.put("shrubdatadirection", direction);
            cv.put("shrublocalname", shrub_name);
            cv.put("gbhcollar", GBHcollar);
            cv.put("gbh", gbhcolinc);
            cv.put("height", heightattain);
            cv.put("ntfp", shrub_id_txt);
            System.out.println("selected ntfp" + shrub_id_txt);
            cv.put("approx", approxin);
            cv.put("presenceofGrowth", presenceofunderGrowth);
            cv.put("remark", remarkin);
            cv.put("othername", shrub_other_type);
            // The where clause is built as "id=<primary_id>" with no bound arguments.
            SQLITEDATABASE.update("shrub", cv, "id"
                            + "=" + primary_id,
                    null);
            System.out.println("record updated");
        }

    }
    /**
     * Returns whether a shrub row with this shrub label, this direction and formid '0' already
     * exists. As a side effect it stores that row's id in primary_id for getshrubdata. The shrub
     * label is the title text such as "Shrub 2", so the match is per shrub number within a
     * direction.
     */
    public boolean checkSpeciesrecord(String shrub_number, String direction) {
        boolean checkspec;
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String query = "SELECT * FROM shrub WHERE shrubnum=?"
                + " " +
                " AND shrubdatadirection=?" + " AND formid=" + "'" +
                "0" + "'";
        try {
            cursor = SQLITEDATABASE.rawQuery(query, new String[]{shrub_number, direction});
        } catch (Exception e) {
        }
        // Only the first match is read; when there is none, primary_id keeps whatever value it had
        // before.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            primary_id = cursor.getString(cursor.getColumnIndex("id"));
            checkspec = true;

        } else {
            checkspec = false;
        }
        return checkspec;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The Up arrow behaves like the back button, closing this screen and returning to the
        // previous one in the stack.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                Intent parentIntent = new Intent();
                parentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedinstancestate) {
        // Order matters below. getShrubarr must run before the placeholder is inserted at index 0,
        // and getNTFP must run before textval is copied, since both lists are filled from the
        // database at those points.
        super.onCreate(savedinstancestate);
        setContentView(R.layout.shrubdata);
        // Must be set before getNTFP runs, because it decides which label column is read.
        englishLocale = getLocaleBoolean();
        yesRadio = findViewById(R.id.yes1);
        noRadio = findViewById(R.id.no1);
        next = findViewById(R.id.next5);
        update = findViewById(R.id.update5);
        update.setVisibility(View.GONE);
        local = findViewById(R.id.shrubs);
        rl = findViewById(R.id.openDialogdegradation);
        tet = findViewById(R.id.tet);
        getShrubarr();
        // The placeholder goes into both lists at index 0 so spinner positions keep matching
        // shrub_arr_id; for example, the first species row moves to position 1 in both lists.
        shrub_arr.add(0, "Select Answer");
        shrub_arr_id.add(0, "");
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.dropdown, shrub_arr);
        adapter.setDropDownViewResource(R.layout.dropdown);
        local.setAdapter(adapter);
        local.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {

                    otherInput = findViewById(R.id.othe);

                    switch (local.getSelectedItem().toString()) {
                        case "अन्य - Other":
                            otherInput.setVisibility(View.VISIBLE);
                            break;

                        default:
                            otherInput.setVisibility(View.GONE);
                            break;
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gbhorcollar = findViewById(R.id.gbhorcollar);
        GBH = findViewById(R.id.gbhincm);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent1 = getIntent();
        // The launching intent must carry extras; a missing "coun" key reads as 0. For example, a
        // "coun" of 0 gives 1, so the title reads "Shrub 1".
        count = intent1.getExtras().getInt("coun") + 1;
        intentdirection = intent1.getStringExtra("direction");

        Shrub1 = findViewById(R.id.addshrub);
        Shrub1.setText(getResources().getString(R.string.shrub) + " " + count);
        height = findViewById(R.id.heightshrub);
        directi = findViewById(R.id.direction1);
        // The direction label comes from the launching screen; getshrubdata later reads it back
        // from this view to save and forward it.
        directi.setText(intentdirection);

        rg3 = findViewById(R.id.radiopresence);
        DBCreate();
        approx = findViewById(R.id.approxweight2);
        approxinput = findViewById(R.id.approxweight3);
        remark = findViewById(R.id.remark2);
        remarkinput = findViewById(R.id.re2);
        presence = findViewById(R.id.appgh);
        NTFPPart_button = findViewById(R.id.NTFPPart_button);
        approx_info_button = findViewById(R.id.approx_info_button);
        presence_info_button = findViewById(R.id.presence_info_button);
        remarks_info_button = findViewById(R.id.remarks_info_button);

        // Starts with the NTFP-only rows and their info buttons hidden; presence and remarks are
        // turned back on further down, before Yes or No is chosen.
        NTFPPart_button.setVisibility(View.GONE);
        approx_info_button.setVisibility(View.GONE);
        presence_info_button.setVisibility(View.GONE);
        remarks_info_button.setVisibility(View.GONE);

        approx.setVisibility(View.GONE);
        approxinput.setVisibility(View.GONE);
        presence.setVisibility(View.GONE);
        rg3.setVisibility(View.GONE);
        remark.setVisibility(View.GONE);
        remarkinput.setVisibility(View.GONE);

        GBH.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric text throws and leaves Validation1 false.
                    int number = Integer.parseInt(GBH.getText().toString());
                    // Accepts 1 to 999: "45" passes, while "0" or "1000" marks the field with an
                    // error and takes focus.
                    Validation1 = number >= 1 && number <= 999;
                    if (!Validation1) {
                        GBH.setError("Enter Valid Value");
                        GBH.requestFocus();
                    }
                } catch (NumberFormatException ex) {
                    Validation1 = false;
                }
            }
        });
        height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int number1 = Integer.parseInt(height.getText().toString());
                    // Same pattern as the GBH watcher, with an accepted range of 1 to 500.
                    Validation2 = number1 >= 1 && number1 <= 500;
                    if (!Validation2) {
                        height.setError("Enter Valid Value");
                        height.requestFocus();
                    }
                } catch (NumberFormatException ex) {
                    Validation2 = false;
                }
            }
        });
        approxinput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int number2 = Integer.parseInt(approxinput.getText().toString());
                    // Any positive integer passes; on a parse failure this flag keeps its previous
                    // value, unlike the two watchers above.
                    Validation3 = number2 > 0;
                    if (!Validation3) {
                        approxinput.setError("Enter Valid Value");
                        approxinput.requestFocus();
                    }
                } catch (NumberFormatException ex) {
                }
            }
        });

        getNTFP();
        // Snapshot of the NTFP labels taken once in onCreate; the dialog always lists these, in
        // the same order as ntfp_arr_id.
        final String[] textval = (String[]) ntfp_arr.toArray(new String[ntfp_arr.size()]);
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(shrubData.this);
                builder.setTitle(R.string.select);
                // A fresh array on each opening, so the dialog starts with nothing ticked and
                // earlier choices must be picked again.
                final boolean checkedValues[] = new boolean[textval.length];
                builder.setMultiChoiceItems(textval, checkedValues, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });
                // The negative slot carries the OK label and the positive slot the cancel label,
                // so this handler is the one that reads the selection.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ListView list = ((AlertDialog) dialog).getListView();
                        StringBuilder orig_string = new StringBuilder();
                        StringBuilder orig_id_string = new StringBuilder();
                        // Joins ticked labels and ids with commas in list order. Ticking positions
                        // 0 and 2, with ids "5" and "7" and labels "A" and "C", shows "A,C" and
                        // sets shrub_id_txt to "5,7delimitA,C". List position i maps to
                        // ntfp_arr_id index i because the list was built from ntfp_arr.
                        for (int i = 0; i < list.getCount(); i++) {
                            boolean checked = list.isItemChecked(i);
                            if (checked) {
                                if (orig_string.length() > 0) orig_string.append(",");
                                if (orig_id_string.length() > 0)
                                    orig_id_string.append(",");
                                orig_string.append(list.getItemAtPosition(i));
                                orig_id_string.append(ntfp_arr_id.get(i));
                            }
                        }
                        // With nothing ticked, the label is reset but shrub_id_txt keeps any
                        // earlier value; getshrubdata ignores that value because the label then
                        // reads "Select Answer".
                        if (orig_string.toString().trim().equals("")) {
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            orig_string.setLength(0);
                        } else {
                            ((TextView) findViewById(R.id.tet)).setText(orig_string);
                            shrub_id_txt = orig_id_string.toString() + "delimit" + orig_string;

                        }
                    }
                });

                // Cancel only resets the label and leaves shrub_id_txt as it was, which has the
                // same effect on saving as an empty selection.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                    }
                });

                AlertDialog mDialog = builder.create();
                mDialog.show();
            }
        });
        // The NTFP part label and its opener start hidden while presence and remarks are shown;
        // onRadioButtonClicked1 changes this when Yes or No is chosen.
        ntfp = findViewById(R.id.NTFPPart);
        ntfp.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
        presence.setVisibility(View.VISIBLE);
        rg3.setVisibility(View.VISIBLE);
        remark.setVisibility(View.VISIBLE);
        remarkinput.setVisibility(View.VISIBLE);
        
        presence_info_button.setVisibility(View.VISIBLE);
        remarks_info_button.setVisibility(View.VISIBLE);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save happens inside dailogShrub, and presence1 is read only afterwards. The
                // stored presence value comes from presenceofunderGrowth, which is set by
                // radiocollar2.
                if (allFieldValidation()) {
                    dailogShrub();
                    int selectedId = rg3.getCheckedRadioButtonId();
                    try {
                        radioButton = findViewById(selectedId);

                        presence1 = String.valueOf(radioButton.getText());
                    } catch (Exception e) {
                        // With no choice made, getCheckedRadioButtonId gives -1, findViewById then
                        // gives null, and getText throws, which lands here.
                        Toast.makeText(getApplicationContext(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);
        // Locking disables the inputs and Next, so nothing can be saved until unlock restores
        // them; only one of the two buttons is visible at a time.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(false);
                rl.setEnabled(false);
                height.setEnabled(false);
                approxinput.setEnabled(false);
                remarkinput.setEnabled(false);
                GBH.setEnabled(false);
                yesRadio.setEnabled(false);
                noRadio.setEnabled(false);
                // these views are never bound in this screen
                if (rg2 != null) rg2.setEnabled(false);
                if (radioGood != null) radioGood.setEnabled(false);
                if (radioClear != null) radioClear.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
                rg3.setEnabled(false);
            }
        });
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                local.setEnabled(true);
                rl.setEnabled(true);
                height.setEnabled(true);
                approxinput.setEnabled(true);
                remarkinput.setEnabled(true);
                GBH.setEnabled(true);
                yesRadio.setEnabled(true);
                noRadio.setEnabled(true);
                if (rg2 != null) rg2.setEnabled(true);
                if (radioGood != null) radioGood.setEnabled(true);
                if (radioClear != null) radioClear.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
                rg3.setEnabled(true);
            }
        });

    }


    /**
     * Loads NTFP part options from possible_values rows with attr_id '4' into ntfp_arr and
     * ntfp_arr_id. The label comes from the "value" column or from "regional_value", depending on
     * locale; the id column is read the same way in both cases. Both lists are cleared first, so a
     * second call replaces rather than appends.
     */
    private void getNTFP() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String propgative_query = "SELECT * FROM possible_values WHERE attr_id = '4' ";
        cursor = SQLITEDATABASE.rawQuery(propgative_query, null);
        try {

            ntfp_arr.clear();
            ntfp_arr_id.clear();

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    if (englishLocale) {
                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        ntfp_arr.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        ntfp_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }


                }
                while (cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Compares the locale's string form with a fixed set. For example, "en_US" gives true, while
     * "en_IN" or "hi_IN" gives false, so those users see regional_value labels in the NTFP dialog.
     */
    public boolean getLocaleBoolean() {
        boolean result = false;
        Locale myLocale = getResources().getConfiguration().locale;
        System.out.println("selected language is" + myLocale);
        switch (String.valueOf(myLocale)) {
            case "en_US":
            case "en":
            case "en_GB":
            case "English (United Kingdom)":
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Loads every species row whose habit is 'Shrub' into shrub_arr and shrub_arr_id, clearing
     * both first. Labels come from the name column whatever the locale. onCreate then adds the
     * placeholder at index 0.
     */
    private void getShrubarr() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        String propgative_query = "SELECT * FROM species WHERE habit = 'Shrub' ";
        cursor = SQLITEDATABASE.rawQuery(propgative_query, null);
        try {
            shrub_arr.clear();
            shrub_arr_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {


                    shrub_arr.add(cursor.getString(cursor.getColumnIndex("name")));
                    shrub_arr_id.add(cursor.getString(cursor.getColumnIndex("id")));

                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }

    }


    /**
     * Returns true only if all of these hold: the GBH and height watchers last accepted their
     * values; both radio groups have been clicked; a species other than the placeholder is chosen;
     * and the Other name is filled when Other is picked. When NTFP is Yes, approx must also be
     * numeric and at least one NTFP part chosen. An exception in the species check is printed and
     * leaves result as already computed.
     */
    private boolean allFieldValidation() {
        boolean result = true;
        if(visible) {
            if (!Validation.isnumber(approxinput, true))
                result = false;
            else if(tet.getText().toString().equals("Select Answer")){
                result = false;
            }
        }

        // checked2 and checked3 reflect the last click on each radio group.
        if (!(Validation1 && Validation2 && checked2 && checked3)) {
            result = false;
        }
        try {
            switch (local.getSelectedItem().toString()) {
                case "अन्य - Other":
                    if (!Validation.istext(otherInput, true))
                        result = false;
                    break;
                default:
                    // Reached for every species except Other; the "Select Answer" placeholder
                    // fails here.
                    if (local != null && local.getSelectedItem() != null) {
                        switch (local.getSelectedItem().toString()) {
                            case "Select Answer":
                                result = false;
                                break;
                        }
                    } else
                        result = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the shrub table if it is missing; repeat calls leave an existing table and its rows
     * untouched.
     */
    public void DBCreate() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS shrub(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "formid INTEGER,shrubnum VARCHAR,shrubdatadirection VARCHAR,shrublocalname VARCHAR," +
                "gbhcollar VARCHAR,gbh VARCHAR," +
                "height VARCHAR,ntfp VARCHAR,approx VARCHAR," +
                "presenceofGrowth VARCHAR,remark VARCHAR," +
                "othername VARCHAR);");
    }

    /**
     * Handles the NTFP Yes/No radios. Yes shows the part selector, approx weight and their info
     * buttons, and sets visible. No hides them, resets the selection label to "Select Answer" and
     * clears approx, so neither is validated or saved. Either choice sets checked2.
     */
    public void onRadioButtonClicked1(View view) {

        boolean checked = ((RadioButton) view).isChecked();
        checked2 = checked;
        switch (view.getId()) {
            case R.id.yes1:
                if (checked) {
                    ntfp.setVisibility(View.VISIBLE);
                }
                NTFPPart_button.setVisibility(View.VISIBLE);
                approx_info_button.setVisibility(View.VISIBLE);
                presence_info_button.setVisibility(View.VISIBLE);
                remarks_info_button.setVisibility(View.VISIBLE);
                rl.setVisibility(View.VISIBLE);

                approx.setVisibility(View.VISIBLE);
                approxinput.setVisibility(View.VISIBLE);
                presence.setVisibility(View.VISIBLE);
                rg3.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);
                visible = true;
                break;

            case R.id.no1:
                if (checked) {
                    ntfp.setVisibility(View.GONE);

                }
                rl.setVisibility(View.GONE);
                tet.setText("Select Answer");
                approxinput.setText("");
                approx.setVisibility(View.GONE);
                approxinput.setVisibility(View.GONE);
                presence.setVisibility(View.VISIBLE);
                rg3.setVisibility(View.VISIBLE);
                remark.setVisibility(View.VISIBLE);
                remarkinput.setVisibility(View.VISIBLE);

                NTFPPart_button.setVisibility(View.GONE);
                approx_info_button.setVisibility(View.GONE);
                presence_info_button.setVisibility(View.VISIBLE);
                remarks_info_button.setVisibility(View.VISIBLE);
                visible = false;
                break;

        }
    }


    /**
     * Records the undergrowth presence choice as "Average", "Poor" or "Good" in
     * presenceofunderGrowth, which getshrubdata stores, and sets checked3.
     */
    public void radiocollar2(View view) {

        boolean checked = ((RadioButton) view).isChecked();
        checked3 = checked;
        switch (view.getId()) {

            case R.id.avg:
                if (checked)
                    this.presenceofunderGrowth = "Average";
                break;

            case R.id.Poor:
                if (checked)
                    this.presenceofunderGrowth = "Poor";
                break;
            case R.id.good:
                if (checked)
                    this.presenceofunderGrowth = "Good";
                break;
        }

    }

    /**
     * Saves the current shrub first, then asks whether to add another. Yes starts a new shrubData
     * with the already incremented count, so a screen titled "Shrub 1" opens "Shrub 2"; No moves
     * to the sapling prompt. The chain then runs sapling, climber, herb, seedling and grass. Each
     * Yes starts that form with a count of 0 and the current direction.
     */
    private void dailogShrub() {
        getshrubdata();
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_shrub_1, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_shrub);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, shrubData.class);
                                intent.putExtra("coun",count);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                dailogSapling();
                            }
                        });
        // setCancelable on the created dialog overrides the builder's false. Back or an outside
        // touch therefore closes the prompt without starting any screen or the next prompt.
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Herb prompt: Yes opens herbData, No goes on to the seedling prompt.
     */
    private void dailogHerb() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_herbs, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_herb);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, herbData.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                dailogSeeding();

                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Sapling prompt: Yes opens saplingData, No goes on to the climber prompt.
     */
    private void dailogSapling() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_sapling, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_sapling);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, saplingData.class);
                                intent.putExtra("direction", direction);
                                intent.putExtra("coun", 0);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                dialogClimber();

                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Climber prompt: Yes opens climbers, No goes on to the herb prompt.
     */
    private void dialogClimber() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_climbers, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_herb);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, climbers.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                dailogHerb();

                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Seedling prompt: Yes opens seedingdata, No goes on to the grass prompt.
     */
    private void dailogSeeding() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_seeding, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_seeding);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, seedingdata.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                                dailoggrass();

                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Last prompt of the chain. Yes opens grasses; No picks the next screen from how many
     * directions are recorded and which direction this is.
     */
    private void dailoggrass() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
        View mView = layoutInflaterAndroid.inflate(R.layout.prompt_grasses, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(context);
        alertDialogBuilderUserInput.setView(mView);
        alertDialogBuilderUserInput.setIcon(R.drawable.ic_seeding);
        alertDialogBuilderUserInput
                .setCancelable(false)
                .setNegativeButton(R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                Intent intent = new Intent(shrubData.this, grasses.class);
                                intent.putExtra("coun", 0);
                                intent.putExtra("direction", direction);
                                startActivity(intent);
                            }
                        })

                .setPositiveButton(R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();

                                try {
                                    SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
                                    String propgative_query = "SELECT  * FROM selecteddirection";
                                    Cursor cursor1 = SQLITEDATABASE.rawQuery(propgative_query, null);
                                    int dir_count = cursor1.getCount();
                                    cursor1.close();
                                    // A direction other than North East or South West (English or
                                    // regional label) saves the enumeration when selecteddirection
                                    // holds exactly four rows; with any other count it returns to
                                    // direction choice. North East and South West always go to
                                    // leaf litter. For example, count 4 with "North" opens
                                    // saveEnumeration, count 2 with "North" opens getDirection,
                                    // and "South West" with any count opens activity_leaf_litter.
                                    if (dir_count == 4 && (!direction.equals("North East")) && (!direction.equals("उत्तर-पूर्व")) && (!direction.equals("South West")) && (!direction.equals("दक्षिण-पश्चिम"))) {
                                        Intent intent = new Intent(shrubData.this, saveEnumeration.class);
                                        startActivity(intent);
                                    } else if ((!direction.equals("North East")) && (!direction.equals("उत्तर-पूर्व")) && (!direction.equals("South West")) && (!direction.equals("दक्षिण-पश्चिम"))) {
                                        Intent intent = new Intent(shrubData.this, getDirection.class);
                                        intent.putExtra("direction", direction);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(shrubData.this, activity_leaf_litter.class);
                                        intent.putExtra("direction", direction);
                                        startActivity(intent);

                                    }
                                } catch (Exception e) {
                                    // If the query or a comparison throws, the error is printed
                                    // and no screen is started.
                                    e.printStackTrace();
                                }
                            }
                        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilderUserInput.create();

        // to dismiss dialog when touched outside
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show it
        alertDialog.show();
    }

    /**
     * Deletes every row with formid '0' from the named table, the same marker used for rows
     * written by this form. The table name is concatenated into the statement, and any error is
     * ignored.
     */
    public void delete_records(String tablename) {
        try {
            openOrCreateDatabase("treeForm",Context.MODE_PRIVATE, null)
                    .execSQL("DELETE  FROM "+ tablename+" WHERE  formid='0'" );
        } catch (Exception e) {

        }
    }
    /**
     * Each of these click handlers opens Config.showDialog with a title and help text taken from
     * string resources; only the resource pair differs between them.
     */
    public void sapling_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addsaplingdata)
                ,getResources().getString(R.string.sapling_dialog_info));
    }
    public void shrub_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.shrubname)
                , getResources().getString(R.string.shrub_info));
    }
    public void shrub_collar_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.collar)
                , getResources().getString(R.string.shrub_collar_info));
    }
    public void shrub_height_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.height_shrub)
                , getResources().getString(R.string.shrub_height_info));
    }
    public void shrub_ntfp_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.ntfp_question)
                , getResources().getString(R.string.shrub_ntfp_info));
    }
    public void shrub_ntfp_part_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.ntfp_shrub)
                , getResources().getString(R.string.shrub_ntfp_part_info));
    }
    public void shrub_weight_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.approx_weight)
                , getResources().getString(R.string.shrub_weight_info));
    }
    public void shrub_growth_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.presence_shrub)
                , getResources().getString(R.string.shrub_growth_info));
    }
    public void shrub_remarks_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.remarks_shrub)
                , getResources().getString(R.string.shrub_remarks_info));
    }
    /**
     * Help for the add-another-shrub prompt, using the same pattern as the handlers above.
     */
    public void shrub_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addanothershrubdata)
                ,getResources().getString(R.string.shrub_dialog_info));
    }
    public void climber_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.climbers_prompt)
                ,getResources().getString(R.string.climber_dialog_info));
    }
    public void herb_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addherbdata)
                ,getResources().getString(R.string.herb_dialog_info));
    }
    public void seedling_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addseedlingdata)
                ,getResources().getString(R.string.seedling_dialog_info));
    }
    public void grass_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.grass_prompt)
                ,getResources().getString(R.string.grass_dialog_info));
    }

    /**
     * Required by MultiSelectionSpinner.OnMultipleItemsSelectedListener; both callbacks do
     * nothing, and the NTFP choice is made through the AlertDialog built in onCreate instead.
     */
    @Override
    public void selectedIndices(List<Integer> indices) {

    }

    @Override
    public void selectedStrings(List<String> strings) {

    }
}
