/*
 * Lists the blank forms of one category, given as the form_category extra, and opens the form the
 * user picks. onCreate shows only that category's radio buttons, plus info buttons for the NWPC
 * forms, and wires the Get button. Radio clicks reach onRadioButtonClickedform, which stores the
 * checked state in checked4 and a label in answer4; Get turns that label into a number and the
 * number into a form activity. Labels must therefore agree character for character between
 * onRadioButtonClickedform and Get's first switch.
 */
package com.example.fes.form;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.village_Level_info.village_level_info_1;

public class getBlankForm extends AppCompatActivity {
    RadioGroup rb;
    Button b;
    /**
     * The nine radio buttons are the forms; onCreate toggles their visibility by category, and the
     * click handler unchecks among the five NWPC ones.
     */
    RadioButton plota,plotd,household,villageinformation,plotenum,radioButton,rarespecies,cultural,hydrological,provision;
    /**
     * Label of the last radio button handled by onRadioButtonClickedform; null until one is
     * clicked, and Get only reads it while checked4 is true.
     */
    private String answer4;
    /**
     * Checked state of the most recently clicked radio button, false at start; while it is false,
     * Get only shows a Nothing Selected toast.
     */
    boolean checked4;
    /**
     * Info buttons placed beside the five NWPC forms; onCreate makes them visible only for the
     * NWPC Forms category.
     */
    ImageButton pa_info_button, pd_info_button, hh_info_button, pe_info_button, v_info_button;


    /**
     * The action-bar up arrow, enabled in onCreate, behaves as back; any other item goes to the
     * default handling.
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getblank);
        // Both extras and form_category must be present: a null extras throws at getString, and a
        // null field throws when the switch below evaluates it.
        Bundle extras = getIntent().getExtras();
        // The value must equal one of the five category labels sent by getBlank_category_selection
        // to reach a named case below.
        String field = extras.getString("form_category");
        pa_info_button= findViewById(R.id.pa_info_button);
        pd_info_button= findViewById(R.id.pd_info_button);
        hh_info_button= findViewById(R.id.hh_info_button);
        pe_info_button= findViewById(R.id.pe_info_button);
        v_info_button= findViewById(R.id.v_info_button);

        plota = findViewById(R.id.plotapproach);
        plotd = findViewById(R.id.plot2);
        household = findViewById(R.id.household);
        villageinformation = findViewById(R.id.plotvillage);
        plotenum = findViewById(R.id.plotenum);
        rarespecies = findViewById(R.id.rarespecies);
        cultural = findViewById(R.id.cultural);
        hydrological = findViewById(R.id.hydrological);
        provision = findViewById(R.id.provision);

        // Each named case sets visibility for the radio and info buttons; example: Hydrological
        // Services hides everything except the hydrological button, so only form 8 can be chosen.
        switch (field) {
            // NWPC Forms is the only case that shows the five NWPC radio buttons and every info
            // button, while hiding the four service buttons.
            case "NWPC Forms":
                plota.setVisibility(View.VISIBLE);
                plotd.setVisibility(View.VISIBLE);
                household.setVisibility(View.VISIBLE);
                plotenum.setVisibility(View.VISIBLE);
                villageinformation.setVisibility(View.VISIBLE);

                pa_info_button.setVisibility(View.VISIBLE );
                pd_info_button.setVisibility(View.VISIBLE );
                hh_info_button.setVisibility(View.VISIBLE );
                pe_info_button.setVisibility(View.VISIBLE );
                v_info_button.setVisibility(View.VISIBLE );

                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);

                break;

            case "Biodiversity Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);

                pa_info_button.setVisibility(View.GONE );
                pd_info_button.setVisibility(View.GONE );
                hh_info_button.setVisibility(View.GONE );
                pe_info_button.setVisibility(View.GONE );
                v_info_button.setVisibility(View.GONE );

                rarespecies.setVisibility(View.VISIBLE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);
                break;

            case "Cultural Tourism Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);

                pa_info_button.setVisibility(View.GONE );
                pd_info_button.setVisibility(View.GONE );
                hh_info_button.setVisibility(View.GONE );
                pe_info_button.setVisibility(View.GONE );
                v_info_button.setVisibility(View.GONE );

                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.VISIBLE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);

                break;

            case "Hydrological Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);

                pa_info_button.setVisibility(View.GONE );
                pd_info_button.setVisibility(View.GONE );
                hh_info_button.setVisibility(View.GONE );
                pe_info_button.setVisibility(View.GONE );
                v_info_button.setVisibility(View.GONE );


                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.VISIBLE);
                provision.setVisibility(View.GONE);

                break;

            case "Provisioning Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);

                pa_info_button.setVisibility(View.GONE );
                pd_info_button.setVisibility(View.GONE );
                hh_info_button.setVisibility(View.GONE );
                pe_info_button.setVisibility(View.GONE );
                v_info_button.setVisibility(View.GONE );


                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.VISIBLE);
                break;

            // An unrecognised category hides the five NWPC buttons, their info buttons,
            // rarespecies and cultural, but does not touch hydrological or provision, which keep
            // their layout visibility.
            default:
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);

                pa_info_button.setVisibility(View.GONE );
                pd_info_button.setVisibility(View.GONE );
                hh_info_button.setVisibility(View.GONE );
                pe_info_button.setVisibility(View.GONE );
                v_info_button.setVisibility(View.GONE );


                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                break;

        }
        // Enables four of the NWPC buttons regardless of the layout; plotenum and the service
        // buttons keep whatever enabled state the layout gives them.
        plota.setEnabled(true);
        plotd.setEnabled(true);
        villageinformation.setEnabled(true);
        household.setEnabled(true);
        // getSupportActionBar is null when the theme has no action bar, and the next call would
        // then throw.
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.fill_blank);
        rb=findViewById(R.id.radioblank);
        b=findViewById(R.id.get);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // formnumber stays 0 when answer4 matches no case, and the second switch then
                // starts no activity, so the click does nothing.
                int formnumber=0;
                if (checked4){
                    // Switching on a null String throws, so this relies on every case of
                    // onRadioButtonClickedform assigning answer4 whenever checked4 becomes true.
                    switch (answer4){
                        case "Plot Approach": {
                            formnumber =1;
                            break;
                        }
                        case "Plot Description": {
                            formnumber =2;
                            break;
                        }
                        case "Village Information": {
                            formnumber =3;
                            break;
                        }
                        case "Plot Enumeration": {
                            formnumber =4;
                            break;
                        }
                        case "Household Information": {
                            formnumber =5;
                            break;
                        }
                        // This case string must stay identical to the one assigned for
                        // R.id.rarespecies, spelling included, or formnumber remains 0.
                        case "Rare Speies Information": {
                            formnumber =6;
                            break;
                        }
                        case "Cultural/Tourism Services": {
                            formnumber =7;
                            break;
                        }
                        case "Hydrological Services": {
                            formnumber =8;
                            break;
                        }
                        case "Provisioning Services": {
                            formnumber =9;
                            break;
                        }
                    }

                    // Example: clicking the plotenum button stores Plot Enumeration, which becomes
                    // formnumber 4 and starts PlotEnumration; each form opens on top of this list,
                    // which stays on the back stack.
                    switch (formnumber){
                        case 1:{
                            Intent a=new Intent(getBlankForm.this,plot_approach_1.class);
                            startActivity(a);
                            break;
                        }
                        case 2:{
                            Intent a=new Intent(getBlankForm.this,plot_description1.class);
                            startActivity(a);
                            break;
                        }
                        case 3:{
                            Intent a=new Intent(getBlankForm.this,village_level_info_1.class);
                            startActivity(a);
                            break;
                        }
                        case 4:{
                            Intent a=new Intent(getBlankForm.this,PlotEnumration.class);
                            startActivity(a);
                            break;
                        }
                        case 5:{
                            Intent a=new Intent(getBlankForm.this,hh_1.class);
                            startActivity(a);
                            break;
                        }
                        case 6:{
                            Intent a=new Intent(getBlankForm.this,R_S_1.class);
                            startActivity(a);
                            break;
                        }
                        case 7:{
                            Intent a=new Intent(getBlankForm.this,Activity_cul_1.class);
                            startActivity(a);
                            break;
                        }
                        case 8:{
                            Intent a=new Intent(getBlankForm.this,Activity_hydro_1.class);
                            startActivity(a);
                            break;
                        }
                        case 9:{
                            Intent a=new Intent(getBlankForm.this,Activity_provision_1.class);
                            startActivity(a);
                            break;
                        }
                    }

                }
                else{
                    // Shown both when nothing was ever clicked and when the last click left its
                    // button unchecked.
                    Toast.makeText(getApplicationContext(),"Nothing Selected",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Stores the clicked button's checked state and label for the Get handler; the view must be a
     * RadioButton or the cast throws.
     */
    public void onRadioButtonClickedform(View view) {
        // Is the button now checked?
        checked4 = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            // Each NWPC case unchecks the other four NWPC buttons so that one NWPC choice stays
            // checked.
            case R.id.plotapproach:
                // The if has no braces and guards only the next line; the later unchecks and the
                // answer4 assignment run even when the clicked button is now unchecked, while
                // checked4 still records false.
                if (checked4)
                    plotd.setChecked(false);
                household.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);
                answer4="Plot Approach";
                break;
            case R.id.plot2:
                if (checked4)
                    plota.setChecked(false);
                household.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);
                answer4="Plot Description";
                break;

            // Example: clicking plotvillage clears plota, plotd, household and plotenum and stores
            // Village Information, which Get maps to form 3 and village_level_info_1.
            case R.id.plotvillage:
                if (checked4)
                    plota.setChecked(false);
                plotd.setChecked(false);
                household.setChecked(false);
                plotenum.setChecked(false);
                answer4="Village Information";
                break;
            case R.id.household:
                if (checked4)
                    plota.setChecked(false);
                plotd.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);
                answer4="Household Information";
                break;

            case R.id.plotenum:
                if (checked4)
                    plota.setChecked(false);
                plotd.setChecked(false);
                household.setChecked(false);
                villageinformation.setChecked(false);
                answer4="Plot Enumeration";
                break;

            // The service buttons set answer4 only when checked and uncheck nothing; each named
            // category in onCreate shows at most one of them.
            case R.id.rarespecies:
                if (checked4) {
                    answer4="Rare Speies Information";
                }
                break;
            case R.id.cultural:
                if (checked4) {
                    answer4="Cultural/Tourism Services";
                }
                break;

            // Example: a checked hydrological click stores Hydrological Services, which Get maps
            // to 8 and starts Activity_hydro_1.
            case R.id.hydrological:
                if (checked4) {
                    answer4="Hydrological Services";
                }
                break;
            case R.id.provision:
                if (checked4) {
                    answer4="Provisioning Services";
                }
                break;

        }

    }

    /**
     * Each info method shows a one-button dialog whose title and text come from string resources,
     * with this activity as the dialog's context.
     */
    public void hh_info(View view) {
        Config.showDialog(getBlankForm.this, getResources().getString(R.string.h_i), getResources().getString(R.string.hh_info));

    }

    public void v_info(View view) {
        Config.showDialog(getBlankForm.this, getResources().getString(R.string.v_i), getResources().getString(R.string.v_info));

    }

    public void pe_info(View view) {
        Config.showDialog(getBlankForm.this, getResources().getString(R.string.p_e), getResources().getString(R.string.pe_info));

    }

    public void pd_info(View view) {
        Config.showDialog(getBlankForm.this, getResources().getString(R.string.p_d), getResources().getString(R.string.pd_info));

    }

    public void pa_info(View view) {
        Config.showDialog(getBlankForm.this, getResources().getString(R.string.p_a), getResources().getString(R.string.pa_info));
    }
}
