/*
 * Walks the Provisioning services form from the drawer: the two location pages, a unit page
 * repeated through its "another?" prompt, a details page with spinners, month pickers and photos,
 * and finally the save page. The checks read the `provisioning`, `provisioning_unit` and
 * `photo_description` tables of `ProvisioningServicesForm_new`. Spinners here are picked by
 * position, and the stored text shows which label each position maps to (type 1 is stored as
 * Timber, for example). The details page is held through its controller so that a photo result can
 * be fed back to it.
 */
package com.example.fes.form;

import static org.junit.Assert.*;

import android.view.View;

import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.Provisioning.Activity_provision_2;
import com.example.fes.form.Provisioning.Activity_provision_3;
import com.example.fes.form.Provisioning.Activity_provision_4;
import com.example.fes.form.Provisioning.Activity_provision_save;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The Provisioning services form, drawer item "provision" to its save page, with the units loop and photos. */
public class ProvisioningServicesTest extends ServicesFormsTestBase {

    static Activity_provision_4 walkToFirstUnit(MainActivity main, boolean lockAndHelp) {
        // The drawer item, the two location page classes and the lock/help flag go to the shared
        // walk; the page that follows the second location page is the first unit page.
        return next(throughLocation(main, R.id.provision, Activity_provision_1.class, Activity_provision_2.class, lockAndHelp),
                Activity_provision_4.class);
    }

    static void fillUnit(Activity_provision_4 unit, int type, int measure, String name, String now, String past) {
        // Spinner positions are stored as their labels: type 1 with measure 3 ends up as Timber
        // and Tonne in the unit row.
        pick(unit, R.id.spinner_provision_type, type);
        pick(unit, R.id.spinner_provision_unit, measure);
        type(unit, R.id.provision_name1, name);
        type(unit, R.id.provision_units1, now);
        type(unit, R.id.provision_gen1, past);
    }

    /** Next on a unit page, then the "another?" prompt (support dialog): Yes sits on the negative button. */
    static void nextUnit(Activity_provision_4 unit, boolean another) {
        // Tapping next raises the prompt, so the answer must follow at once; yes opens a new unit
        // page from this one.
        click(unit, R.id.next1);
        answer(another);
    }

    @Test
    public void fromTheDrawerThroughTwoUnitsAndAPhotoToTheSavedForm() throws Exception {
        MainActivity main = signIn();
        Activity_provision_4 unit = walkToFirstUnit(main, false);
        fillUnit(unit, 1, 3, "Teak poles", "40", "60");
        nextUnit(unit, true);
        unit = next(unit, Activity_provision_4.class);
        fillUnit(unit, 2, 6, "Dry twigs", "300", "450");
        nextUnit(unit, false);

        // Keeps the controller rather than only the activity, so that `takePhoto` can feed the
        // camera result back to this page.
        ActivityController<Activity_provision_3> controller = controllerOfNext(unit, Activity_provision_3.class);
        Activity_provision_3 page = controller.get();
        pick(page, R.id.spinner_provision_type, 3);
        pick(page, R.id.spinner_provision_unit, 5);
        type(page, R.id.provision_name1, "Grass");
        pick(page, R.id.spinner_provision_other, 1);
        type(page, R.id.provision_measure, "Rotational cutting");
        pick(page, R.id.spinner_provision_demand, 1);
        pick(page, R.id.spinner_provision_excess, 2);
        pick(page, R.id.spinner_provision_grazer, 1);
        type(page, R.id.provision_migration, "Along the ridge");
        choose(page, R.id.provision_area, true, 4, 5);
        // Choosing positions 4 and 5 shows their labels joined by a comma with no space, the same
        // text that lands in `pro_area`.
        assertEquals("May,June", text(page, R.id.provision_area));
        choose(page, R.id.selectedmonth, true, 0, 2);
        pick(page, R.id.select_hours_woman, 3);
        pick(page, R.id.distance_travel_sp, 2);
        type(page, R.id.laborious_work_text, "Gas connections");
        takePhoto(controller, photoButton(page));
        click(page, R.id.next1);

        Activity_provision_save save = next(page, Activity_provision_save.class);
        String formname = text(save, R.id.textviewsave);
        // The name reflects the type picked on this page: position 3 gives "Fodder".
        assertTrue(formname, formname.startsWith("Provisioning_Services_Fodder_"));
        saveAndCheckUnsent(save, formname);

        Map<String, String> row = onlyRow(save, "ProvisioningServicesForm_new", "provisioning");
        assertSurveyorAndLocation(row);
        assertEquals(formname, row.get("formname"));
        assertColumns(row, "spn_pro_type=Fodder", "spn_pro_unit=Bundle", "pro_name1=Grass", "spn_pro_other=Yes",
                "pro_measure=Rotational cutting", "spn_pro_demand=Increasing", "spn_pro_excess=No", "spn_pro_grazer=Yes",
                "pro_migration=Along the ridge", "pro_area=May,June", "women_spend_time_in_collection_of=Fuelwood,Water",
                "women_spend_time_in_collection=2-3", "women_distance_travel_for_collection=1-2",
                "hardwork_be_reduced_in_collection=Gas connections");
        // Ordered by id, so the units come back in entry order; each must point to the saved form
        // and be numbered 1 and 2.
        List<Map<String, String>> units = rows(save, "ProvisioningServicesForm_new", "SELECT * FROM provisioning_unit ORDER BY id");
        assertEquals(2, units.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(row.get("id"), units.get(i).get("formid"));
            assertEquals(String.valueOf(i + 1), units.get(i).get("provisioningnumber"));
        }
        assertColumns(units.get(0), "provision_type=Timber", "provision_unit=Tonne", "provision_name=Teak poles",
                "no_of_units_past_provision=60");
        assertColumns(units.get(1), "provision_name=Dry twigs", "provision_unit=Headload");
        assertPhotoLinked(save, "ProvisioningServicesForm_new", row);
        export(formname);
    }

    @Test
    public void aUnitSavedTwiceIsUpdatedAndYesNoAnswersShowTheirSections() {
        MainActivity main = signIn();
        Activity_provision_4 unit = walkToFirstUnit(main, false);
        fillUnit(unit, 1, 1, "Sal logs", "5", "9");
        click(unit, R.id.next1);
        // Cancelling the prompt keeps the unit page open; tapping next again updates the same row
        // instead of adding a second one, which still carries `formid` 0 because the form is
        // unsaved.
        ShadowDialog.getLatestDialog().cancel();                 // back on the prompt: the unit page stays
        type(unit, R.id.provision_name1, "Sal poles");
        nextUnit(unit, false);
        List<Map<String, String>> units = rows(unit, "ProvisioningServicesForm_new", "SELECT * FROM provisioning_unit");
        assertEquals(1, units.size());
        assertColumns(units.get(0), "provision_name=Sal poles", "formid=0");

        Activity_provision_3 page = next(unit, Activity_provision_3.class);
        // Each pair is a spinner and the section it controls: position 1 shows the section and
        // position 2 hides it again.
        int[][] branches = {{R.id.spinner_provision_other, R.id.option2}, {R.id.spinner_provision_excess, R.id.excess_yes},
                {R.id.spinner_provision_grazer, R.id.grazer_comm}};
        for (int[] b : branches) {
            pick(page, b[0], 1);
            assertEquals(View.VISIBLE, page.findViewById(b[1]).getVisibility());
            pick(page, b[0], 2);
            assertEquals(View.GONE, page.findViewById(b[1]).getVisibility());
        }
        // Confirming with nothing ticked leaves the placeholder text in place.
        choose(page, R.id.selectedmonth, true);                        // OK with nothing ticked
        assertEquals("Select Answer", text(page, R.id.selectedmonth));
    }

    @Test
    public void firstTwoPagesRefuseMissingOrInvalidAnswers() {
        MainActivity main = signIn();
        Activity_provision_1 first = openFromDrawer(main, R.id.provision, Activity_provision_1.class);
        firstPageRefusals(first);
        Activity_provision_2 location = next(first, Activity_provision_2.class);
        pick(location, R.id.choose_beat, 1);
        // With a beat chosen, the missing forest type alone causes the refusal; the beat is then
        // cleared to test it alone.
        refused(location, R.id.next1);                         // no forest type
        pick(location, R.id.sp_forest_type, 1);
        pick(location, R.id.choose_beat, 0);
        refused(location, R.id.next1);                         // no beat
        pick(location, R.id.choose_beat, 1);
        click(location, R.id.next1);
        next(location, Activity_provision_4.class);
    }

    @Test
    public void lockUnlockHelpIconsAndThreePhotosAtMost() throws Exception {
        MainActivity main = signIn();
        Activity_provision_4 unit = walkToFirstUnit(main, true);
        nextUnit(unit, false);
        ActivityController<Activity_provision_3> controller = controllerOfNext(unit, Activity_provision_3.class);
        Activity_provision_3 page = controller.get();
        lockUnlock(page, R.id.next1);
        // The details page carries 25 help icons; after the three-photo check, exactly three photo
        // rows remain stored.
        assertHelpIcons(page, 25);
        assertThreePhotosAtMost(controller);
        assertEquals(3, rows(page, "ProvisioningServicesForm_new", "SELECT * FROM photo_description").size());
        click(page, R.id.next1);
        assertHelpIcons(next(page, Activity_provision_save.class), 2);
    }
}
