/*
 * Collects one page of plot-description answers, seven dropdown choices plus rock and soil-depth
 * text, saves them to the "PlotDescription" shared preferences and then opens plot_description2.
 * onCreate reads the locale once, then getlegal starts a chain of loaders. Each loader queries
 * possible_values in the IFMT database for one attr_id, fills a pair of label and id lists, gives
 * its spinner an adapter and calls the next loader, ending with setslope. Each label list and its
 * id list share indexes, and SubmitData2SQLiteDB relies on that when it turns spinner positions
 * into "id delimit label" strings. Lock and unlock switch editing of the whole form and the next
 * button off and on.
 */
package com.example.fes.form.plot_d;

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
import android.widget.Spinner;
import android.widget.Toast;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.Locale;

public class plot_description1_3 extends AppCompatActivity {
    FloatingActionButton lock, unlock;
    Locale myLocale;
    boolean localeIsEnglish;
    Button update, next;
    /**
     * The seven spinners used by the form are bound in onCreate, and each is filled by exactly one
     * loader in the getlegal chain.
     */
    Spinner spin_q7_legal, spin_q8_landuse, spin_q9_general, spin_q13a_soiltexture, spin_q15_soilpermeability, spin_q16_soilerosion, slope,spin_q1c_destination;
    /**
     * Lists come in pairs, labels with ids, appended together row by row so index i in one matches
     * index i in the other; SubmitData2SQLiteDB reads both at the same index.
     */
    ArrayList legal_array = new ArrayList();
    ArrayList legal_id=new ArrayList();
    ArrayList landuse_array = new ArrayList();
    ArrayList landuse_id = new ArrayList();
    ArrayList general_Topography = new ArrayList();
    ArrayList general_Topography_id = new ArrayList();
    ArrayList soil_text_array = new ArrayList();
    ArrayList soil_text_id = new ArrayList();
    ArrayList soilper_array = new ArrayList();
    ArrayList soilper_id = new ArrayList();
    ArrayList soilerosion_array = new ArrayList();
    ArrayList soilerosion_id = new ArrayList();
    ArrayList slope_array = new ArrayList();
    ArrayList slope_array_id = new ArrayList();
    /**
     * Both the database handle and cursor fields are reassigned by every loader and by
     * ShowSQLiteDBdata, so they only hold whatever the most recent method opened.
     */
    SQLiteDatabase SQLITEDATABASE, SQLITEDATABASE1;
    Cursor cursor, cursor1, cursor2;

    EditText village, compartment, plot, grid, rocks,  soildepth;
    Spinner choose_district, choose_division, choose_state, choose_circle, choose_block, choose_range, choose_beat;
    /**
     * Filled only by ShowSQLiteDBdata with "FormName / Date" text entries.
     */
    ArrayList ID_ArrayList = new ArrayList();
    ArrayList name_ArrayList = new ArrayList();
    public int count;
    SqLiteHelper SQLITEHELPER;
    SharedPreferences pref;


    /**
     * Makes the action-bar up arrow, enabled in onCreate, act like the back key and return to the
     * previous screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_description1_3);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Relaxes the thread policy so StrictMode flags nothing done on the main thread, such as
        // the synchronous database reads of the loader chain started below.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Must be set before getlegal, because every loader reads localeIsEnglish to choose
        // between the value and regional_value columns.
        localeIsEnglish = getLocaleBoolean();

        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);

        next=findViewById(R.id.next1);
        spin_q7_legal=findViewById(R.id.spinner_q7);
        spin_q8_landuse=findViewById(R.id.spinner_q8);
        spin_q9_general=findViewById(R.id.spinner_q9);
        spin_q15_soilpermeability=findViewById(R.id.spinner_q15);
        spin_q16_soilerosion=findViewById(R.id.spinner_q16);
        spin_q13a_soiltexture=findViewById(R.id.spinner_q13a);
        slope=findViewById(R.id.spinner_slope);
        // Runs after all seven spinners are found, since the chain sets an adapter on each of
        // them; the loaders never touch the text fields bound next.
        getlegal();

        rocks=findViewById(R.id.et_q12);
        soildepth=findViewById(R.id.et_q14);

        lock=findViewById(R.id.lock);
        unlock=findViewById(R.id.unlock);
        // Starts with only lock visible; the two click handlers below swap them so exactly one
        // shows at a time.
        unlock.setVisibility(View.GONE);


        // Disables all nine inputs and the next button so answers can be neither edited nor
        // submitted until unlock is pressed.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spin_q7_legal.setEnabled(false);
                spin_q8_landuse.setEnabled(false);
                spin_q9_general.setEnabled(false);
                rocks.setEnabled(false);
                spin_q13a_soiltexture.setEnabled(false);
                spin_q15_soilpermeability.setEnabled(false);
                spin_q16_soilerosion.setEnabled(false);
                soildepth.setEnabled(false);
                slope.setEnabled(false);
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });
        // Reverses lock exactly, enabling the same nine inputs and next and swapping the buttons
        // back.
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spin_q7_legal.setEnabled(true);
                spin_q8_landuse.setEnabled(true);
                spin_q9_general.setEnabled(true);
                rocks.setEnabled(true);
                spin_q13a_soiltexture.setEnabled(true);
                spin_q15_soilpermeability.setEnabled(true);
                spin_q16_soilerosion.setEnabled(true);
                soildepth.setEnabled(true);
                slope.setEnabled(true);
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text check runs first and || short-circuits, so when it fails the spinner
                // check and its toast are skipped and the user sees one message; data is saved
                // only when both pass.
                if(!allFieldValidation() || !allspinnerValidation() )
                {
                    return;
                }
                else
                {
                SubmitData2SQLiteDB();
            }}
        });

    }

    /**
     * Both Validation checks must pass; && stops at the first failure and a single toast is shown
     * before returning false.
     */
    private boolean allFieldValidation() {
        if (Validation.istext_1(rocks,true) && Validation.isnumber(soildepth, true)) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Every one of the seven spinners must exist and have a non-null selected item; any failure
     * shows the same toast as the text check.
     */
    public boolean allspinnerValidation() {
        if (spin_q7_legal != null && spin_q7_legal.getSelectedItem() != null && spin_q8_landuse!=null &&
                spin_q8_landuse.getSelectedItem()!=null && slope!=null && slope.getSelectedItem()!=null && spin_q9_general!=null && spin_q9_general.getSelectedItem()!=null
                && spin_q13a_soiltexture !=null && spin_q13a_soiltexture.getSelectedItem()!=null && spin_q15_soilpermeability!=null && spin_q15_soilpermeability.getSelectedItem()!=null && spin_q16_soilerosion!=null && spin_q16_soilerosion.getSelectedItem()!=null  ) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "All Fields Are Mandatory", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Each spinner position minus one indexes both its id list and label list, and the two are
     * joined with the literal "delimit". Example: slope at position 3 reads index 2; with id "5"
     * and label "Gentle" it yields "5delimitGentle". Position 0 would give index -1 and get would
     * throw, so this needs a real choice in each spinner.
     */
    public void SubmitData2SQLiteDB() {

        // Spinner position 0 is the "nothing selected" placeholder, so list indexes are position - 1
        int spinnerpositionforlegal = spin_q7_legal.getSelectedItemPosition();
        System.out.println("legal_array"+legal_array.get(spinnerpositionforlegal-1));
        String legal = String.valueOf(legal_id.get(spinnerpositionforlegal-1)+"delimit"+legal_array.get(spinnerpositionforlegal-1));

        int spinnerpositionforlanduse = spin_q8_landuse.getSelectedItemPosition();
        System.out.println("landuse_array "+landuse_array.get(spinnerpositionforlanduse-1));
        String landuse = String.valueOf(landuse_id.get(spinnerpositionforlanduse-1)+"delimit"+landuse_array.get(spinnerpositionforlanduse-1));

        int spinnerpositionforgeneral = spin_q9_general.getSelectedItemPosition();
        System.out.println("general topography"+general_Topography.get(spinnerpositionforgeneral-1));
        String general = String.valueOf(general_Topography_id.get(spinnerpositionforgeneral-1)+"delimit"+general_Topography.get(spinnerpositionforgeneral-1));

        // Rocks and depth are stored as typed text, with no id part.
        String Rocks = rocks.getText().toString();

        int spinnerpositionforsoiltext = spin_q13a_soiltexture.getSelectedItemPosition();
        System.out.println("soil_text_array"+soil_text_array.get(spinnerpositionforsoiltext-1));
        String soiltext = String.valueOf(soil_text_id.get(spinnerpositionforsoiltext-1)+"delimit"+ soil_text_array.get(spinnerpositionforsoiltext-1));

        String soildepth1 = soildepth.getText().toString();

        int spinnerpositionforSoil_permeabilty = spin_q15_soilpermeability.getSelectedItemPosition();
        System.out.println("soil_text_array"+soilper_array.get(spinnerpositionforSoil_permeabilty-1));
        String soil_per = String.valueOf(soilper_id.get(spinnerpositionforSoil_permeabilty-1)+"delimit"+soilper_array.get(spinnerpositionforSoil_permeabilty-1));

        int spinnerpositionforSoil_erosion = spin_q16_soilerosion.getSelectedItemPosition();
        System.out.println("soil_text_array"+soilerosion_array.get(spinnerpositionforSoil_erosion-1));
        String soil_eros = String.valueOf(soilerosion_id.get(spinnerpositionforSoil_erosion-1)+"delimit"+soilerosion_array.get(spinnerpositionforSoil_erosion-1));

        int spinnerpositionforslope = slope.getSelectedItemPosition();
        System.out.println("slope "+slope_array.get(spinnerpositionforslope-1));
        String slope1 = String.valueOf(slope_array_id.get(spinnerpositionforslope-1)+"delimit"+slope_array.get(spinnerpositionforslope-1));

        // Each key is overwritten on every submit, so the preferences hold only the latest answers
        // for this page.
        pref=getSharedPreferences("PlotDescription", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("legalstatus",legal);
        editor.putString("landuse",landuse);
        editor.putString("general",general);
        editor.putString("slope",slope1);
        editor.putString("rocks",Rocks);
        editor.putString("soiltexture",soiltext);
        editor.putString("depth",soildepth1);
        editor.putString("permeability",soil_per);
        editor.putString("erosion",soil_eros);
        // commit writes synchronously before the next screen starts, so plot_description2 can read
        // these keys as soon as it opens.
        editor.commit();
        startActivity(new Intent(this, plot_description2.class));

    }


    /**
     * Builds display entries from three tables in two databases, in the order final_plot2,
     * final_7, fulldata. The list is cleared first so repeated calls do not duplicate entries.
     * Each table uses its own fixed column positions: final_7 puts the name at 24 and the date at
     * 23, the reverse order of the other two.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE.rawQuery("SELECT * FROM final_plot2", null);
        cursor2 = SQLITEDATABASE1.rawQuery("SELECT * FROM fulldata", null);
        ID_ArrayList.clear();

        // moveToFirst returns false for an empty table, so the do-while body never reads a row
        // that does not exist.
        if (cursor1.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor1.getString(18) + "\n" + "Date: " + cursor1.getString(19));
            } while (cursor1.moveToNext());
        }

        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24) + "\n" + "Date: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor2.getString(21) + "\n" + "Date: " + cursor2.getString(22));
            } while (cursor2.moveToNext());
        }
    }

    /**
     * Loads the rows for attr_id '18' into legal_array and legal_id, then chains to
     * getlanduseType. Both lists are cleared first so a repeat call cannot append duplicates. If
     * anything in the try throws, the catch ignores it and the spinner still gets an adapter over
     * whatever rows were added.
     */
    private void getlegal()
    {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '18' ", null);
        try {
            legal_array.clear();
            legal_id.clear();
            // The count check is needed because the do-while reads a row before testing
            // moveToNext, which would fail on an empty cursor.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Only the label column depends on the locale; the id always comes from the id
                    // column, so stored ids are the same in every language.
                    if (localeIsEnglish) {
                        legal_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        legal_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                    else
                    {
                        legal_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        legal_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // The adapter holds legal_array itself, and wrapping it in NothingSelectedSpinnerAdapter
        // with the nothing_selected layout supplies the placeholder row the submit arithmetic
        // accounts for.
        final ArrayAdapter arrayAdapter= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,legal_array);
        arrayAdapter.setDropDownViewResource(R.layout.dropdown);
        spin_q7_legal.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter, R.layout.nothing_selected, this));
        // Next link in the fixed chain: legal, land use, general, soil texture, permeability,
        // erosion, slope.
        getlanduseType();
    }

    /**
     * Same pattern for attr_id '19', filling landuse_array and landuse_id for spin_q8_landuse,
     * then calling general.
     */
    private void getlanduseType() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '19' ", null);
        try {
            landuse_array.clear();
            landuse_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        landuse_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        landuse_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                    else
                    {
                        landuse_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        landuse_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        final ArrayAdapter arrayAdapter1= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,landuse_array);
        arrayAdapter1.setDropDownViewResource(R.layout.dropdown);
        spin_q8_landuse.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter1, R.layout.nothing_selected, this));
        general();
    }

    /**
     * Same pattern for attr_id '20', filling general_Topography and its id list for
     * spin_q9_general, then calling setsoilTexture.
     */
    public void general() {

        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '20' ", null);
        try {
            general_Topography.clear();
            general_Topography_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        // The id is appended before the label here, unlike getlegal; the order
                        // within one row does not matter because both lists grow by one each pass.
                        general_Topography_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        general_Topography.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        general_Topography_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        general_Topography.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }

                }
                while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {

        }

        final ArrayAdapter arrayAdapter2= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,general_Topography);
        arrayAdapter2.setDropDownViewResource(R.layout.dropdown);
        spin_q9_general.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter2, R.layout.nothing_selected, this));
        setsoilTexture();
    }

    /**
     * Same pattern for attr_id '36', filling the soil texture lists for spin_q13a_soiltexture,
     * then calling setsoilpermea.
     */
    private void setsoilTexture() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '36' ", null);
        try {
            soil_text_array.clear();
            soil_text_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        soil_text_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soil_text_array.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        soil_text_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soil_text_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        final ArrayAdapter arrayAdapter3= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,soil_text_array);
        arrayAdapter3.setDropDownViewResource(R.layout.dropdown);
        spin_q13a_soiltexture.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter3, R.layout.nothing_selected, this));
        setsoilpermea();
    }

    /**
     * Same pattern for attr_id '35', filling soilper_array and soilper_id for
     * spin_q15_soilpermeability, then calling setsoilerosion.
     */
    private void setsoilpermea() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '35' ", null);
        try {
            soilper_array.clear();
            soilper_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        soilper_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soilper_array.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        soilper_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soilper_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        final ArrayAdapter arrayAdapter4= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,soilper_array);
        arrayAdapter4.setDropDownViewResource(R.layout.dropdown);
        spin_q15_soilpermeability.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter4, R.layout.nothing_selected, this));
        setsoilerosion();
    }

    /**
     * Same pattern for attr_id '34', filling the soil erosion lists for spin_q16_soilerosion, then
     * calling setslope.
     */
    private void setsoilerosion() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '34' ", null);
        try {
            soilerosion_array.clear();
            soilerosion_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        soilerosion_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soilerosion_array.add(cursor.getString(cursor.getColumnIndex("value")));
                    } else {
                        soilerosion_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        soilerosion_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }

        final ArrayAdapter arrayAdapter5= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,soilerosion_array);
        arrayAdapter5.setDropDownViewResource(R.layout.dropdown);
        spin_q16_soilerosion.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter5, R.layout.nothing_selected, this));
        setslope();
    }

    /**
     * Last loader: same pattern for attr_id '37', filling slope_array and slope_array_id; it calls
     * nothing further, so the chain ends here.
     */
    private void setslope() {
        SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM possible_values WHERE attr_id = '37' ", null);
        try {
            slope_array.clear();
            slope_array_id.clear();
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    if (localeIsEnglish) {
                        slope_array.add(cursor.getString(cursor.getColumnIndex("value")));
                        slope_array_id.add(cursor.getString(cursor.getColumnIndex("id")));
                        // Prints each English row as it is read; the regional branch prints
                        // nothing per row.
                        System.out.println(cursor.getString(cursor.getColumnIndex("value")));
                        System.out.println(cursor.getString(cursor.getColumnIndex("id")));
                    } else {
                        slope_array.add(cursor.getString(cursor.getColumnIndex("regional_value")));
                        slope_array_id.add(cursor.getString(cursor.getColumnIndex("id")));
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            System.out.println(slope_array);
        } catch (Exception e) {

        }
        final ArrayAdapter arrayAdapter6= new ArrayAdapter(getApplicationContext(),R.layout.dropdown,slope_array);
        arrayAdapter6.setDropDownViewResource(R.layout.dropdown);
        // Once this adapter is set, all seven spinners have been populated by the single getlegal
        // call in onCreate.
        slope.setAdapter(new NothingSelectedSpinnerAdapter(arrayAdapter6, R.layout.nothing_selected, this));

    }

    /**
     * Compares the text form of the current configuration locale with four fixed strings and
     * returns true only on an exact match; any other value gives false. Example: "en_US" yields
     * true and English labels, while "fr_FR" falls to default and the loaders read regional_value.
     */
    public boolean getLocaleBoolean() {
        boolean enLocaleText = false;
        Locale current = getResources().getConfiguration().locale;
        System.out.println("selected language is" + current);

        String s = String.valueOf(current);

        // en_IN is not in this list and uses the regional values
        switch (s) {
            case "en_US":
            case "en":
            case "en_GB":
            case "English (United Kingdom)":
                enLocaleText = true;
                break;
            default:
                enLocaleText = false;
        }
        return enLocaleText;

    }



    /**
     * Takes a View, matching the click-handler signature, and shows the soil erosion title and
     * info text through Config.showDialog with this activity as the dialog's context.
     */
    public void soil_erosion_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.soilerosion), getResources().getString(R.string.soil_erosion_info));
    }

    /**
     * Shows the soil permeability help dialog the same way.
     */
    public void soil_perm_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.soilpermeability), getResources().getString(R.string.soil_perm_info));

    }

    /**
     * Shows the soil texture help dialog the same way.
     */
    public void soil_texture_info(View view) {


        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.soiltexture), getResources().getString(R.string.soil_texture_info));

    }

    /**
     * Shows the soil depth help dialog the same way.
     */
    public void soil_depth_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.soildepth), getResources().getString(R.string.soil_depth_info));
    }

    /**
     * Shows the slope help dialog the same way.
     */
    public void slope_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.slope), getResources().getString(R.string.slope_info));
    }

    /**
     * Shows the general topography help dialog the same way.
     */
    public void general_topography_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.generaltopography), getResources().getString(R.string.general_topography_info));
    }

    /**
     * Shows the type of rocks help dialog the same way.
     */
    public void type_of_rocks_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.typeofrocks), getResources().getString(R.string.type_of_rocks_info));
    }

    /**
     * Shows the land use help dialog the same way.
     */
    public void land_use_info(View view) {


        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.landuse), getResources().getString(R.string.land_use_info));
    }

    /**
     * Shows the legal status help dialog the same way, the last of nine help handlers, one for
     * each question on the page.
     */
    public void legal_status_info(View view) {

        Config.showDialog(plot_description1_3.this, getResources().getString(R.string.legalstatus), getResources().getString(R.string.legal_status_info));
    }
}
