/*
 * Drives the Hydrological services form under Robolectric from a signed-in main screen, through
 * the two location pages and the type page, to the save page. walkToTypePage and fillWell are
 * shared steps. The first returns the type page's controller so camera results can be fed through
 * it. The second picks the well type and fills the fields that page insists on. Each test then
 * checks which sections the type choice shows, saves the form, and reads the stored row and the
 * JSON export back by form name.
 */
package com.example.fes.form;

import static org.junit.Assert.*;

import android.view.View;

import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Hydrological.Activity_hydro_2;
import com.example.fes.form.Hydrological.Activity_hydro_3;
import com.example.fes.form.Hydrological.Activity_hydro_save;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** The Hydrological services form, drawer item "hydro" to its save page, with photos. */
public class HydrologicalServicesTest extends ServicesFormsTestBase {

    /**
     * Passes false as the last argument of throughLocation, where the photo test passes true.
     * Returns the controller rather than the activity because takePhoto and
     * assertThreePhotosAtMost both work through the controller.
     */
    static ActivityController<Activity_hydro_3> walkToTypePage(MainActivity main) {
        return controllerOfNext(throughLocation(main, R.id.hydro, Activity_hydro_1.class, Activity_hydro_2.class, false), Activity_hydro_3.class);
    }

    /**
     * Position 3 of the type spinner is stored as Well/Borewell.
     * pagesRefuseMissingOrInvalidAnswers calls this and then overwrites well_may to test that
     * field's check.
     */
    static void fillWell(Activity_hydro_3 page) {
        pick(page, R.id.spinner_hydro_type, 3);
        type(page, R.id.well_depth, "35");
        type(page, R.id.well_jan, "12");
        type(page, R.id.well_may, "20.5");
        type(page, R.id.well_sept, "8");
    }

    @Test
    public void wellFromTheDrawerToTheSavedFormWithAPhoto() throws Exception {
        MainActivity main = signIn();
        ActivityController<Activity_hydro_3> controller = walkToTypePage(main);
        Activity_hydro_3 page = controller.get();
        fillWell(page);
        // Choosing the well shows the option3 section and keeps the stream section, option1,
        // hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.option3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.option1).getVisibility());
        type(page, R.id.well_ph, "7.2");
        type(page, R.id.well_comm, "Two hamlets");
        pick(page, R.id.spinner_well_ground, 2);
        pick(page, R.id.spinner_well_status, 1);
        // The status section opens once position 1, stored as Yes, is picked; the used-for spinner
        // inside it is answered next.
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_well_status).getVisibility());
        pick(page, R.id.spinner_well_used, 1);
        takePhoto(controller, photoButton(page));
        click(page, R.id.next1);

        Activity_hydro_save save = next(page, Activity_hydro_save.class);
        String formname = text(save, R.id.textviewsave);
        // Only the prefix of the generated form name is fixed, so the test checks startsWith and
        // carries the full name into the database and export lookups.
        assertTrue(formname, formname.startsWith("Hydrological_Services_Well_Borewell_"));
        saveAndCheckUnsent(save, formname);

        // Spinner answers are stored as their labels, not positions; for example, position 2 of
        // the ground spinner is stored as Borewell.
        Map<String, String> row = onlyRow(save, "HydrologicalServicesForm", "hydrological");
        assertSurveyorAndLocation(row);
        assertEquals(formname, row.get("formname"));
        assertColumns(row, "spn_hydro_type=Well/Borewell", "well_depth=35", "well_may=20.5", "well_ph=7.2", "well_comm=Two hamlets",
                "spn_well_ground=Borewell", "spn_well_status=Yes", "spn_well_used=Drinking");
        assertPhotoLinked(save, "HydrologicalServicesForm", row);
        // The export is looked up by form name, and its type field names the table the row came
        // from.
        JSONObject json = new JSONObject(export(formname));
        assertEquals("hydrological", json.getString("type"));
        assertEquals("Well/Borewell", exportedRow(formname).getString("spn_hydro_type"));
    }

    @Test
    public void streamAndWaterbodyAreSavedWithTheirYesNoSections() throws Exception {
        MainActivity main = signIn();
        Activity_hydro_3 stream = walkToTypePage(main).get();
        // Position 1 is Stream, so option1 shows and the well section option3 hides, the reverse
        // of the well case.
        pick(stream, R.id.spinner_hydro_type, 1);
        assertEquals(View.VISIBLE, stream.findViewById(R.id.option1).getVisibility());
        assertEquals(View.GONE, stream.findViewById(R.id.option3).getVisibility());
        type(stream, R.id.stream_name, "Song");
        type(stream, R.id.nature_of_flow, "Perennial");
        pick(stream, R.id.spinner_water_polluted, 2);
        pick(stream, R.id.spinner_report_river_water, 1);
        assertEquals(View.VISIBLE, stream.findViewById(R.id.stream_report).getVisibility());
        // Switching the report answer from Yes back to No hides stream_report again, so the
        // section follows the current answer and not the first one given.
        pick(stream, R.id.spinner_report_river_water, 2);
        assertEquals(View.GONE, stream.findViewById(R.id.stream_report).getVisibility());
        // On screen the dialog joins the two picks as "Nadi , Plantation", while multi_stream
        // later stores them with a bare comma.
        choose(stream, R.id.openDialog1, true, 9, 11);
        assertEquals("Nadi , Plantation", text(stream, R.id.q1));
        click(stream, R.id.next1);
        Activity_hydro_save save = next(stream, Activity_hydro_save.class);
        String streamForm = text(save, R.id.textviewsave);
        saveAndCheckUnsent(save, streamForm);

        // Walks again from the same main screen, so the table ends with two rows; ORDER BY id puts
        // the stream form first.
        Activity_hydro_3 water = walkToTypePage(main).get();
        pick(water, R.id.spinner_hydro_type, 2);
        assertEquals(View.VISIBLE, water.findViewById(R.id.option2).getVisibility());
        assertEquals(View.GONE, water.findViewById(R.id.option1).getVisibility());
        type(water, R.id.waterbody_name, "Asan lake");
        pick(water, R.id.spinner_waterbody_type, 2);
        pick(water, R.id.spinner_waterbody_report, 1);
        assertEquals(View.VISIBLE, water.findViewById(R.id.linear_waterbody_stream_report).getVisibility());
        pick(water, R.id.spinner_waterbody_income, 1);
        click(water, R.id.next1);
        save = next(water, Activity_hydro_save.class);
        String waterForm = text(save, R.id.textviewsave);
        saveAndCheckUnsent(save, waterForm);

        List<Map<String, String>> rows = rows(save, "HydrologicalServicesForm", "SELECT * FROM hydrological ORDER BY id");
        assertEquals(2, rows.size());
        assertColumns(rows.get(0), "spn_hydro_type=Stream", "stream=Song", "spn_water_polluted=No", "spn_report_river=No",
                "multi_stream=Nadi,Plantation");
        assertColumns(rows.get(1), "spn_hydro_type=Waterbody", "water_name=Asan lake", "spn_waterbody_type=Lake",
                "spn_waterbody_livelihood_income=Fishing");
        assertEquals("Stream", exportedRow(streamForm).getString("spn_hydro_type"));
        assertEquals("Asan lake", exportedRow(waterForm).getString("water_name"));
    }

    @Test
    public void pagesRefuseMissingOrInvalidAnswers() {
        MainActivity main = signIn();
        Activity_hydro_1 first = openFromDrawer(main, R.id.hydro, Activity_hydro_1.class);
        firstPageRefusals(first);
        Activity_hydro_2 location = next(first, Activity_hydro_2.class);
        pick(location, R.id.sp_forest_type, 1);
        refused(location, R.id.next1);                         // no beat
        pick(location, R.id.choose_beat, 1);
        click(location, R.id.next1);
        Activity_hydro_3 page = next(location, Activity_hydro_3.class);
        fillWell(page);
        // An empty May level is refused and so is 501, while 500 passes, so the field accepts
        // values up to and including 500.
        type(page, R.id.well_may, "");
        refused(page, R.id.next1);
        type(page, R.id.well_may, "501");
        refused(page, R.id.next1);
        type(page, R.id.well_may, "500");
        click(page, R.id.next1);
        next(page, Activity_hydro_save.class);
    }

    @Test
    public void threePhotosAtMostLockUnlockAndHelpIcons() throws Exception {
        MainActivity main = signIn();
        // The same walk as walkToTypePage, except that true is passed as the last throughLocation
        // argument.
        ActivityController<Activity_hydro_3> controller =
                controllerOfNext(throughLocation(main, R.id.hydro, Activity_hydro_1.class, Activity_hydro_2.class, true), Activity_hydro_3.class);
        Activity_hydro_3 page = controller.get();
        lockUnlock(page, R.id.next1);
        assertHelpIcons(page, 35);
        assertThreePhotosAtMost(controller);
        fillWell(page);
        click(page, R.id.next1);
        assertHelpIcons(next(page, Activity_hydro_save.class), 2);
    }
}
