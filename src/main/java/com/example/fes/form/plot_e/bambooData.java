/*
 * Records one bamboo entry for a survey plot in the local "treeForm" SQLite database. The species
 * spinner is filled from the habit 'Bamboo' rows of the "species" table in the "IFMT" database,
 * and the entry number comes from the launching intent's "coun" extra plus one. Text watchers on
 * the four measurement fields set range flags. The Next button checks those flags and the species
 * choice, then saves the entry: it inserts a new row, or updates the existing row with the same
 * bamboo number. A dialog then either relaunches this screen for the next bamboo or moves on to
 * getDirection. The SQLITEDATABASE field is shared and reopened before each use, so it points at
 * whichever database was opened last.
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
import android.view.LayoutInflater;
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
import java.util.Locale;

public class bambooData extends AppCompatActivity {
Spinner bamboo;
Locale myLocale;
FloatingActionButton lock,unlock;
TextView bambooadd1;
EditText et,bamboodiameter1,bambooCulms1,bambooGBH1,bambooheight1,bambooremarks;
Button next,update;
/**
 * One flag per measurement field, in the order diameter, culms, GBH and height. Only the matching
 * text watcher sets each flag, and allFieldValidation needs all four true before the Next button
 * will save.
 */
private boolean Validation1;
private boolean Validation2;
private boolean Validation3;
private boolean Validation4;

/**
 * Shared handles that are reassigned by getbamboo_arr ("IFMT"), by DBCreate, getBamboodata and
 * DBCreate_direction ("treeForm"), and by ShowSQLiteDBdata ("DemoForm"). Any code using them must
 * reopen the database it needs first.
 */
SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1;
Cursor cursor,cursor1,cursor2;
/**
 * The entry number shown on this screen. It is passed back in the "coun" extra when another bamboo
 * is added, so each relaunch shows the next number.
 */
private int count,count1;
    /**
     * Parallel lists of species names and species ids. A spinner position indexes both, so they
     * must always be filled and prefixed together.
     */
    ArrayList bamboo12=new ArrayList();
    ArrayList bamboo_id=new ArrayList();
    /**
     * Row id of the existing entry. checkSpeciesrecord sets it as a side effect, and the update
     * branch of getBamboodata relies on it.
     */
    String primary_id;
    final Context context = this;
    /**
     * Filled only by ShowSQLiteDBdata with one "FormName / Date" label per saved form row.
     */
    ArrayList<String> ID_ArrayList = new ArrayList<String>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Saves the form as a bamboo row with formid '0', keyed by the label text (for example
     * "<bamboo string> 3"). It inserts when checkSpeciesrecord finds no row with that number, and
     * otherwise updates the row whose id that check stored in primary_id. Spinner position 0 maps
     * to id "0", so a chosen species at position 2 is stored as bamboo_id.get(2) + "delimit" + its
     * name.
     */
    public void getBamboodata()
    {
        String bamboo_number=bambooadd1.getText().toString();
        String bamboo_name="";
        String other_name="";
        String bambooDiameter = bamboodiameter1.getText().toString();
        String bambooculms = bambooCulms1.getText().toString();
        String bambooGBH = bambooGBH1.getText().toString();
        String bambooHeight = bambooheight1.getText().toString();
        String rem = bambooremarks.getText().toString();
        // bambooName is stored as "<species id>delimit<species name>"
        switch (bamboo.getSelectedItem().toString()) {
            case "अन्य - Other"  :
                    // Only the Other choice also stores the free-text name from et. For every
                    // other species, othername is saved as an empty string.
                    int pos=bamboo.getSelectedItemPosition();
                   bamboo_name=bamboo_id.get(pos)+"delimit"+bamboo.getSelectedItem().toString();
                    other_name=et.getText().toString();
                break;
            default:
                   int position=bamboo.getSelectedItemPosition();
                  bamboo_name=bamboo_id.get(position)+"delimit"+bamboo.getSelectedItem().toString();
                System.out.println("bamboo id"+bamboo_name);
                System.out.println("bamboo selected name"+bamboo12.get(position));
                break;
        }

        // Creates the bamboo table if it is absent, so the lookup and insert that follow cannot
        // fail for lack of the table.
        DBCreate();
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // checkSpeciesrecord must run before the update branch, because it is the step that sets
        // primary_id.
        if(!checkSpeciesrecord(bamboo_number))
        {
            String insertQuery1 = "INSERT INTO bamboo(formid,bambooNumber,bambooName,bambooDiameter,bambooCulms,bambooGBH,bambooHeight,bambooremarks,othername) VALUES('0', ?, ?, ?, ?, ?, ?, ?, ?);";
            //Executing the insert Query
            SQLITEDATABASE.execSQL(insertQuery1, new Object[]{bamboo_number, bamboo_name, bambooDiameter, bambooculms, bambooGBH, bambooHeight, rem, other_name});
        }
        else {
            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            ContentValues updateValues = new ContentValues();
            updateValues.put("formid", "0");
            updateValues.put("bambooNumber", bamboo_number);
            updateValues.put("bambooName", bamboo_name);
            updateValues.put("bambooDiameter", bambooDiameter);
            updateValues.put("bambooCulms", bambooculms);
            updateValues.put("bambooGBH", bambooGBH);
            updateValues.put("bambooHeight", bambooHeight);
            updateValues.put("bambooremarks", rem);
            updateValues.put("othername", other_name);
            SQLITEDATABASE.update("bamboo", updateValues, "id=" + primary_id, null);
      System.out.println("bamboo updated");
        }
}


    /**
     * Returns true when a bamboo row with this number and formid '0' exists, and stores that row's
     * id in primary_id. If the query throws, the method returns false, so the caller takes the
     * insert path.
     */
    public boolean checkSpeciesrecord(String bambooNumber) {
        boolean flag;
        SQLiteDatabase db = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        String q = "SELECT * FROM bamboo WHERE bambooNumber=? AND formid='0'";
        Cursor bambooCursor;
        try {
            bambooCursor = db.rawQuery(q, new String[]{bambooNumber});
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
            System.out.println("exception");
            return flag;
        }
        if (bambooCursor.getCount() > 0) {
            flag = true;
            bambooCursor.moveToFirst();
            // If several rows share the number, only the first row's id is kept.
            primary_id = bambooCursor.getString(bambooCursor.getColumnIndex("id"));
            System.out.println("bamboo true");
        } else {
            flag = false;
            System.out.println("bamboo false");
        }
        return flag;
    }

/**
 * Builds the screen. The species list must be loaded before the "Select Answer" / "0" pair is
 * inserted at index 0, because getbamboo_arr clears both lists.
 */
@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    setContentView(R.layout.bamboo_data);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Bundle extras =  getIntent().getExtras();
    // The launching intent must carry an integer "coun" extra. A value of 2 makes this entry
    // number 3.
    count =(int)extras.get("coun")+1;
    bamboo =findViewById(R.id.bamboos);
    getbamboo_arr();

    // Adds a placeholder at position 0 of both lists so that spinner positions stay aligned with
    // bamboo_id.
    bamboo12.add(0, "Select Answer");
    bamboo_id.add(0, "0");

    ArrayAdapter<String> dataAdapter11 = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown, bamboo12);

    dataAdapter11.setDropDownViewResource(R.layout.dropdown);
    bamboo.setAdapter(dataAdapter11);
    // Shows the free-text field only when the Other entry is selected and hides it for every other
    // choice. The field is looked up again on each selection, and any exception is ignored.
    bamboo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            try {
                et=findViewById(R.id.othe);


                switch (bamboo.getSelectedItem().toString()) {
                    case "अन्य - Other"  :
                        et.setVisibility(EditText.VISIBLE);
                        break;
                    default:
                        et.setVisibility(EditText.GONE);
                        break;
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });
    bambooadd1=findViewById(R.id.addbamboo);
    // This label text is also the bambooNumber key that getBamboodata saves and looks up.
    bambooadd1.setText(getResources().getString(R.string.bamboo)+" "+count);
    bamboodiameter1=findViewById(R.id.bambooDiameter);
    bambooCulms1=findViewById(R.id.bambooCulms);
    bambooGBH1=findViewById(R.id.bambooGBH);
    bambooheight1=findViewById(R.id.bambooHeight);
    bambooremarks=findViewById(R.id.re);

    DBCreate();

    next =findViewById(R.id.next4);
    update =findViewById(R.id.update4);
    // The update button stays hidden. Saving goes through Next, which inserts or updates as
    // needed.
    update.setVisibility(Button.GONE);
    bamboodiameter1.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int i = Integer.parseInt(bamboodiameter1.getText().toString());
                // Each flag starts false and is set from the range check when the text parses as an integer.
                // Empty or non-numeric text hits the catch and sets the flag back to false.
                // Diameter must be 1 to 500, and "0" or "501" sets the error.
                Validation1 = (i >= 1 && i <= 500);
                if(!Validation1){
                    bamboodiameter1.setError("Enter Valid Value");
                    bamboodiameter1.requestFocus();
                }
            } catch (NumberFormatException e) {
                Validation1 = false;
            }
        }
    });
    bambooCulms1.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int i = Integer.parseInt(bambooCulms1.getText().toString());
                // Culms must be 1 to 100. For example, "100" passes and "101" sets the error and
                // pulls focus back to the field.
                Validation2 = (i >= 1 && i <= 100);
                if(!Validation2){
                    bambooCulms1.setError("Enter Valid Value");
                    bambooCulms1.requestFocus();
                }
            } catch (NumberFormatException e) {
                Validation2 = false;
            }
        }
    });
    bambooGBH1.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int i = Integer.parseInt(bambooGBH1.getText().toString());
                // GBH must be 1 to 100. Empty text fails the parse, and the catch sets the flag to
                // false.
                Validation3 = (i >= 1 && i <= 100);
                if(!Validation3){
                    bambooGBH1.setError("Enter Valid Value");
                    bambooGBH1.requestFocus();
                }
            } catch (NumberFormatException e) {
                Validation3 = false;
            }
        }
    });
    bambooheight1.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                int i = Integer.parseInt(bambooheight1.getText().toString());
                // Height must be 1 to 50. For example, "50" passes and "51" sets the error.
                Validation4 = (i >= 1 && i <= 50);
                if(!Validation4){
                    bambooheight1.setError("Enter Valid Value");
                    bambooheight1.requestFocus();
                }
            } catch (NumberFormatException e) {
                Validation4 = false;
            }
        }
    });
    lock = findViewById(R.id.lock);
    unlock = findViewById(R.id.unlock);
    unlock.setVisibility(unlock.GONE);
    // Lock disables the four measurement fields, the spinner and Next, then swaps which of the two
    // buttons is shown. Unlock reverses each of these steps.
    lock.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bamboodiameter1.setEnabled(false);
            bambooCulms1.setEnabled(false);
            bambooGBH1.setEnabled(false);
            bambooheight1.setEnabled(false);
            bamboo.setEnabled(false);
            next.setEnabled(false);
            lock.setVisibility(lock.GONE);
            unlock.setVisibility(unlock.VISIBLE);
        }
    });
    unlock.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            bamboodiameter1.setEnabled(true);
            bambooCulms1.setEnabled(true);
            bambooGBH1.setEnabled(true);
            bambooheight1.setEnabled(true);
            bamboo.setEnabled(true);
            next.setEnabled(true);
            lock.setVisibility(lock.VISIBLE);
            unlock.setVisibility(unlock.GONE);

        }
    });



    // Only a fully valid form is saved, and only then does the add-another dialog appear.
    next.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (allFieldValidation()) {
                dailogbamboo();
            } else {
                Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            }
        }
    });

            }

    /**
     * Rebuilds the name and id lists from the species rows whose habit is 'Bamboo', in cursor
     * order. Any exception is swallowed, which leaves whatever entries were added before it.
     */
    private void getbamboo_arr(){
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM species WHERE habit = 'Bamboo' ", null);
        try {
            bamboo12.clear();
            bamboo_id.clear();
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        bamboo12.add(cursor.getString(cursor.getColumnIndex("name")));
                        bamboo_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {

        }
    }

/**
 * Starts from the four range flags. Other additionally needs et to pass Validation.istext, while
 * the placeholder "Select Answer" or a null selection fails the check. Exceptions are printed and
 * not rethrown.
 */
private boolean allFieldValidation(){
        boolean isallvalidated=false;
        try{

            isallvalidated = Validation1 && Validation2 && Validation3 && Validation4;
            String str=bamboo.getSelectedItem().toString();
            switch (str) {
                case "अन्य - Other"  :
                    if (Validation.istext(et, true)) {
                    } else {
                        isallvalidated = false;
                    }
                    break;
                default:
                    if (bamboo.getSelectedItem() != null) {
                        if (bamboo.getSelectedItem().toString().equals("Select Answer")) {
                            isallvalidated = false;
                            break;
                        }
                    }
                    break;
            }
            if (bamboo != null && bamboo.getSelectedItem() != null) {
            } else {
                isallvalidated = false;
            }



        }catch (Exception e){
            e.printStackTrace();
        }
        return isallvalidated;
    }


/**
 * Saves first and then asks whether to add another bamboo. Because the save happens before the
 * dialog, the row exists whichever button is pressed.
 */
private void dailogbamboo()
{
    // Drops and recreates the selecteddirection table, so any directions stored before are
    // cleared. It also ensures the tree1 table exists.
    DBCreate_direction();
    getBamboodata();
    LayoutInflater li = LayoutInflater.from(context); //LayoutInflater object
    View promptsView = li.inflate(R.layout.prompt_bamboo_1, null);
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);//alert dialog builder object
    alertDialogBuilder.setView(promptsView);
    alertDialogBuilder.setIcon(R.drawable.ic_bamboo);
    // The negative button carries the "yes" label and the positive button carries the "no" label,
    // so button roles and the text shown are swapped.
    alertDialogBuilder.setCancelable(false)
            .setNegativeButton(R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Relaunches this activity with its own intent, with "coun" set to the
                            // current number. The next screen then shows this number plus one.
                            Intent i=getIntent();
                            i.putExtra("coun", count);
                            startActivity(i);
                        }
                    })
            .setPositiveButton(R.string.no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Moves on to direction selection with an empty "direction" extra.
                            Intent i=new Intent(bambooData.this,getDirection.class);
                            i.putExtra("direction","");
                            startActivity(i);
                        }
                    });

    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.setCanceledOnTouchOutside(true);
    // This call on the built dialog comes after the builder's setCancelable(false), so the dialog
    // ends up cancelable.
    alertDialog.setCancelable(true);
    alertDialog.show();
}
    /**
     * Drops selecteddirection in "treeForm", then collects labels from three tables in this order:
     * final_plot2 and final_7 in "DemoForm", and fulldata in "treeForm".
     */
    public  void ShowSQLiteDBdata() {

        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1.execSQL("drop table  if exists selecteddirection");
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);

        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);

        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // Columns are read by fixed position: 18 for the name and 19 for the date in
                // final_plot2.
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n"+"Date: " + cursor1.getString(19));

            } while (cursor1.moveToNext());
        }

        if (cursor2.moveToFirst()) {
            do {
                // In fulldata, the name is read from column 22 and the date from column 23.
                ID_ArrayList.add("FormName :" + cursor2.getString(22) + "\n" + "Date: " + cursor2.getString(23));
            } while (cursor2.moveToNext());
        }

        if (cursor.moveToFirst()) {
            do {
                // In final_7, the name is read from column 24 and the date from column 23, so the
                // date column comes before the name column here.
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }
    }
    /**
     * Opens "treeForm" and creates the bamboo table if needed. All measurements are stored as
     * VARCHAR text, exactly as typed.
     */
    public void DBCreate() {
        //Creating/Opening the Database
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        //Creating the table if it doesn't exist
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS bamboo(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,bambooNumber VARCHAR,bambooName VARCHAR,bambooDiameter VARCHAR,bambooCulms VARCHAR,bambooGBH VARCHAR,bambooHeight VARCHAR,bambooremarks VARCHAR,othername VARCHAR);");


    }
    public void DBCreate_direction() {
        try {
            //Creating/Opening the Database
            SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
            SQLITEDATABASE.execSQL("DROP TABLE IF EXISTS selecteddirection");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS selecteddirection(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,direction VARCHAR);");
            SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS tree1(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,formid INTEGER,treenum VARCHAR,dbh VARCHAR,height VARCHAR,treename VARCHAR,ntfp VARCHAR,approx VARCHAR,remark VARCHAR,othername VARCHAR);");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Each of these info methods takes a View so it can serve as a click handler. Each one passes
     * a title string and an explanation string from resources to Config.showDialog.
     */
    public void bamboo_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.localname_bamboo),getResources().getString(R.string.bamboo_info));
    }

    public void bamboo_girth_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.diameterbamboo),getResources().getString(R.string.bamboo_girth_info));
    }

    public void bamboo_culms_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.bambooculms),getResources().getString(R.string.bamboo_culms_info));
    }

    public void bamboo_avg_girth_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.bambooavgdbh),getResources().getString(R.string.bamboo_avg_girth_info));
    }

    public void bamboo_height_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.bambooavgheight),getResources().getString(R.string.bamboo_height_info));
    }

    public void bamboo_dialog_info(View view) {
        Config.showDialog(this, getResources().getString(R.string.addanotherbamboodata),getResources().getString(R.string.bamboo_dialog_info));
    }
}
