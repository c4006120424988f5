/*
 * Leaves three forms unfinished and then completes a fresh form of each kind, checking that the
 * saved data carries nothing from the abandoned attempt. plotDescription and congregation walk a
 * form to the point where it is either left or continued. The single test runs Plot Description,
 * Provisioning and Rare Species in turn on one signed-in main screen, so later checks also count
 * what the earlier sections saved.
 */
package com.example.fes.form;

import static org.junit.Assert.*;

import android.database.Cursor;

import com.example.fes.form.Provisioning.Activity_provision_3;
import com.example.fes.form.Provisioning.Activity_provision_4;
import com.example.fes.form.plot_d.plot_description2;
import com.example.fes.form.plot_d.save_description_form;
import com.example.fes.form.plot_d.waterbody;
import com.example.fes.form.rare_species.R_S_3;
import com.example.fes.form.rare_species.R_S_Ingroup;
import com.example.fes.form.rare_species.Save_RS;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

/** A form left halfway, as happens in the field: the next form of its kind saves only its own answers and rows. */
public class LeftFormsTest extends ServicesFormsTestBase {

    /** Plot Description up to its sections: water body Yes (the left form, which stops on that page) or all No (saved). */
    static plot_description2 plotDescription(MainActivity main, boolean waterBody) {
        plot_description2 p = PlotDescriptionTest.reachVegetationPage(main);
        PlotDescriptionTest.fillVegetation(p);
        // Of the two prompts after ne, the second decides whether the water body page comes next.
        click(p, R.id.ne);
        answer(false); // no plantation
        answer(waterBody);
        return p;
    }

    /** A congregation species with one tree, then "same species again?" no and "another species?" as given. */
    static void congregation(R_S_3 p3, String girth, boolean another) {
        pick(p3, R.id.bamboos, 1);
        click(p3, R.id.outside);
        pick(p3, R.id.haarea, 2);
        pick(p3, R.id.treesper, 3);
        // The congregation questions get fixed positions, and only the girth differs between
        // calls, so the saved tree can be told apart by its girth.
        click(p3, R.id.next4);
        R_S_Ingroup g = next(p3, R_S_Ingroup.class);
        RareSpeciesTest.tree(g, girth, "20", 5f);
        answer(false);
        answer(another);
    }

    @Test
    public void aLeftFormLeavesNothingInTheNextSavedOne() {
        MainActivity main = signIn();

        // Plot Description: the left form's water body is not the saved form's (answered No)
        plot_description2 left = plotDescription(main, true);
        waterbody wb = next(left, waterbody.class);
        // Answers the four water body spinners with position 1 and moves on; the form is left at
        // that point.
        for (int id : new int[]{R.id.spinner_type, R.id.spinner_status, R.id.spinner_season, R.id.spinner_potability}) pick(wb, id, 1);
        click(wb, R.id.next1);
        plot_description2 p = plotDescription(main, false);
        // Two more No answers bring this form to its save page with no water body page.
        answer(false);
        answer(false);
        save_description_form save = next(p, save_description_form.class);
        String formname = text(save, R.id.textviewsave);
        click(save, R.id.save1);
        Map<String, String> row = rows(save, "PlotDescriptionForm", "SELECT * FROM plotdescription WHERE id<9999").get(0);
        assertEquals(formname, row.get("formname"));
        // The water body columns are empty strings, so the left form's picks never reached the
        // saved row.
        assertColumns(row, "waterbodyType=", "waterbodyStatus=", "waterbodySeasonality=", "waterbodyPotability=");

        // Provisioning services: the left form's two units are not saved with the next form's one
        Activity_provision_4 unit = ProvisioningServicesTest.walkToFirstUnit(main, false);
        ProvisioningServicesTest.fillUnit(unit, 1, 3, "Teak poles", "40", "60");
        // true asks for another unit, giving the left form a second unit; false ends the units and
        // returns to Activity_provision_3.
        ProvisioningServicesTest.nextUnit(unit, true);
        unit = next(unit, Activity_provision_4.class);
        ProvisioningServicesTest.fillUnit(unit, 1, 3, "Bamboo", "10", "20");
        ProvisioningServicesTest.nextUnit(unit, false);
        next(unit, Activity_provision_3.class);
        unit = ProvisioningServicesTest.walkToFirstUnit(main, false);
        ProvisioningServicesTest.fillUnit(unit, 2, 6, "Dry twigs", "300", "450");
        ProvisioningServicesTest.nextUnit(unit, false);
        next(unit, Activity_provision_3.class);
        SavedFormsTest.saveProvisioning(main);
        List<Map<String, String>> units = rows(main, "ProvisioningServicesForm_new", "SELECT * FROM provisioning_unit");
        // A single unit row, Dry twigs, shows that neither Teak poles nor Bamboo was stored.
        assertEquals(1, units.size());
        assertColumns(units.get(0), "provision_name=Dry twigs");

        // Rare species: the left visit's first species is no form of its own, and its record and tree go
        congregation(RareSpeciesTest.startVisit(main).get(), "35", true);
        // Empties main's record of started activities, so later lookups on main see only
        // activities started after this point.
        Shadows.shadowOf(main).clearNextStartedActivities();
        // The two saved entries are the Plot Description and Provisioning forms saved above; the
        // left rare species visit added none.
        assertEquals(2, SavedFormsTest.rows(SavedFormsTest.open(main, false)).size());
        R_S_3 p3 = RareSpeciesTest.startVisit(main).get();
        congregation(p3, "50", false);
        Save_RS rs = next(p3, Save_RS.class);
        click(rs, R.id.save1);
        // One species record and one congregation tree of girth 50 remain, so the left visit's
        // tree of girth 35 is gone.
        assertEquals(1, RareSpeciesTest.rows(rs, "SELECT * FROM rare_species_info"));
        Cursor trees = RareSpeciesTest.query(rs, "SELECT girth FROM congregation");
        assertEquals(1, trees.getCount());
        trees.moveToFirst();
        assertEquals("50", trees.getString(0));
        trees.close();
    }
}
