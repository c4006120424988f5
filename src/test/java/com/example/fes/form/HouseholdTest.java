/*
 * Tests the household survey: the chain of hh pages from drawer item form5 to save_hh, the rows it
 * writes in the Household_new database, the saved-forms view, and the edit pages. survey drives
 * the whole chain, taking either every yes branch with two passes of each loop or every no branch.
 * open follows a page to the single page it started and builds that page with the same intent, so
 * each step checks the flow as well as the answers. page builds one page alone with chosen extras,
 * for tests of a single page's refusals, locks and help icons. Detail tables point at their
 * household through formid, and rows of an unsaved survey carry formid 0, which the tests check is
 * never left behind.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.FormView.view_forms;
import com.example.fes.form.HouseHold.*;
import com.example.fes.form.editModule.hh_3_update;
import com.example.fes.form.editModule.hh_4_update;
import com.example.fes.form.editModule.household_edit_main;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The household survey (drawer form5 to save_hh) and the household edit pages. */
public class HouseholdTest extends BackendTestBase {
    /**
     * The detail tables checked for each form. The arrays of expected counts in the tests follow
     * this order.
     */
    static final String[] DETAILS = {"livestock", "private_lands", "forest_lands", "cropdamageinfo", "livestockdamageinfo",
            "propertydamageinfo", "humanwildlifeconflict"};

    // ---- a user's hands ----
    static Context app() {
        // The Robolectric application, used as a context that outlives any single page, for the
        // database and the shared preferences.
        return RuntimeEnvironment.getApplication();
    }

    /** The one page the previous page started (no other page besides it), built the way Android would. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // Takes the next started intent off the page's queue and checks that it targets cls. It
        // then checks the queue is empty, so a page that starts two pages fails. The new page is
        // built and set up with the same intent, so its extras arrive as Android would pass them.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no page after " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertNull("a second page started after " + from.getClass().getSimpleName(), Shadows.shadowOf(from).getNextStartedActivity());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * extras alternates key and value. Integer values become int extras and any other value is
     * cast to String, so an odd length or another value type throws.
     */
    static <T extends Activity> T page(Class<T> cls, Object... extras) {
        Intent i = new Intent(app(), cls);
        for (int k = 0; k < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    // ---- the pages' answers ----
    static void livestock(Activity a, String breed) {
        type(a, R.id.et_breed, breed);
        type(a, R.id.et_numbers, "4");
        type(a, R.id.et_numberofSurviving, "3");
        type(a, R.id.et_mortality, "1");
        choose(a, R.id.openDialog, 0);
        click(a, R.id.next1);
    }

    /**
     * Only forest land pages also ask for time taken and distance. hh_9_2 and hh_10_2 move on with
     * next1, and any other page moves on with ne.
     */
    static void land(Activity a, boolean forest) {
        type(a, R.id.quantity_smalltimber, "20");
        type(a, R.id.duraionofcollection_weeksInMonth, "2");
        type(a, R.id.duraionofcollection_monthsInYear, "6");
        if (forest) {
            type(a, R.id.timetaken, "3");
            type(a, R.id.distance, "4");
        }
        click(a, a instanceof hh_9_2_private_lands || a instanceof hh_10_2_forest_lands ? R.id.next1 : R.id.ne);
    }

    static void crop(Activity a) {
        type(a, R.id.typeofcrop, "Wheat");
        type(a, R.id.typeofwildanimal, "Wild boar");
        type(a, R.id.wildanimalinvolved, "3");
        type(a, R.id.areaandamountofdamage, "2");
        type(a, R.id.area_in_bigha, "1");
        // The month at index 0 of this dialog is stored later as January in monthsofDamage.
        pick(a, R.id.cropdamageyear, 1);
        pick(a, R.id.selectedhour, 4);
        choose(a, R.id.selectedmonth, 0);
        click(a, R.id.next1);
    }

    static void stockDamage(Activity a) {
        // Item 1 of the livestock dialog is stored as 85delimitBuffalo in typeoflivestock.
        choose(a, R.id.selectedlivestock, 1);
        type(a, R.id.typeofwildanimal, "Leopard");
        type(a, R.id.numberofLivestock, "2");
        type(a, R.id.numberofwildanimals, "1");
        pick(a, R.id.livestockdamageyear, 1);
        pick(a, R.id.selectedmonth, 2);
        pick(a, R.id.selectedhour, 4);
        click(a, R.id.next1);
    }

    static void propertyDamage(Activity a) {
        // Spinner position 1 here is stored as 135delimitHouse in typeofproperty.
        pick(a, R.id.selectedlivestock, 1);
        type(a, R.id.typeofwildanimal, "Elephant");
        type(a, R.id.damageamount, "5000");
        type(a, R.id.numberofwildanimals, "2");
        pick(a, R.id.livestockdamageyear, 2);
        pick(a, R.id.selectedmonth, 3);
        pick(a, R.id.selectedhour, 4);
        click(a, R.id.next1);
    }

    static void humanConflict(Activity a) {
        // Clicking the injury choice here is stored as Injury in injuryOrdeath.
        click(a, R.id.forest);
        click(a, R.id.injury);
        type(a, R.id.activityduringincident, "Grazing cattle");
        type(a, R.id.typeofwildanimal, "Bear");
        pick(a, R.id.livestockdamageyear, 1);
        pick(a, R.id.selectedmonth, 1);
        pick(a, R.id.selectedhour, 1);
        click(a, R.id.next1);
    }

    /**
     * The survey from the drawer to the save page. full takes every "yes" branch and each loop twice;
     * otherwise every "no" branch (and one private land item). Returns the saved form's name.
     */
    static String survey(MainActivity main, boolean full) {
        // Drawer item form5 starts hh_1, the first page of the survey.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.form5));
        hh_1 p1 = open(main, hh_1.class);
        type(p1, R.id.et_q1a, full ? "Ravi Kumar" : "Asha Rawat");
        type(p1, R.id.et_q1b, "9876543210");
        // hh_1 refuses to move on without a GPS fix. These coordinates are later checked in
        // latitude and longitude.
        gpsFix(p1, 30.31, 78.04, 4);
        click(p1, R.id.next1);
        hh_2 p2 = open(p1, hh_2.class);
        type(p2, R.id.et_respodent, "Sita Devi");
        type(p2, R.id.et_village, "Kumaltha");
        type(p2, R.id.et_panchayat, "Thano");
        // The forest choice gives typeofVillage Forest Village. Without it the second test expects
        // Revenue Village.
        if (full) click(p2, R.id.forest);
        click(p2, R.id.next1);
        hh_3 p3 = open(p2, hh_3.class);
        // The full run expects this beat position to be stored as 2delimitDoiwala Beat in block,
        // with beat stored as 0.
        pick(p3, R.id.choose_beat, 2);
        click(p3, R.id.next1);
        hh_4 p4 = open(p3, hh_4.class);
        pick(p4, R.id.spinner_relation, 1);
        pick(p4, R.id.spinner_typeofcard, 2);
        type(p4, R.id.et_headofthefamily, "Mohan Lal");
        type(p4, R.id.et_totalfamilymembers, "5");
        click(p4, R.id.pucca);
        click(p4, R.id.yes);
        click(p4, R.id.no1);
        click(p4, R.id.next1);
        hh_5 p5 = open(p4, hh_5.class);
        Activity p6;
        if (full) {
            click(p5, R.id.yes2);
            // Livestock types 0 and 2 (Cow and Goat) each get their own livestock page in turn,
            // and the second page's header names Goat.
            choose(p5, R.id.openDialog, 0, 2);
            click(p5, R.id.next1);
            hh_6_livestock l1 = open(p5, hh_6_livestock.class);
            livestock(l1, "Sahiwal");
            hh_6_livestock l2 = open(l1, hh_6_livestock.class);
            assertEquals("Livestock information(Goat)", ((TextView) l2.findViewById(R.id.plantationcount)).getText().toString());
            livestock(l2, "Barbari");
            // After the last livestock page the chain reaches hh_6, the same page the no branch
            // opens directly.
            p6 = open(l2, hh_6.class);
        } else {
            click(p5, R.id.no2);
            click(p5, R.id.next1);
            p6 = open(p5, hh_6.class);
        }
        pick(p6, R.id.primary_occu, 1);
        choose(p6, R.id.openDialog, 0, 1);
        type(p6, R.id.et_numberofdays, "10");
        type(p6, R.id.et_average_income, "40000");
        click(p6, R.id.next1);
        hh_7 p7 = open(p6, hh_7.class);
        // The full run takes secondary occupation position 2, which asks for months, days and
        // income. Position 1 is stored as 146delimitNone and asks for none of them.
        pick(p7, R.id.primary_occu, full ? 2 : 1);
        if (full) {
            // Items 5 and 6 of the month dialog are stored as June,July in so_selected_month.
            choose(p7, R.id.openDialog, 5, 6);
            type(p7, R.id.et_numberofdays, "12");
            type(p7, R.id.et_average_income, "3000");
        }
        click(p7, R.id.next1);
        hh_8 p8 = open(p7, hh_8.class);
        if (full) {
            click(p8, R.id.yes);
            // Two people, out of five family members. hh_8 refuses a number larger than the
            // family.
            type(p8, R.id.et_numberofpeople, "2");
            choose(p8, R.id.openDialog, 10);
            type(p8, R.id.purpose_migration, "Construction work");
        } else {
            click(p8, R.id.no);
        }
        click(p8, R.id.next1);
        hh_8_1 p81 = open(p8, hh_8_1.class);
        // chk2 adds forest lands to the private lands chosen by chk1. When chk1 is left out,
        // hh_8_1 goes straight to the forest land pages.
        click(p81, R.id.chk1);
        if (full) click(p81, R.id.chk2);
        click(p81, R.id.next1);
        hh_9_1_private_lands p91 = open(p81, hh_9_1_private_lands.class);
        // Every item picked on hh_9_1 gets its own hh_9_2 page, so there are two pages in the full
        // run and one otherwise.
        if (full) choose(p91, R.id.openDialogdegradation, 0, 1); else choose(p91, R.id.openDialogdegradation, 0);
        click(p91, R.id.ne);
        hh_9_2_private_lands q = open(p91, hh_9_2_private_lands.class);
        land(q, false);
        Activity p11;
        if (full) {
            hh_9_2_private_lands q2 = open(q, hh_9_2_private_lands.class);
            land(q2, false);
            hh_10_1_forest_lands f = open(q2, hh_10_1_forest_lands.class);
            choose(f, R.id.openDialogdegradation, 3);
            click(f, R.id.ne);
            hh_10_2_forest_lands f2 = open(f, hh_10_2_forest_lands.class);
            land(f2, true);
            // On both branches hh_11 follows the last land page.
            p11 = open(f2, hh_11_fodder_sold_purchased.class);
        } else {
            p11 = open(q, hh_11_fodder_sold_purchased.class);
        }
        Activity g;
        if (full) {
            click(p11, R.id.yes);
            // With both items chosen, hh_30 (bought, stored in fodder_purchased_quantity) comes
            // before hh_29 (sold, stored in fodder_sold_income).
            choose(p11, R.id.openDialogdegradation, 0, 1);
            click(p11, R.id.ne);
            hh_30 bought = open(p11, hh_30.class);
            type(bought, R.id.quantity_fodder_sold, "8");
            type(bought, R.id.income_from_fodder_sold, "1600");
            click(bought, R.id.next1);
            hh_29 sold = open(bought, hh_29.class);
            type(sold, R.id.quantity_fodder_sold, "3");
            type(sold, R.id.income_from_fodder_sold, "900");
            click(sold, R.id.next1);
            g = open(sold, hh_gender.class);
            // Items 0 and 1 of this dialog are stored as Fuelwood,Fodder, and hours position 2 is
            // stored as 1-2.
            choose(g, R.id.selectedmonth, 0, 1);
            pick(g, R.id.select_hours_woman, 2);
            pick(g, R.id.distance_travel_sp, 3);
            type(g, R.id.laborious_work_text, "Water points nearer home");
            type(g, R.id.consulting_comunity_text, "Sometimes");
        } else {
            click(p11, R.id.no);
            click(p11, R.id.ne);
            g = open(p11, hh_gender.class);
        }
        click(g, R.id.next1);
        hh_31 p31 = open(g, hh_31.class);
        click(p31, full ? R.id.yes : R.id.no);
        click(p31, R.id.next1);
        Activity last = p31;
        if (full) {
            // The four wildlife kinds (crop, livestock, property, human) are asked in turn.
            // answer(true) opens a page of the current kind. After each page, answer(true) opens
            // another of the same kind and answer(false) moves to the next kind's question.
            answer(true);
            hh_33 c1 = open(p31, hh_33.class);
            crop(c1);
            answer(true);
            hh_33 c2 = open(c1, hh_33.class);
            // The second crop page puts its number in its header, and that text is what
            // cropdamage_number later holds.
            assertEquals("Crop damage info(2)", ((TextView) c2.findViewById(R.id.texthead)).getText().toString());
            crop(c2);
            answer(false);
            answer(true);
            hh_34 k1 = open(c2, hh_34.class);
            stockDamage(k1);
            answer(true);
            hh_34 k2 = open(k1, hh_34.class);
            stockDamage(k2);
            answer(false);
            answer(true);
            hh_36 r1 = open(k2, hh_36.class);
            propertyDamage(r1);
            answer(true);
            hh_36 r2 = open(r1, hh_36.class);
            propertyDamage(r2);
            answer(false);
            answer(true);
            hh_35 h1 = open(r2, hh_35.class);
            humanConflict(h1);
            answer(true);
            hh_35 h2 = open(h1, hh_35.class);
            humanConflict(h2);
            answer(false);
            last = h2;
        }
        // The last human conflict page, or hh_31 on the no branch, starts the save page.
        save_hh save = open(last, save_hh.class);
        String formname = ((TextView) save.findViewById(R.id.textviewsave)).getText().toString();
        click(save, R.id.save1);
        // Saving shows Saved and returns home. The home page's ID_ArrayList of unsent forms must
        // then contain the new name.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        MainActivity home = open(save, MainActivity.class);
        assertTrue("counted as unsent", home.ID_ArrayList.contains(formname));
        return formname;
    }

    // ---- the database ----
    static SQLiteDatabase db() {
        // The household survey's database, opened through the application so it can be read after
        // the pages are gone.
        return app().openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
    }

    static String value(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        // Returns the first column of the first row, or null when the query finds no rows.
        String v = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return v;
    }

    static int count(String table, String formid) {
        // COUNT(*) always returns one row, so the parse never receives null.
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + table + " WHERE formid=?", formid));
    }

    /** The view of the first form that the saved (or sent) forms list shows. */
    static view_forms viewOf(MainActivity main, boolean sent) {
        // Clicks the first entry of the saved list, or of the sent list when sent is true, and
        // follows it to its view_forms page.
        ListItemActivity list = SavedFormsTest.open(main, sent);
        ListView lv = list.findViewById(R.id.list_forms);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        return open(list, view_forms.class);
    }

    static void assertRow(String id, String... columnsAndValues) {
        // Reads column and expected value pairs, one query per column, with the column name as the
        // assertion message. An odd length throws.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            assertEquals(columnsAndValues[i], columnsAndValues[i + 1], value("SELECT " + columnsAndValues[i] + " FROM household WHERE id=?", id));
        }
    }

    @Test
    public void wholeSurveyIsSavedWithItsDetailsLinkedExportedAndUnsentAndItsViewOpensTheEditPages() throws Exception {
        MainActivity main = signIn();
        String formname = survey(main, true);
        String id = value("SELECT id FROM household WHERE formname=?", formname);
        // Single choices are stored as the option id joined to its label by delimit. Multiple
        // choices join the ids with commas before delimit and the labels after it, as in
        // 84,86delimitCow,Goat.
        assertRow(id, "surveyor", "Ravi Kumar", "phonenumber", "9876543210", "designation", "Range Forest Officer", "state", "1delimitUttarakhand",
                "latitude", "30.31", "longitude", "78.04", "respodent", "Sita Devi", "typeofVillage", "Forest Village",
                "circle", "1delimitYamuna Circle", "block", "2delimitDoiwala Beat", "beat", "0", "relationtohead", "113delimitSelf",
                "typeof_card", "81delimitBPL", "familymembers", "5", "typeofhousing", "Pucca", "rationcard", "Yes", "nregs", "No",
                "livestock", "Yes", "typeoflivestock", "84,86delimitCow,Goat", "primary_occupation", "89delimitAgriculture",
                "selected_month", "January,February", "secondary_occupation", "147delimitWage Labour", "so_selected_month", "June,July",
                "so_number_of_days", "12", "so_seasonal_migration", "Yes", "numberofpeopleMigration", "2",
                "selectedmonthsMigration", "November", "purposeofMigration", "Construction work", "fodder_purchased_quantity", "8",
                "fodder_sold_income", "900", "women_spend_time_in_collection_of", "Fuelwood,Fodder", "women_spend_time_in_collection", "1-2");
        // The counts follow DETAILS order: two of each loop, and one forest land because only one
        // item was picked on hh_10_1. No draft rows with formid 0 may remain.
        int[] expected = {2, 2, 1, 2, 2, 2, 2};
        for (int t = 0; t < DETAILS.length; t++) {
            assertEquals(DETAILS[t], expected[t], count(DETAILS[t], id));
            assertEquals(DETAILS[t] + " drafts", 0, count(DETAILS[t], "0"));
        }
        assertEquals("142delimitMilk", value("SELECT uses FROM livestock WHERE formid=? AND name='86'", id));
        // ORDER BY id makes value return the first private land item.
        assertEquals("151", value("SELECT name FROM private_lands WHERE formid=? ORDER BY id", id));
        assertEquals("4", value("SELECT distance FROM forest_lands WHERE formid=? AND name='154'", id));
        assertEquals("January", value("SELECT monthsofDamage FROM cropdamageinfo WHERE formid=? AND cropdamage_number='Crop damage info(2)'", id));
        assertEquals("85delimitBuffalo", value("SELECT typeoflivestock FROM livestockdamageinfo WHERE formid=?", id));
        assertEquals("135delimitHouse", value("SELECT typeofproperty FROM propertydamageinfo WHERE formid=? AND property_number='Property damage info(2)'", id));
        assertEquals("Injury", value("SELECT injuryOrdeath FROM humanwildlifeconflict WHERE formid=?", id));
        // The export holds each detail table as an array under its own title. The property entry
        // at index 1 comes from the second property page.
        JSONObject export = SavedFormsTest.export(formname);
        assertEquals("151", export.getJSONArray("Private Land Info").getJSONObject(0).getString("name"));
        assertEquals("4", export.getJSONArray("Forest Land Info").getJSONObject(0).getString("distance"));
        assertEquals("135delimitHouse", export.getJSONArray("Property Damage Info").getJSONObject(1).getString("typeofproperty"));

        // the saved form's view holds them; its header opens the location edit page on the form's own location
        view_forms view = viewOf(main, false);
        List<TextView> shown = SavedFormsTest.shown(view);
        List<String> texts = new ArrayList<>();
        for (TextView t : shown) texts.add(t.getText().toString());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Private Land Info", "Forest Land Info", "Property Damage Info")));
        // The household comes first in the view, and its header opens the location edit page.
        assertEquals("Household Info", texts.get(0));
        shown.get(0).performClick();
        hh_3_update loc = open(view, hh_3_update.class);
        String[] location = {"Yamuna Circle", "Dehradun Division", "Lachhiwala Range", "Doiwala Beat"};
        int[] spinners = {R.id.spinner_forest_circle, R.id.spinner_forestdivision, R.id.choose_range, R.id.choose_beat};
        // The edit page's spinners open on the saved circle, division, range and beat.
        for (int i = 0; i < spinners.length; i++) assertEquals(location[i], ((Spinner) loc.findViewById(spinners[i])).getSelectedItem());
        pick(loc, R.id.choose_beat, 0);
        click(loc, R.id.update1);
        // After beat position 0 is picked and the form updated, circle, range and block hold plain
        // ids instead of the delimit forms, and beat holds 0.
        assertRow(id, "circle", "1", "range", "1", "block", "1", "beat", "0");
        assertEquals("Ravi Kumar", ((TextView) open(loc, household_edit_main.class).findViewById(R.id.surveyorname)).getText().toString());

        // once sent, the form is no longer edited
        SavedFormsTest.open(main, false).findViewById(R.id.upload).performClick();
        view = viewOf(main, true);
        SavedFormsTest.shown(view).get(0).performClick();
        assertNull(Shadows.shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void secondSurveyTakesTheNoBranchesWithoutTheFirstOnesAnswersAndTheEditPagesChangeIt() {
        MainActivity main = signIn();
        survey(main, true);
        String formname = survey(main, false);
        // Takes the newest row with that name. The first survey got id 1, so this one must be 2.
        String id = value("SELECT id FROM household WHERE formname=? ORDER BY id DESC", formname);
        assertEquals("2", id);
        assertRow(id, "surveyor", "Asha Rawat", "typeofVillage", "Revenue Village", "livestock", "No", "typeoflivestock", "",
                "secondary_occupation", "146delimitNone", "so_selected_month", "", "so_seasonal_migration", "No", "selectedmonthsMigration", "",
                "fodder_sold_quantity", "", "fodder_purchased_quantity", "", "women_spend_time_in_collection_of", "",
                "women_spend_time_in_collection", "");
        // Only the single private land item is stored for this form, so none of the first survey's
        // details are carried over.
        int[] expected = {0, 1, 0, 0, 0, 0, 0};
        for (int t = 0; t < DETAILS.length; t++) assertEquals(DETAILS[t], expected[t], count(DETAILS[t], id));

        // the location page of the edit module, started by the host with the saved form's id
        hh_3_update loc = page(hh_3_update.class, "formid", id);
        // While locked the spinners are disabled, and the back key does not close the page.
        click(loc, R.id.lock);
        assertFalse(((Spinner) loc.findViewById(R.id.spinner_forest_circle)).isEnabled());
        loc.onBackPressed();
        assertFalse(loc.isFinishing());
        click(loc, R.id.unlock);
        // A new circle refills the spinners below it, whose first entries become Bhopal Division
        // and Berasia Beat.
        pick(loc, R.id.spinner_forest_circle, 1);
        assertEquals("Bhopal Division", ((Spinner) loc.findViewById(R.id.spinner_forestdivision)).getSelectedItem());
        assertEquals("Berasia Beat", ((Spinner) loc.findViewById(R.id.choose_beat)).getSelectedItem());
        click(loc, R.id.update1);
        assertEquals(formname + " updated", ShadowToast.getTextOfLatestToast());
        // The location columns take the new ids and the surveyor stays as it was.
        assertRow(id, "circle", "2", "division", "3", "range", "4", "block", "5", "beat", "0", "surveyor", "Asha Rawat");
        household_edit_main editMain = open(loc, household_edit_main.class);
        assertEquals("Asha Rawat", ((TextView) editMain.findViewById(R.id.surveyorname)).getText().toString());
        // A freshly built home page reloads the unsent list, and the edited form must still be in
        // it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("still unsent", home.ID_ArrayList.contains(formname));

        // hh_4_update opens with no answers and refuses next1 with the mandatory message until
        // they are given.
        hh_4_update head = page(hh_4_update.class);
        click(head, R.id.next1);
        assertEquals(MANDATORY, ShadowToast.getTextOfLatestToast());
        pick(head, R.id.spinner_relation, 2);
        pick(head, R.id.spinner_typeofcard, 4);
        type(head, R.id.et_headofthefamily, "Gopal Singh");
        type(head, R.id.et_totalfamilymembers, "7");
        click(head, R.id.kutcha);
        click(head, R.id.no);
        click(head, R.id.yes1);
        click(head, R.id.next1);
        open(head, hh_5.class);
        // These answers go to the hh_info preferences, not the database. Joined with spaces, they
        // show relation and card stored as bare ids (114 and 83).
        Map<String, ?> info = app().getSharedPreferences("hh_info", 0).getAll();
        assertEquals("114 Gopal Singh 7 Kutcha No 83 Yes", info.get("relationtohead") + " " + info.get("nameofhead") + " " + info.get("familymembers")
                + " " + info.get("typeofhousing") + " " + info.get("rationcard") + " " + info.get("typeof_card") + " " + info.get("nregs"));
    }

    @Test
    public void fodderLandAndWildlifeBranches() {
        signIn();
        hh_11_fodder_sold_purchased fodder = page(hh_11_fodder_sold_purchased.class);
        click(fodder, R.id.yes);
        // Item 1 alone leads to hh_29. Choosing item 0 on the same page then leads to hh_30, with
        // sell set to notselected.
        choose(fodder, R.id.openDialogdegradation, 1);
        click(fodder, R.id.ne);
        open(fodder, hh_29.class);
        choose(fodder, R.id.openDialogdegradation, 0);
        click(fodder, R.id.ne);
        hh_30 bought = open(fodder, hh_30.class);
        assertEquals("notselected", bought.getIntent().getStringExtra("sell"));
        // hh_30 refuses an empty quantity and income.
        refused(bought, R.id.next1);
        type(bought, R.id.quantity_fodder_sold, "40");
        type(bought, R.id.income_from_fodder_sold, "1200");
        click(bought, R.id.next1);
        open(bought, hh_gender.class);

        // Choosing forest lands alone skips the private land pages and stores private_land as
        // notselected.
        hh_8_1 lands = page(hh_8_1.class);
        click(lands, R.id.chk2);
        click(lands, R.id.next1);
        open(lands, hh_10_1_forest_lands.class);
        assertEquals("notselected", app().getSharedPreferences("hh_info", 0).getString("private_land", ""));

        // a crop damage entered, then "no" to every wildlife question: the drafts are dropped
        hh_33 crop = page(hh_33.class, "coun", 0);
        crop(crop);
        assertEquals(1, count("cropdamageinfo", "0"));
        hh_31 wild = page(hh_31.class);
        click(wild, R.id.yes);
        click(wild, R.id.next1);
        // Answering no to each of the four wildlife kinds leads straight to save_hh and deletes
        // the draft crop row.
        answer(false);
        answer(false);
        answer(false);
        answer(false);
        open(wild, save_hh.class);
        assertEquals(0, count("cropdamageinfo", "0"));
    }

    @Test
    public void eachPageRefusesEmptyOrInvalidAnswersAndStays() {
        signIn();
        // hh_8 compares the number of migrants with familymembers from hh_info, so the limit is
        // set to 5 first.
        app().getSharedPreferences("hh_info", 0).edit().putString("familymembers", "5").commit();
        Map<Activity, String> refusals = new LinkedHashMap<>();
        // Every one of these pages, opened with nothing answered, must refuse with the mandatory
        // toast.
        for (Activity a : new Activity[]{page(hh_2.class), page(hh_3.class), page(hh_4.class), page(hh_5.class), page(hh_6.class),
                page(hh_7.class), page(hh_9_1_private_lands.class), page(hh_10_1_forest_lands.class), page(hh_10_2_forest_lands.class,
                "selected_items", "Salinity", "selected_items_id", "153"), page(hh_11_fodder_sold_purchased.class), page(hh_31.class),
                page(hh_34.class, "coun", 0), page(hh_35.class, "coun", 0), page(hh_36.class, "coun", 0)}) {
            refusals.put(a, MANDATORY);
        }
        hh_8_1 lands = page(hh_8_1.class);
        refusals.put(lands, "Please Select any item");
        hh_1 surveyor = page(hh_1.class);
        type(surveyor, R.id.et_q1a, "Ravi Kumar");
        type(surveyor, R.id.et_q1b, "9876543210");
        refusals.put(surveyor, MANDATORY + " (no GPS fix)");
        hh_5 stock = page(hh_5.class);
        click(stock, R.id.yes2);
        refusals.put(stock, MANDATORY + " (no livestock type)");
        hh_6_livestock uses = page(hh_6_livestock.class, "selected_items", "Cow", "selected_items_id", "84");
        type(uses, R.id.et_breed, "Sahiwal");
        type(uses, R.id.et_numbers, "4");
        type(uses, R.id.et_numberofSurviving, "3");
        type(uses, R.id.et_mortality, "1");
        refusals.put(uses, MANDATORY + " (no uses)");
        hh_8 migration = page(hh_8.class);
        click(migration, R.id.yes);
        type(migration, R.id.et_numberofpeople, "6");
        type(migration, R.id.purpose_migration, "Work");
        refusals.put(migration, MANDATORY + " (more people than the family has)");
        refusals.put(page(hh_8.class), MANDATORY + " (neither yes nor no)");
        hh_9_2_private_lands weeks = page(hh_9_2_private_lands.class, "selected_items", "Salinity", "selected_items_id", "153");
        type(weeks, R.id.quantity_smalltimber, "20");
        // Five weeks in a month is out of range, so the page refuses it.
        type(weeks, R.id.duraionofcollection_weeksInMonth, "5");
        type(weeks, R.id.duraionofcollection_monthsInYear, "6");
        refusals.put(weeks, MANDATORY + " (5 weeks a month)");
        hh_11_fodder_sold_purchased fodder = page(hh_11_fodder_sold_purchased.class);
        click(fodder, R.id.yes);
        refusals.put(fodder, MANDATORY + " (bought or sold not chosen)");
        hh_33 months = page(hh_33.class, "coun", 0);
        type(months, R.id.typeofcrop, "Wheat");
        type(months, R.id.typeofwildanimal, "Wild boar");
        type(months, R.id.wildanimalinvolved, "3");
        type(months, R.id.areaandamountofdamage, "2");
        pick(months, R.id.cropdamageyear, 1);
        pick(months, R.id.selectedhour, 1);
        refusals.put(months, MANDATORY + " (no months)");

        // Each page is clicked once, on ne if it has one and otherwise on next1. The toast is
        // reset first so an earlier toast cannot satisfy the check, and no page may be started.
        for (Map.Entry<Activity, String> r : refusals.entrySet()) {
            Activity a = r.getKey();
            ShadowToast.reset();
            click(a, a.findViewById(R.id.ne) != null ? R.id.ne : R.id.next1);
            String why = a.getClass().getSimpleName() + ": " + r.getValue();
            // The text in parentheses only names the case for the message and is cut off before
            // comparing with the toast.
            assertEquals(why, r.getValue().replaceAll(" \\(.*", ""), ShadowToast.getTextOfLatestToast());
            assertNull(why, Shadows.shadowOf(a).getNextStartedActivity());
        }
        // None of the refused pages left a draft row with formid 0 behind.
        assertEquals(0, count("cropdamageinfo", "0"));
        assertEquals(0, count("private_lands", "0"));
    }

    @Test
    public void everyPageLocksAndUnlocksAndShowsItsHelp() throws Exception {
        signIn();
        // Saving once puts a household in the database before hh_3_update is opened with formid 1.
        click(page(save_hh.class), R.id.save1);
        Activity[] pages = {page(hh_1.class), page(hh_2.class), page(hh_3.class), page(hh_4.class), page(hh_5.class),
                page(hh_6_livestock.class, "selected_items", "Cow", "selected_items_id", "84"), page(hh_6.class), page(hh_7.class),
                page(hh_8.class), page(hh_8_1.class), page(hh_9_1_private_lands.class),
                page(hh_9_2_private_lands.class, "selected_items", "Salinity", "selected_items_id", "153"), page(hh_10_1_forest_lands.class),
                page(hh_10_2_forest_lands.class, "selected_items", "Salinity", "selected_items_id", "153"),
                page(hh_11_fodder_sold_purchased.class), page(hh_29.class), page(hh_30.class, "sell", "selected"), page(hh_gender.class),
                page(hh_31.class), page(hh_33.class, "coun", 0), page(hh_34.class, "coun", 0), page(hh_35.class, "coun", 0),
                page(hh_36.class, "coun", 0), page(save_hh.class), page(hh_3_update.class, "formid", "1"), page(hh_4_update.class),
                page(household_edit_main.class)};
        // Counts the help icons clicked on each page, keyed by the page's simple name.
        Map<String, Integer> helps = new LinkedHashMap<>();
        for (Activity a : pages) {
            String name = a.getClass().getSimpleName();
            View lock = a.findViewById(R.id.lock), unlock = a.findViewById(R.id.unlock);
            View next = a.findViewById(R.id.ne) != null ? a.findViewById(R.id.ne) : a.findViewById(R.id.next1);
            // Pages without a lock go straight to the help icons. Locking must hide lock, show
            // unlock and disable the page's next button, and unlocking must undo that.
            if (lock != null) {
                click(a, R.id.lock);
                assertEquals(name, View.VISIBLE, unlock.getVisibility());
                assertEquals(name, View.GONE, lock.getVisibility());
                assertFalse(name, next.isEnabled());
                // Only pages that declare their own onBackPressed are expected to stay open while
                // locked.
                if (hasOwnBack(a.getClass())) {
                    a.onBackPressed();
                    assertFalse(name + " left while locked", a.isFinishing());
                }
                click(a, R.id.unlock);
                assertEquals(name, View.VISIBLE, lock.getVisibility());
                assertTrue(name, next.isEnabled());
            }
            if (a instanceof hh_30) continue; // its help icons (hh_29's layout) are meant to do nothing there
            helps.put(name, 0);
            // Every shown icon must open a new dialog with some text. The looper is drained
            // because the dialog may be posted, and each dialog is dismissed before the next
            // click.
            for (View icon : icons(a.findViewById(android.R.id.content), new java.util.ArrayList<View>())) {
                Dialog before = ShadowDialog.getLatestDialog();
                icon.performClick();
                ShadowLooper.idleMainLooper();
                Dialog help = ShadowDialog.getLatestDialog();
                assertNotSame(name + " help", before, help);
                assertTrue(name, help.isShowing());
                assertTrue(name, ((TextView) help.findViewById(R.id.text_dialog)).getText().length() > 0);
                help.dismiss();
                helps.put(name, helps.get(name) + 1);
            }
        }
        // hh_4 and its edit page show the same seven help icons.
        assertEquals(7, (int) helps.get("hh_4"));
        assertEquals(7, (int) helps.get("hh_4_update"));
    }

    /**
     * getDeclaredMethod looks only at methods declared in c itself, so an inherited onBackPressed
     * counts as false.
     */
    static boolean hasOwnBack(Class<?> c) {
        try {
            c.getDeclaredMethod("onBackPressed");
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** The shown help icons: image views (not the lock buttons) that answer a click. */
    static java.util.List<View> icons(View v, java.util.List<View> found) {
        // Collects matches depth first into found and returns it. FloatingActionButton extends
        // ImageView, so it must be excluded by name, and hidden or unclickable images are left
        // out.
        if (v instanceof ImageView && !(v instanceof FloatingActionButton) && v.hasOnClickListeners() && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) icons(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }
}
