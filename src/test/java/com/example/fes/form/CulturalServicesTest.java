/*
 * Drives the cultural services form under Robolectric: sign in, open it from the drawer, get
 * through the two opening pages, fill the type page Activity_cul_3, then check the save page, the
 * saved row in the CulturalServicesForm database and the exported JSON. The chosen cultural type
 * decides which of the panels option, option2 and option3 is shown, and the tests check that
 * before filling it. Page walking, row reading and export reading go through ServicesFormsTestBase
 * helpers, and each test starts from its own signIn.
 */
package com.example.fes.form;

import static org.junit.Assert.*;

import android.view.View;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.Ecosystem.cultural.Activity_cul_2;
import com.example.fes.form.Ecosystem.cultural.Activity_cul_3;
import com.example.fes.form.Ecosystem.cultural.Activity_cul_save;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

/** The Cultural services form, drawer item "cultura" to its save page. */
public class CulturalServicesTest extends ServicesFormsTestBase {

    /**
     * Passes false as throughLocation's last argument (the lock test below passes true), then
     * builds the type page from the page that walk leaves started.
     */
    static Activity_cul_3 walkToTypePage(MainActivity main) {
        return next(throughLocation(main, R.id.cultura, Activity_cul_1.class, Activity_cul_2.class, false), Activity_cul_3.class);
    }

    @Test
    public void sacredGroveFromTheDrawerToTheSavedForm() throws Exception {
        MainActivity main = signIn();
        Activity_cul_3 page = walkToTypePage(main);
        // Spinner position 1 is Sacred Grove, as the saved spn_cultural_type column later
        // confirms; it shows the option panel with the sacred-grove ownership note.
        pick(page, R.id.spinner_cultural_type, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.option).getVisibility());
        assertEquals(page.getString(R.string.ownership_sacred), text(page, R.id.ownershiptext));
        pick(page, R.id.spinner_special_importance, 1);
        type(page, R.id.ownership, "Village community");
        type(page, R.id.area, "12.5");
        type(page, R.id.numberofcluster, "3");
        type(page, R.id.belief, "Abode of the local deity");
        type(page, R.id.protection, "No felling");
        type(page, R.id.socialcustom, "Annual fair");
        type(page, R.id.visitors, "400");
        type(page, R.id.species, "25");
        type(page, R.id.species_protected_plant, "Deodar");
        type(page, R.id.species_protected_animal, "Barking deer");
        // Ticks rows 0 and 2 of the month list and confirms. The label joins the picks with " , "
        // while the saved column joins them with a bare comma, so both are checked.
        choose(page, R.id.openDialogdegradation, true, 0, 2);
        assertEquals("January , March", text(page, R.id.tet));
        click(page, R.id.next1);

        // textviewsave carries the generated form name, which then keys the database row and the
        // export file.
        Activity_cul_save save = next(page, Activity_cul_save.class);
        String formname = text(save, R.id.textviewsave);
        assertTrue(formname, formname.startsWith("Cultural_Services_Sacred_Grove_"));
        saveAndCheckUnsent(save, formname);

        // Reads this test's row of the cultural table in the CulturalServicesForm database.
        Map<String, String> row = onlyRow(save, "CulturalServicesForm", "cultural");
        assertSurveyorAndLocation(row);
        assertEquals(formname, row.get("formname"));
        assertColumns(row, "spn_cultural_type=Sacred Grove", "spn_special_importance=Religious", "ownership=Village community",
                "area=12.5", "species_protected_animal=Barking deer", "multi_sc_month=January,March");
        // The export is tagged with type cultural, and its row carries the belief typed on the
        // page.
        assertEquals("cultural", new JSONObject(export(formname)).getString("type"));
        assertEquals("Abode of the local deity", exportedRow(formname).getString("belief"));
    }

    @Test
    public void everyOtherCulturalTypeShowsItsPanelAndIsSavedAndExported() throws Exception {
        MainActivity main = signIn();
        // types and panels run in parallel: spinner position i + 2 gives types[i], shown in
        // panels[i]. For example, i = 2 is position 4, Eco Tourism Site, in option2.
        String[] types = {"Cultural Site", "CCA", "Eco Tourism Site", "Indigenous knowledge or Traditional knowledge (IK/TK)"};
        int[] panels = {R.id.option, R.id.option, R.id.option2, R.id.option3};
        for (int i = 0; i < types.length; i++) {
            Activity_cul_3 page = walkToTypePage(main);
            pick(page, R.id.spinner_cultural_type, i + 2);
            // All three panels are checked on every pass, so only the chosen one may be visible
            // and the other two must be GONE.
            for (int panel : new int[]{R.id.option, R.id.option2, R.id.option3})
                assertEquals(types[i], panel == panels[i] ? View.VISIBLE : View.GONE, page.findViewById(panel).getVisibility());
            if (i == 0) assertEquals(page.getString(R.string.cultural_site), text(page, R.id.displaytext));
            if (i == 1) assertEquals(page.getString(R.string.ownership_cca), text(page, R.id.ownershiptext));
            if (i == 2) {
                type(page, R.id.site_detail, "Waterfall trail");
                choose(page, R.id.openDialogdegradation_ets, true, 0, 1);
                assertEquals("Boating , Fishing", text(page, R.id.tet_ets));
                // Row 11 is confirmed, then row 5 is ticked and cancelled. The label falls back to
                // Select Answer, while the saved multi_ets_month still reads December from the
                // confirmed row.
                choose(page, R.id.openDialogdegradation_1, true, 11);
                choose(page, R.id.openDialogdegradation_1, false, 5);
                assertEquals("Select Answer", text(page, R.id.tet1));
            }
            if (i == 3) {
                type(page, R.id.communities_ets, "Jaunsari");
                // Row 3 is confirmed, then the list is confirmed again with nothing ticked. The
                // label resets and multi_ind_know is saved empty.
                choose(page, R.id.openDialogdegradation_ets_iktk, true, 3);
                choose(page, R.id.openDialogdegradation_ets_iktk, true);
                assertEquals("Select Answer", text(page, R.id.tet_ets_iktk));
            }
            click(page, R.id.next1);
            Activity_cul_save save = next(page, Activity_cul_save.class);
            String formname = text(save, R.id.textviewsave);
            saveAndCheckUnsent(save, formname);
            // Looks the row up by form name, because the table gains a row on every pass.
            Map<String, String> row = rows(save, "CulturalServicesForm", "SELECT * FROM cultural WHERE formname='" + formname + "'").get(0);
            assertEquals(types[i], row.get("spn_cultural_type"));
            if (i == 2) {
                assertColumns(row, "site_detail=Waterfall trail", "multi_income_activity=Boating,Fishing", "multi_ets_month=December");
            }
            if (i == 3) {
                assertColumns(row, "communities_ets=Jaunsari", "multi_ind_know=");
            }
            assertEquals(types[i], exportedRow(formname).getString("spn_cultural_type"));
        }
        // One saved row per type, four in all.
        assertEquals(4, rows(main, "CulturalServicesForm", "SELECT * FROM cultural").size());
    }

    @Test
    public void firstTwoPagesRefuseMissingOrInvalidAnswers() {
        MainActivity main = signIn();
        // Each of the first two pages must refuse Next with the mandatory toast until its required
        // answers are in. Only then does Activity_cul_3 start.
        Activity_cul_1 first = openFromDrawer(main, R.id.cultura, Activity_cul_1.class);
        firstPageRefusals(first);
        Activity_cul_2 location = next(first, Activity_cul_2.class);
        refused(location, R.id.next1);                         // neither beat nor forest type
        pick(location, R.id.choose_beat, 1);
        refused(location, R.id.next1);                         // no forest type
        pick(location, R.id.sp_forest_type, 1);
        click(location, R.id.next1);
        next(location, Activity_cul_3.class);
    }

    @Test
    public void withABlockLevelTheLocationPageTakesABlockAndABeat() {
        MainActivity main = signIn();
        // The inserted Block level and its one block make the location page ask for a block too.
        // The block is picked here, before fillLocationPage completes the page.
        addBlockLevel(main);
        Activity_cul_1 first = openFromDrawer(main, R.id.cultura, Activity_cul_1.class);
        fillFirstPage(first);
        Activity_cul_2 location = next(first, Activity_cul_2.class);
        pick(location, R.id.choose_block, 1);
        fillLocationPage(location);
        next(location, Activity_cul_3.class);
    }

    @Test
    public void lockUnlockAndHelpIconsOfEveryPage() {
        MainActivity main = signIn();
        // The same walk with true as throughLocation's last argument.
        Activity_cul_3 page = next(throughLocation(main, R.id.cultura, Activity_cul_1.class, Activity_cul_2.class, true), Activity_cul_3.class);
        lockUnlock(page, R.id.next1);
        assertHelpIcons(page, 17);                             // before a type is chosen the ten type-bound icons show nothing
        pick(page, R.id.spinner_cultural_type, 2);
        // Position 2 (CCA) brings the count from 17 to 27, ten more icons.
        assertHelpIcons(page, 27);
        click(page, R.id.next1);
        // The save page carries two help icons.
        assertHelpIcons(next(page, Activity_cul_save.class), 2);
    }
}
