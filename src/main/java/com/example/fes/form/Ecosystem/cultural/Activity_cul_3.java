/*
 * Drives one page of a cultural-ecosystem survey form. A type spinner decides which of three input
 * sections (option, option2, option3) is visible and relabels the shared fields. Four multi-choice
 * dialogs turn ticked list items into comma-joined strings kept in fields, and a second spinner
 * records a special-importance choice. Pressing next makes submitdata copy every text box, both
 * spinner texts and the four dialog strings into the CulturalServices3 SharedPreferences file, and
 * only then starts Activity_cul_save. The public methods that take a View pass a title and body
 * string resource to Config.showDialog: those for the first section pick strings by the current
 * spn_cultural_type, the ETS and IK/TK ones are fixed.
 */
package com.example.fes.form.Ecosystem.cultural;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view and selection is held in a field so that the listeners set up in onCreate, setvalues
 * and the later submitdata call all work on the same values.
 */
public class Activity_cul_3 extends AppCompatActivity {
    Spinner spinner_cultural_type, spinner_special_importance;
    /**
     * Starts as "" rather than null because cul_ownership_sacred and the other section helpers
     * switch on it, and a switch on a null String throws NullPointerException. It is only ever
     * reassigned from a toString() result, so it never becomes null.
     */
    String spn_cultural_type = "";
    /**
     * Has no starting value, unlike spn_cultural_type; only the special-importance spinner
     * listener sets it.
     */
    String spn_special_importance;
    EditText edt_ownership, edt_area, edt_numberofcluster, edt_belief, edt_protection, edt_socialcustom, edt_visitors, edt_species,
            edt_species_protected_plant, edt_species_protected_animal, edt_ownership_ets, edt_area_ets, edt_site_detail, edt_fee_detail,
            edt_visitors_ets, edt_socialcustom_ets, edt_communities_ets, edt_incorporation_ets, edt_reg_ets, edt_development_ets,
            edt_number_ipr_ets, edt_tkdl_ipr_ets;
    TextView displaytext, ownershiptext, areatext, numberofclustertext, belieftext, socialcustom_text,
            visitor_text, species_text, species_protected_text, sg_month_visitors, ets_eco_visitors;
    /**
     * The two tappable rows that open the month dialogs. sg_month_visitors and ets_eco_visitors
     * are their labels, though the dialog handlers look those labels up again by id rather than
     * using these fields.
     */
    RelativeLayout sg_visitors, ets_visitors;
    Button next;
    FloatingActionButton lock, unlock;
    Button update;
    /**
     * position1 and position2 hold the values getSelectedItemPosition reports for the type and
     * special-importance spinners, taken through the NothingSelectedSpinnerAdapter wrapper set in
     * onCreate.
     */
    int position1, position2, position3, position4;
    /**
     * Position and item text joined by the literal word delimit; for example position 3 with the
     * text CCA gives "3delimitCCA".
     */
    String spn_special_importance1, spn_cultural_type1;
    /**
     * Rows and labels for the income-activity and IK/TK dialogs; as with the month rows, the click
     * handlers are attached through findViewById rather than these fields.
     */
    RelativeLayout ets_imp, ets_know;
    TextView ets_inc_activity, ets_knowledge;
    /**
     * Comma-joined selections from the four dialogs, with no spaces around the commas. Each stays
     * null until its dialog is first confirmed and becomes "" when it is confirmed with nothing
     * ticked.
     */
    private String ind_know_txt, sc_month_txt, ets_month_txt, income_activity_txt;
    /**
     * setvalues keeps exactly one of these visible for each recognised type: option for Sacred
     * Grove, Cultural Site and CCA, option2 for Eco Tourism Site, option3 for IK/TK.
     */
    LinearLayout option, option2, option3;
    /**
     * Only assigned inside submitdata, so it is null until the first submit.
     */
    SharedPreferences pref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cultural_3);
        // Shows the up arrow in the action bar; a tap on it arrives in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces this thread's StrictMode policy with one built by permitAll, so StrictMode
        // reports nothing for disk or network work on the main thread, including the synchronous
        // commit in submitdata. The guard only runs this above API level 9.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        update = findViewById(R.id.update1);
        next = findViewById(R.id.next1);

        // The update button starts hidden and nothing in this class shows it again, so next is the
        // only way on from this page.
        update.setVisibility(View.GONE);
        option = findViewById(R.id.option);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        spinner_cultural_type = findViewById(R.id.spinner_cultural_type);
        spinner_special_importance = findViewById(R.id.spinner_special_importance);
        ets_imp = findViewById(R.id.openDialogdegradation_ets);
        ets_inc_activity = findViewById(R.id.tet_ets);
        ets_know = findViewById(R.id.openDialogdegradation_ets_iktk);
        ets_knowledge = findViewById(R.id.tet_ets_iktk);
        sg_visitors = findViewById(R.id.openDialogdegradation);
        sg_month_visitors = findViewById(R.id.tet);
        ets_visitors = findViewById(R.id.openDialogdegradation_1);
        ets_eco_visitors = findViewById(R.id.tet1);
        edt_ownership = findViewById(R.id.ownership);
        edt_area = findViewById(R.id.area);
        edt_numberofcluster = findViewById(R.id.numberofcluster);
        edt_belief = findViewById(R.id.belief);
        edt_protection = findViewById(R.id.protection);
        edt_socialcustom = findViewById(R.id.socialcustom);
        edt_visitors = findViewById(R.id.visitors);
        edt_species = findViewById(R.id.species);
        edt_species_protected_plant = findViewById(R.id.species_protected_plant);
        edt_species_protected_animal = findViewById(R.id.species_protected_animal);
        edt_ownership_ets = findViewById(R.id.ownership_ets);
        edt_area_ets = findViewById(R.id.area_ets);
        edt_site_detail = findViewById(R.id.site_detail);
        edt_fee_detail = findViewById(R.id.fee_detail);
        edt_visitors_ets = findViewById(R.id.visitors_ets);
        edt_socialcustom_ets = findViewById(R.id.socialcustom_ets);
        edt_communities_ets = findViewById(R.id.communities_ets);
        edt_incorporation_ets = findViewById(R.id.incorporation_ets);
        edt_reg_ets = findViewById(R.id.reg_ets);
        edt_development_ets = findViewById(R.id.developement_ets);
        edt_number_ipr_ets = findViewById(R.id.number_ipr_ets);
        edt_tkdl_ipr_ets = findViewById(R.id.tkdl_ipr_ets);
        displaytext = findViewById(R.id.displaytext);
        ownershiptext = findViewById(R.id.ownershiptext);
        areatext = findViewById(R.id.areatext);
        numberofclustertext = findViewById(R.id.numberofclustertext);
        belieftext = findViewById(R.id.belieftext);
        socialcustom_text = findViewById(R.id.socialcustom_text);
        visitor_text = findViewById(R.id.visitor_text);
        species_text = findViewById(R.id.species_text);
        species_protected_text = findViewById(R.id.species_protected_text);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);

        // This one list supplies both the dialog's item labels and, by index, the stored values.
        // Because of that the two always line up, and reordering the list changes both together.
        List<String> income_activity = new ArrayList<String>();
        income_activity.add("Boating");
        income_activity.add("Fishing");
        income_activity.add("Tea and Snacks");
        income_activity.add("Play Garden");
        income_activity.add("None");

        List<String> ind_know = new ArrayList<String>();
        ind_know.add("Nutrition - Local food resources, seasonal diet recipes");
        ind_know.add("Agriculture & Fisheries - Seed treatment, soil quality, bio-pesticides & bio fertilizers, Organic Farming");
        ind_know.add("Human Health - Use of flora, fauna, metals and minerals for management of common and chronic ailments and preventive healthcare");
        ind_know.add("Veterinary Care - Diseases of livestock with locally available herbal resources");
        ind_know.add("Handicrafts -Leather, textiles, metal work, pottery, fibers, jewelry");
        ind_know.add("Performing Arts - Wide range of region specific folk and classical art forms");
        ind_know.add("Religion & astrology - Wide range of ethnic community-based world views and practices");

        // Backs both month dialogs: each builds its own array copy for display but reads the
        // stored values back from this list by index.
        List<String> months = new ArrayList<String>();
        months.add("January");
        months.add("February");
        months.add("March");
        months.add("April");
        months.add("May");
        months.add("June");
        months.add("July");
        months.add("August");
        months.add("September");
        months.add("October");
        months.add("November");
        months.add("December");

        List<String> monthNames = new ArrayList<String>();
        monthNames.add("January");
        monthNames.add("February");
        monthNames.add("March");
        monthNames.add("April");
        monthNames.add("May");
        monthNames.add("June");
        monthNames.add("July");
        monthNames.add("August");
        monthNames.add("September");
        monthNames.add("October");
        monthNames.add("November");
        monthNames.add("December");

        // submitdata runs first, and its commit() is synchronous, so the preferences are written
        // before Activity_cul_save starts. No field is checked, so every press moves on whatever
        // has been filled in.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               submitdata();
                Intent i = new Intent(getApplicationContext(), Activity_cul_save.class);
                startActivity(i);
            }
        });

        //Spinner for Type
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(Activity_cul_3.this, R.array.cultural_type, R.layout.dropdown);
        adapter.setDropDownViewResource(R.layout.dropdown);

        // The adapter built from R.array.cultural_type is wrapped in NothingSelectedSpinnerAdapter
        // together with the nothing_selected layout, and the wrapper is what the spinner actually
        // uses.
        spinner_cultural_type.setAdapter(new NothingSelectedSpinnerAdapter(adapter, R.layout.nothing_selected, Activity_cul_3.this));

        spinner_cultural_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try{
                    // If getSelectedItem() returns null, toString() throws; the empty catch then
                    // leaves spn_cultural_type, the visible section and position1 exactly as they
                    // were.
                    spn_cultural_type = spinner_cultural_type.getSelectedItem().toString();
                    // Runs on every selection event, including a repeat of the current type;
                    // setvalues only changes views for the five type strings it knows.
                    setvalues(spn_cultural_type);
                    position1 = spinner_cultural_type.getSelectedItemPosition();
                    // For example, position 2 with the item "Cultural Site" gives
                    // "2delimitCultural Site".
                    spn_cultural_type1 = position1 + "delimit" + spn_cultural_type;
                }catch (Exception e){
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Spinner for special importance
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(Activity_cul_3.this, R.array.cultural_special, R.layout.dropdown);
        adapter1.setDropDownViewResource(R.layout.dropdown);

        // Same wrapping as the type spinner, built over R.array.cultural_special.
        spinner_special_importance.setAdapter(new NothingSelectedSpinnerAdapter(adapter1, R.layout.nothing_selected, Activity_cul_3.this));

        spinner_special_importance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try{
                    // Same swallow-on-exception rule as the type spinner, but no section or label
                    // changes here.
                    spn_special_importance = spinner_special_importance.getSelectedItem().toString();
                    position2 = spinner_special_importance.getSelectedItemPosition();
                    spn_special_importance1 = position2 + "delimit" + spn_special_importance;
                }catch (Exception e){
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //MultiSelection Income Activities
        final String[] incomeActivityArray = income_activity.toArray(new String[income_activity.size()]);

        // Opens a multi-choice dialog of income activities. Ticks are read back from the dialog's
        // list view when the ok-labelled button is pressed; the per-tick callback below does
        // nothing.
        findViewById(R.id.openDialogdegradation_ets).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_cul_3.this);
                builder.setTitle(R.string.select);

                // A new all-false array is made on every click, so the dialog always opens with
                // nothing ticked even after an earlier confirmed choice. Confirming again replaces
                // that whole earlier choice.
                final boolean[] checkedMulti = new boolean[incomeActivityArray.length];
                builder.setMultiChoiceItems(incomeActivityArray, checkedMulti, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {


                    }
                });

                // The ok-labelled button is the one registered through setNegativeButton; its
                // handler builds a display label and a stored value from the ticked rows.
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The AlertDialog's own ListView keeps the checked state, so isItemChecked
                        // gives the ticks as they stood when ok was pressed.
                        ListView list = ((AlertDialog) dialog).getListView();

                        StringBuilder b = new StringBuilder();
                        StringBuilder b1 = new StringBuilder();

                        // Builds the label with " , " and the stored value with ","; ticking
                        // Boating and None, for example, gives the label "Boating , None" and
                        // income_activity_txt "Boating,None". The length checks keep a separator
                        // off the front of the first item.
                        for (int i = 0; i < list.getCount(); i++) {

                            if (list.isItemChecked(i)) {

                                if (b.length() > 0) {
                                    b.append(" , ");
                                }
                                if (b1.length() > 0) {
                                    b1.append(",");
                                }

                                // getItemAtPosition returns the row's displayed text, which append
                                // turns into its string form.
                                b.append(list.getItemAtPosition(i));

                                // Index i is valid in income_activity because the list view has
                                // one row per entry of incomeActivityArray, which was copied from
                                // this list.
                                b1.append(income_activity.get(i));
                            }
                        }


                        // With nothing ticked b stays empty, so the label goes back to Select
                        // Answer and the stored value becomes "". submitdata then writes an empty
                        // string rather than removing the key.
                        if (b.toString().trim().equals(""))
                        {
                            ((TextView) findViewById(R.id.tet_ets)).setText("Select Answer");
                            b.setLength(0);
                            b1.setLength(0);
                            income_activity_txt = "";

                        } else {
                            ((TextView) findViewById(R.id.tet_ets)).setText(b);
                            // Only the comma-joined form is kept; the " , " label text lives only
                            // in the TextView.
                            income_activity_txt = b1.toString();

                        }

                    }

                });
                // Cancel only resets the label. income_activity_txt keeps any value confirmed
                // earlier, so submitdata can still save a selection the label no longer shows.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tet_ets)).setText("Select Answer");

                    }
                });

                // create() then show() on every tap gives a fresh dialog each time; nothing is
                // kept between openings.
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //MultiSelection IKs
        final String[] indKnowArray = ind_know.toArray(new String[ind_know.size()]);

        // Same flow as the income-activity dialog, but over ind_know, writing ind_know_txt and the
        // tet_ets_iktk label.
        findViewById(R.id.openDialogdegradation_ets_iktk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_cul_3.this);
                builder.setTitle(R.string.select);

                // As before, each opening starts with no ticks, whatever was confirmed last time.
                final boolean[] checkedMulti = new boolean[indKnowArray.length];
                builder.setMultiChoiceItems(indKnowArray, checkedMulti, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {


                    }
                });

                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        ListView list = ((AlertDialog) dialog).getListView();

                        StringBuilder b = new StringBuilder();
                        StringBuilder b1 = new StringBuilder();

                        for (int i = 0; i < list.getCount(); i++) {

                            if (list.isItemChecked(i)) {

                                if (b.length() > 0) {
                                    b.append(" , ");
                                }
                                if (b1.length() > 0) {
                                    b1.append(",");
                                }

                                b.append(list.getItemAtPosition(i));

                                // Stored values are the full entry texts from ind_know, so
                                // ind_know_txt holds each ticked description in full rather than a
                                // short code.
                                b1.append(ind_know.get(i));
                            }
                        }


                        if (b.toString().trim().equals(""))
                        {
                            ((TextView) findViewById(R.id.tet_ets_iktk)).setText("Select Answer");
                            b.setLength(0);
                            b1.setLength(0);
                            ind_know_txt = "";

                        } else {
                            ((TextView) findViewById(R.id.tet_ets_iktk)).setText(b);
                            ind_know_txt = b1.toString();

                        }

                    }

                });
                // As with the income dialog, cancel resets only the label and leaves ind_know_txt
                // unchanged.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tet_ets_iktk)).setText("Select Answer");

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //MultiSelection Month Activities
        final String[] monthsArray = months.toArray(new String[months.size()]);

        // Same flow for the month row, writing sc_month_txt and the tet label; ticking March and
        // October, for example, gives the label "March , October" and sc_month_txt
        // "March,October".
        findViewById(R.id.openDialogdegradation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_cul_3.this);
                builder.setTitle(R.string.select);

                final boolean[] checkedMulti = new boolean[monthsArray.length];
                builder.setMultiChoiceItems(monthsArray, checkedMulti, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {


                    }
                });

                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        ListView list = ((AlertDialog) dialog).getListView();

                        StringBuilder b = new StringBuilder();
                        StringBuilder b1 = new StringBuilder();

                        for (int i = 0; i < list.getCount(); i++) {

                            if (list.isItemChecked(i)) {

                                if (b.length() > 0) {
                                    b.append(" , ");
                                }
                                if (b1.length() > 0) {
                                    b1.append(",");
                                }

                                b.append(list.getItemAtPosition(i));

                                // Months are appended in list order, not in the order they were
                                // ticked, because the loop walks rows from index 0.
                                b1.append(months.get(i));
                            }
                        }


                        if (b.toString().trim().equals(""))
                        {
                            ((TextView) findViewById(R.id.tet)).setText("Select Answer");
                            b.setLength(0);
                            b1.setLength(0);
                            sc_month_txt = "";

                        } else {
                            ((TextView) findViewById(R.id.tet)).setText(b);
                            sc_month_txt = b1.toString();

                        }

                    }

                });
                // Resets only the tet label; sc_month_txt keeps its last confirmed value.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tet)).setText("Select Answer");

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //MultiSelection Month ETS Visitors
        final String[] monthsEtsArray = months.toArray(new String[months.size()]);

        // Same flow again for the eco-tourism month row, using its own array copy of months and
        // writing ets_month_txt and the tet1 label.
        findViewById(R.id.openDialogdegradation_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_cul_3.this);
                builder.setTitle(R.string.select);

                final boolean[] checkedMulti = new boolean[monthsEtsArray.length];
                builder.setMultiChoiceItems(monthsEtsArray, checkedMulti, new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {


                    }
                });

                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        ListView list = ((AlertDialog) dialog).getListView();

                        StringBuilder b = new StringBuilder();
                        StringBuilder b1 = new StringBuilder();

                        for (int i = 0; i < list.getCount(); i++) {

                            if (list.isItemChecked(i)) {

                                if (b.length() > 0) {
                                    b.append(" , ");
                                }
                                if (b1.length() > 0) {
                                    b1.append(",");
                                }

                                b.append(list.getItemAtPosition(i));

                                // Reads from months, the list monthsEtsArray was copied from, so
                                // the indexes match the rows.
                                b1.append(months.get(i));
                            }
                        }


                        if (b.toString().trim().equals(""))
                        {
                            ((TextView) findViewById(R.id.tet1)).setText("Select Answer");
                            b.setLength(0);
                            b1.setLength(0);
                            ets_month_txt = "";

                        } else {
                            ((TextView) findViewById(R.id.tet1)).setText(b);
                            ets_month_txt = b1.toString();

                        }

                    }

                });
                // Cancel leaves ets_month_txt as last confirmed, the same as the other three
                // dialogs.
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.tet1)).setText("Select Answer");

                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        //Lock
        unlock.setVisibility(View.GONE);
        // Lock disables next, so its click handler and submitdata cannot run from that button, and
        // swaps in the unlock button. Because unlock starts hidden, only one of the pair shows at
        // a time.
        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next.setEnabled(false);
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);
            }
        });

        //Unlock
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables next and restores the lock button, undoing exactly what lock did.
                next.setEnabled(true);
                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Matches by exact string equality against the spinner's item text, so these literals must
     * equal the entries in R.array.cultural_type. The checks are separate ifs rather than else-if,
     * but the literals differ, so at most one runs; an unmatched string changes nothing.
     */
    public void setvalues(String spn_cultural_type)
    {

        if(spn_cultural_type.equals("Sacred Grove"))
        {
            // The first three types share the option section and differ only in the texts set on
            // its labels.
            option.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);

            displaytext.setText(R.string.sacred_grove);
            ownershiptext.setText(R.string.ownership_sacred);
            areatext.setText(R.string.area_sacred);
            numberofclustertext.setText(R.string.numberofcluster_sacred);
            belieftext.setText(R.string.belief_sacred);
            socialcustom_text.setText(R.string.socialcustom_sacred);
            species_protected_text.setText(R.string.species_protected_sacred);
        }

        if(spn_cultural_type.equals("Cultural Site"))
        {
            option.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
            displaytext.setText(R.string.cultural_site);
            ownershiptext.setText(R.string.ownership_cultural);
            areatext.setText(R.string.area_cultural);
            numberofclustertext.setText(R.string.numberofcluster_cultural);
            belieftext.setText(R.string.belief_cultural);
            socialcustom_text.setText(R.string.socialcustom_cultural);
            species_protected_text.setText(R.string.species_protected_cultural);
        }

        if(spn_cultural_type.equals("CCA"))
        {
            option.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
            displaytext.setText(R.string.cca);
            ownershiptext.setText(R.string.ownership_cca);
            areatext.setText(R.string.area_cca);
            numberofclustertext.setText(R.string.numberofcluster_cca);
            belieftext.setText(R.string.belief_cca);
            socialcustom_text.setText(R.string.socialcustom_cca);
            species_protected_text.setText(R.string.species_protected_cca);
        }

        // Only the display, ownership and area labels change for this type; the other labels keep
        // the text of whichever of the first three types was chosen last.
        if(spn_cultural_type.equals("Eco Tourism Site"))
        {
            option.setVisibility(View.GONE);
            option3.setVisibility(View.GONE);
            option2.setVisibility(View.VISIBLE);
            displaytext.setText(R.string.ets);
            ownershiptext.setText(R.string.ownership_ets);
            areatext.setText(R.string.area_ets);
        }

        // Only visibility changes; no label text is set for IK/TK, so displaytext and the rest
        // keep their previous text.
        if(spn_cultural_type.equals("Indigenous knowledge or Traditional knowledge (IK/TK)"))
        {
            option.setVisibility(View.GONE);
            option3.setVisibility(View.VISIBLE);
            option2.setVisibility(View.GONE);
        }
    }

    /**
     * The up arrow enabled in onCreate behaves like the back button; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves every text box whatever section is visible, so hidden sections still contribute
     * whatever text they hold.
     */
    public void submitdata()
    {
        String ownership = edt_ownership.getText().toString();
        String area = edt_area.getText().toString();
        String numberofcluster = edt_numberofcluster.getText().toString();
        String belief = edt_belief.getText().toString();
        String protection = edt_protection.getText().toString();
        String socialcustom = edt_socialcustom.getText().toString();
        String visitors = edt_visitors.getText().toString();
        String species = edt_species.getText().toString();
        String species_protected_plant = edt_species_protected_plant.getText().toString();
        String species_protected_animal = edt_species_protected_animal.getText().toString();
        String ownership_ets = edt_ownership_ets.getText().toString();
        String area_ets = edt_area_ets.getText().toString();
        String site_detail = edt_site_detail.getText().toString();
        String fee_detail = edt_fee_detail.getText().toString();
        String visitors_ets = edt_visitors_ets.getText().toString();
        String socialcustom_ets = edt_socialcustom_ets.getText().toString();
        String communities_ets = edt_communities_ets.getText().toString();
        String incorporation_ets = edt_incorporation_ets.getText().toString();
        String reg_ets = edt_reg_ets.getText().toString();
        String development_ets = edt_development_ets.getText().toString();
        String number_ipr_ets = edt_number_ipr_ets.getText().toString();
        String tkdl_ipr_ets = edt_tkdl_ipr_ets.getText().toString();

        // Mode 0 is Context.MODE_PRIVATE. Each call reopens the same named file and overwrites the
        // same keys, so pressing next twice keeps only the latest values.
        pref = getSharedPreferences("CulturalServices3", 0);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("ownership", ownership);
        editor.putString("area", area);
        editor.putString("numberofcluster", numberofcluster);
        editor.putString("belief", belief);
        editor.putString("protection", protection);
        editor.putString("socialcustom", socialcustom);
        editor.putString("visitors", visitors);
        editor.putString("species", species);
        editor.putString("species_protected_plant", species_protected_plant);
        editor.putString("species_protected_animal", species_protected_animal);
        editor.putString("ownership_ets", ownership_ets);
        editor.putString("area_ets", area_ets);
        editor.putString("site_detail", site_detail);
        editor.putString("fee_detail", fee_detail);
        editor.putString("visitors_ets", visitors_ets);
        editor.putString("socialcustom_ets", socialcustom_ets);
        editor.putString("communities_ets", communities_ets);
        editor.putString("incorporation_ets", incorporation_ets);
        editor.putString("reg_ets", reg_ets);
        editor.putString("development_ets", development_ets);
        editor.putString("number_ipr_ets", number_ipr_ets);
        editor.putString("tkdl_ipr_ets", tkdl_ipr_ets);
        // Spinner values and dialog texts stay null until the user picks something (the type
        // starts as ""), and SharedPreferences.Editor.putString with a null value removes the key
        // rather than storing an empty string. A dialog confirmed with nothing ticked stores "".
        editor.putString("cultural_type", spn_cultural_type);
        editor.putString("special_importance", spn_special_importance);
        editor.putString("income_activity", income_activity_txt);
        editor.putString("ind_know", ind_know_txt);
        editor.putString("sc_month", sc_month_txt);
        editor.putString("ets_month", ets_month_txt);
        // commit() writes synchronously and returns whether it succeeded; that result is ignored.
        // The write has finished before the next-button handler starts Activity_cul_save.
        editor.commit();

    }
    // Dropdown selection of definition

    //TYPE
    public void cul_type (View view){
        // Unlike the section helpers below, this one shows the same text whatever type is chosen.
        // Each helper takes a View, matching the public void name(View) signature a layout onClick
        // attribute requires.
        Config.showDialog(this,
                getResources().getString(R.string.select_cultural_type),
                getResources().getString(R.string.cul_type));
    }

    //OWNERSHIP
    public void cul_ownership_sacred (View view){
        // spn_cultural_type is "" until a type has been picked, and "Eco Tourism Site" and the
        // IK/TK type match no case here either, so nothing is shown for them.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.ownership_sacred),
                        getResources().getString(R.string.cul_ownership_sacred));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.ownership_cultural),
                        getResources().getString(R.string.cul_ownership_cultural_site));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.ownership_cca),
                        getResources().getString(R.string.cul_ownership_cca));
                break;
        }
    }

    //TOTAL
    public void cul_total_sacred (View view){
        // Same rules as cul_ownership_sacred: it does nothing while no type is chosen and for
        // the ETS and IK/TK types.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.area_sacred),
                        getResources().getString(R.string.cul_total_sacred));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.area_cultural),
                        getResources().getString(R.string.cul_total_area_cultural_site));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.area_cca),
                        getResources().getString(R.string.cul_total_area_cca));
                break;
        }
    }

    //EXTENT
    public void cul_extent_sacred (View view){
        // Same unchosen and unmatched-type behaviour as cul_ownership_sacred.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.numberofcluster_sacred),
                        getResources().getString(R.string.cul_extent_sacred));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.numberofcluster_cultural),
                        getResources().getString(R.string.cul_extent_of_cultural_site));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.numberofcluster_cca),
                        getResources().getString(R.string.cul_extent_cca));
                break;
        }
    }

    //BELIEF
    public void cul_belief (View view){
        // Same unchosen and unmatched-type behaviour as cul_ownership_sacred.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.belief_sacred),
                        getResources().getString(R.string.cul_belief));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.belief_cultural),
                        getResources().getString(R.string.cul_belief_cultural));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.belief_cca),
                        getResources().getString(R.string.cul_belief_cca));
                break;
        }
    }

    //PROTECTION
    public void cul_protection (View view){
        // The title is the same for all three types; only the body text differs. Same unchosen
        // and unmatched-type behaviour as cul_ownership_sacred.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.protection_gen),
                        getResources().getString(R.string.cul_protection));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.protection_gen),
                        getResources().getString(R.string.cul_protection_comm));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.protection_gen),
                        getResources().getString(R.string.cul_protection_cca));
                break;

        }
    }

    //SOCIAL CUSTOMS
    public void cul_social_customs (View view){
        // Same rules as cul_ownership_sacred: each of the three types gets its own title and body,
        // and nothing shows for no type, ETS or IK/TK.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.socialcustom_sacred),
                        getResources().getString(R.string.cul_social_customs));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.socialcustom_cultural),
                        getResources().getString(R.string.cul_prevalent_social_customs));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.socialcustom_cca),
                        getResources().getString(R.string.cul_social_customs_cca));
                break;
        }
    }
    //FESTIVALS AND MONTHS
    public void cul_festival_months (View view){
        // The title is shared by all three types and only the body changes; nothing shows while no
        // type is chosen or for the ETS and IK/TK types.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.months_festival),
                        getResources().getString(R.string.cul_festival_months));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.months_festival),
                        getResources().getString(R.string.cul_cultural_mela_months));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.months_festival),
                        getResources().getString(R.string.cul_months_cca));
                break;
        }
    }
    //LOCAL VISITORS
    public void cul_num_of_visitors (View view){
        // Shared title with a per-type body, as in cul_festival_months; the same three-type rule
        // applies.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.visitor_gen),
                        getResources().getString(R.string.cul_num_of_visitors));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.visitor_gen),
                        getResources().getString(R.string.cul_cultural_mela_visitors));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.visitor_gen),
                        getResources().getString(R.string.cul_visitors_cca));
                break;
        }
    }
    //NUMBER OF SPECIES
    public void cul_num_species (View view){
        // Shared species title with a per-type body; nothing shows for no type, ETS or IK/TK.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.species_gen),
                        getResources().getString(R.string.cul_num_species));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.species_gen),
                        getResources().getString(R.string.cul_no_of_species_traditionally));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.species_gen),
                        getResources().getString(R.string.cul_species_cca));
                break;
        }
    }
    //NAME OF SPECIES
    public void cul_name_species (View view){
        // Title and body both vary by type here, matching the species_protected label text that
        // setvalues sets for each of the three types.
        switch(spn_cultural_type){
            case "Sacred Grove":
                Config.showDialog(this,
                        getResources().getString(R.string.species_protected_sacred),
                        getResources().getString(R.string.cul_name_species));
                break;
            case "Cultural Site":
                Config.showDialog(this,
                        getResources().getString(R.string.species_protected_cultural),
                        getResources().getString(R.string.cul_species_protected));
                break;
            case "CCA":
                Config.showDialog(this,
                        getResources().getString(R.string.species_protected_cca),
                        getResources().getString(R.string.cul_name_species_cca));
                break;
        }
    }

    // ETS //

    //OWNERSHIP
    public void cul_ownership_ets (View view){
        // The ETS helpers from here on show fixed strings whatever spn_cultural_type holds, so
        // they work even before a type is picked.
        Config.showDialog(this,
                getResources().getString(R.string.ownership_ets),
                getResources().getString(R.string.cul_ownership_ets));
    }

    //TOTAL
    public void cul_total_area_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.area_ets),
                getResources().getString(R.string.cul_total_area_ets));
    }

    //SPECIAL IMPORTANCE
    public void cul_special_importance_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.special_importance),
                getResources().getString(R.string.cul_special_importance_ets));
    }

    //DESCRIBE
    public void cul_describe_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.side_detail_ets),
                getResources().getString(R.string.cul_describe_ets));
    }

    //ENTRY FEE
    public void cul_entry_fee_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.fee_detail_ets),
                getResources().getString(R.string.cul_entry_fee_ets));
    }

    //MONTHS
    public void cul_months_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.months_ets),
                getResources().getString(R.string.cul_months_ets));
    }

    //VISITORS
    public void cul_visitors_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.visitor_ets),
                getResources().getString(R.string.cul_visitors_ets));
    }

    //SOCIAL CUSTOMS
    public void cul_social_customs_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.socialcustom_ets),
                getResources().getString(R.string.cul_social_customs_ets));
    }

    //INCOME
    public void cul_income_ets (View view){
        Config.showDialog(this,
                getResources().getString(R.string.income_activity),
                getResources().getString(R.string.cul_income_ets));
    }

    // IK/TK //

    //TYPE
    public void cul_type_iktk (View view){
        // The IK/TK helpers also ignore spn_cultural_type and always show their fixed title and
        // body.
        Config.showDialog(this,
                getResources().getString(R.string.type_iktk),
                getResources().getString(R.string.cul_type_iktk));
    }

    //COMMUNITY
    public void cul_comm_indigeneous (View view){
        Config.showDialog(this,
                getResources().getString(R.string.name_comm),
                getResources().getString(R.string.cul_comm_indigeneous));
    }

    //INCORPORATED
    public void cul_use_iktk (View view){
        Config.showDialog(this,
                getResources().getString(R.string.incorp_ets),
                getResources().getString(R.string.cul_use_iktk));
    }

    //REGISTRATION
    public void cul_indigeneous_knowledge (View view){
        Config.showDialog(this,
                getResources().getString(R.string.registration_ets),
                getResources().getString(R.string.cul_indigeneous_knowledge));
    }

    //DEVELOPMENT
    public void cul_dev_work_based (View view){
        Config.showDialog(this,
                getResources().getString(R.string.dev_ets),
                getResources().getString(R.string.cul_dev_work_based));
    }

    //NUMBER OF IPR
    public void cul_num_of_ipr (View view){
        Config.showDialog(this,
                getResources().getString(R.string.ipr_ets),
                getResources().getString(R.string.cul_num_of_ipr));
    }

    //IS IT REGISTRATION AVAILABLE
    public void cul_is_knowledge_reg_iktk (View view){
        Config.showDialog(this,
                getResources().getString(R.string.tkdl_ets),
                getResources().getString(R.string.cul_is_knowledge_reg_iktk));
    }

}
