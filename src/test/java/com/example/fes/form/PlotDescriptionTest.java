/*
 * Drives the Plot Description form under Robolectric as a user would: sign in, open the form, fill
 * each page, go to the next one, then check what was stored in SQLite, in the "PlotDescription"
 * shared preferences and in the exported JSON file. The static helpers fill the first three pages
 * with one accepted set of answers, so several tests can reach the vegetation page; later tests
 * open section pages directly through an intent extra. Order matters throughout: each next(...)
 * follows the click that leaves a page, and each answer(...) follows the click that raises a
 * prompt, in the order the app shows them.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.plot_d.degradation;
import com.example.fes.form.plot_d.flora_fauna;
import com.example.fes.form.plot_d.flora_fauna2;
import com.example.fes.form.plot_d.plantation;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_d.plot_description1_2;
import com.example.fes.form.plot_d.plot_description1_3;
import com.example.fes.form.plot_d.plot_description2;
import com.example.fes.form.plot_d.save_description_form;
import com.example.fes.form.plot_d.waterbody;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The Plot Description form, from the drawer to its save page. */
public class PlotDescriptionTest extends BackendTestBase {

    // ---- helpers: a user's gestures on the app's pages ----

    /** Taps each help icon of the page: each opens a titled help dialog. */
    static void helpIconsWork(Activity a, int expected) {
        // Starts from the content root, so only the page's own layout is searched and the action
        // bar is not.
        List<View> icons = new ArrayList<>();
        collectIcons(a.findViewById(android.R.id.content), icons);
        // The count is exact, so adding or losing a help icon on a page fails the test.
        assertEquals(expected, icons.size());
        for (View icon : icons) {
            // The latest dialog is taken before the click, so the check below proves the tap
            // showed a new dialog rather than an earlier one.
            Dialog before = ShadowDialog.getLatestDialog();
            icon.performClick();
            Dialog help = ShadowDialog.getLatestDialog();
            assertTrue(help != before && help.isShowing());
            assertFalse(((TextView) help.findViewById(R.id.text_dialog)).getText().toString().isEmpty());
            // The dialog must close on its yes button; otherwise the next icon's check would start
            // from a dialog that is still open.
            help.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(help.isShowing());
        }
    }

    /**
     * Depth-first walk in layout order that collects image views with a click listener; floating
     * action buttons are image views too, so they are excluded and don't count as help icons.
     */
    static void collectIcons(View v, List<View> out) {
        if (v instanceof ImageView && !(v instanceof FloatingActionButton) && v.hasOnClickListeners()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectIcons(((ViewGroup) v).getChildAt(i), out);
    }

    // ---- the walk, page by page ----

    static void fillSurveyor(plot_description1 p1) {
        // An accepted surveyor: the other test shows that next is refused for a five-digit phone,
        // for a name with a digit in it, and before gpsFix has supplied a location.
        type(p1, R.id.et_q1a, "Ramesh Singh");
        type(p1, R.id.et_q1b, "9876543210");
        gpsFix(p1);
    }

    /**
     * Spinners are picked by position; the save test shows the stored form: beat position 1
     * becomes block "1delimitLachhiwala Beat", compartment position 2 becomes "2delimitCompartment
     * 2", plot position 1 becomes "3delimitPlot 3".
     */
    static plot_description1_3 fillLocation(plot_description1_2 p2) {
        pick(p2, R.id.choose_beat, 1);
        pick(p2, R.id.et_q4, 2);
        pick(p2, R.id.plotNum, 1);
        type(p2, R.id.spinner_village, "Lachhiwala");
        click(p2, R.id.next1);
        return next(p2, plot_description1_3.class);
    }

    static plot_description2 fillSoil(plot_description1_3 p3) {
        // All seven soil spinners take position 1; the page refuses next while any of them is
        // still unanswered.
        int[] spinners = {R.id.spinner_q7, R.id.spinner_q8, R.id.spinner_q9, R.id.spinner_q13a, R.id.spinner_q15, R.id.spinner_q16, R.id.spinner_slope};
        for (int id : spinners) pick(p3, id, 1);
        type(p3, R.id.et_q12, "Granite");
        // Soil depth must be above zero; "0" is refused in the location test.
        type(p3, R.id.et_q14, "30");
        click(p3, R.id.next1);
        return next(p3, plot_description2.class);
    }

    /** Crop, regeneration, no injury, grazing, no bamboo, grasses; weeds absent. */
    static void fillVegetation(plot_description2 p) {
        // Picker items are ticked by zero-based index: ticking 0 and 2 is saved as crop "1,3" in
        // the full walk.
        choose(p, R.id.openDialog1, 0, 2);
        pick(p, R.id.spinner_2, 1);
        click(p, R.id.no);
        pick(p, R.id.spinner_q4, 2);
        click(p, R.id.no1);
        pick(p, R.id.q8, 2);
        // Weeds position 1 is "absent", which hides the weed-name spinner; the Hindi test relies
        // on the same position.
        pick(p, R.id.q9, 1);
    }

    static plot_description2 reachVegetationPage() {
        // Signs in afresh; the overload below lets a test reuse a MainActivity it already holds.
        return reachVegetationPage(signIn());
    }

    static plot_description2 reachVegetationPage(MainActivity main) {
        plot_description1 p1 = openFromDrawer(main, R.id.form2, plot_description1.class);
        fillSurveyor(p1);
        click(p1, R.id.next1);
        // Each page is left by its next1 button before next(...) picks up the activity that
        // follows.
        return fillSoil(fillLocation(next(p1, plot_description1_2.class)));
    }

    // ---- tests ----

    @Test
    public void wholeFormFromTheDrawerToItsSavedRow() throws Exception {
        // Unlike fillVegetation, this walk answers yes to injury and bamboo and picks weeds
        // present with "Other", so every follow-up question is answered and reaches the saved row.
        plot_description2 p4 = reachVegetationPage();
        choose(p4, R.id.openDialog1, 0, 2);
        pick(p4, R.id.spinner_2, 1);
        // "yes" reveals the injury picker; its index 1 is saved as "53delimitGirdling".
        click(p4, R.id.yes);
        choose(p4, R.id.openDialog, 1);
        pick(p4, R.id.spinner_q4, 2);
        // BH marks bamboo present: bamboopresence becomes "yes" and the three bamboo spinners must
        // be answered.
        click(p4, R.id.BH);
        pick(p4, R.id.PresenceOfbamboos_ans, 2);
        pick(p4, R.id.q6, 1);
        pick(p4, R.id.q7, 3);
        pick(p4, R.id.q8, 2);
        // Weeds position 2 is "present", which makes the weed-name spinner appear; its position 4
        // is "Other", which in turn shows the free-text field saved as weed_other.
        pick(p4, R.id.q9, 2);
        assertEquals(View.VISIBLE, p4.findViewById(R.id.now).getVisibility());
        pick(p4, R.id.now, 4);
        assertEquals(View.VISIBLE, p4.findViewById(R.id.othe).getVisibility());
        type(p4, R.id.othe, "Mikania");
        click(p4, R.id.ne);
        answer(true);

        plantation pl = next(p4, plantation.class);
        // The counter text numbers the plantation pages: after the first page and answer(true)
        // comes a second page ending "(2)".
        assertTrue(text(pl, R.id.plantationcount).endsWith("(1)"));
        choose(pl, R.id.openDialogdegradation, 1);
        type(pl, R.id.plantationarea, "2.5");
        type(pl, R.id.plantationyear, "2005");
        type(pl, R.id.plantationspacement, "3");
        type(pl, R.id.plantationacd, "45");
        click(pl, R.id.next1);
        answer(true);
        plantation pl2 = next(pl, plantation.class);
        assertTrue(text(pl2, R.id.plantationcount).endsWith("(2)"));
        choose(pl2, R.id.openDialogdegradation, 0, 3);
        type(pl2, R.id.plantationarea, "1");
        type(pl2, R.id.plantationyear, "1998");
        type(pl2, R.id.plantationspacement, "2.5");
        type(pl2, R.id.plantationacd, "60");
        click(pl2, R.id.next1);
        // After the second plantation, answer(false) and then answer(true) lead on to the
        // waterbody page.
        answer(false);
        answer(true);

        waterbody wb = next(pl2, waterbody.class);
        for (int id : new int[]{R.id.spinner_type, R.id.spinner_status, R.id.spinner_season, R.id.spinner_potability}) pick(wb, id, 1);
        click(wb, R.id.next1);
        answer(true);

        degradation dg = next(wb, degradation.class);
        // Degradation indices 1 and 4 are saved as "20,23delimitFire,Illicit Felling": the stored
        // ids are not the indices plus one.
        choose(dg, R.id.openDialogdegradation, 1, 4);
        click(dg, R.id.ne);
        answer(true);

        flora_fauna ff = next(dg, flora_fauna.class);
        // The ticked boxes decide which sections the next page shows: chk1 makes c1 visible while
        // the unticked c2 stays hidden.
        click(ff, R.id.chk1);
        click(ff, R.id.chk5);
        click(ff, R.id.next1);
        flora_fauna2 ff2 = next(ff, flora_fauna2.class);
        assertEquals(View.VISIBLE, ff2.findViewById(R.id.c1).getVisibility());
        assertEquals(View.GONE, ff2.findViewById(R.id.c2).getVisibility());
        // Indices 0 and 3 in the first section are saved as Mammals "29,32delimitLeopard,Sambar",
        // and the comment below goes to Mammals_comment.
        choose(ff2, R.id.openDialogdegradation1, 0, 3);
        choose(ff2, R.id.openDialogdegradation5, 1);
        type(ff2, R.id.chk1et, "pugmarks near stream");
        click(ff2, R.id.next1);

        save_description_form save = next(ff2, save_description_form.class);
        // The form name shown on the save page is the key for the saved row and the name of the
        // exported file.
        String formname = text(save, R.id.textviewsave);
        click(save, R.id.save1);
        MainActivity home = next(save, MainActivity.class);

        SQLiteDatabase db = save.openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM plotdescription WHERE formname=?", new String[]{formname});
        assertTrue(c.moveToFirst());
        // The row's id is what the plantation rows carry in formid.
        String id = c.getString(c.getColumnIndex("id"));
        assertEquals("Ramesh Singh", c.getString(c.getColumnIndex("Name")));
        assertEquals("9876543210", c.getString(c.getColumnIndex("phonenumber")));
        // The designation is not typed on any page of this walk.
        assertEquals("Range Forest Officer", c.getString(c.getColumnIndex("designation")));
        assertEquals("30.3165", c.getString(c.getColumnIndex("latitude")));
        // The state is not picked here; the first page already shows Uttarakhand.
        assertEquals("1delimitUttarakhand", c.getString(c.getColumnIndex("state")));
        assertEquals("1delimitLachhiwala Beat", c.getString(c.getColumnIndex("block")));
        // The picked beat appears in block, while beat holds "0".
        assertEquals("0", c.getString(c.getColumnIndex("beat")));
        assertEquals("2delimitCompartment 2", c.getString(c.getColumnIndex("compartment")));
        assertEquals("3delimitPlot 3", c.getString(c.getColumnIndex("plot")));
        assertEquals("Lachhiwala", c.getString(c.getColumnIndex("village")));
        assertEquals("7delimitReserved Forest", c.getString(c.getColumnIndex("legalstatus")));
        assertEquals("Granite", c.getString(c.getColumnIndex("rocks")));
        assertEquals("30", c.getString(c.getColumnIndex("soildepth")));
        assertEquals("70delimitGentle", c.getString(c.getColumnIndex("slope")));
        assertEquals("1,3", c.getString(c.getColumnIndex("crop")));
        assertEquals("56delimitAdequate", c.getString(c.getColumnIndex("regeneration")));
        assertEquals("53delimitGirdling", c.getString(c.getColumnIndex("injury")));
        assertEquals("49delimitModerate", c.getString(c.getColumnIndex("grazing")));
        assertEquals("yes", c.getString(c.getColumnIndex("bamboopresence")));
        assertEquals("156delimitPresent", c.getString(c.getColumnIndex("presenceOfBamboo")));
        assertEquals("45delimitGood", c.getString(c.getColumnIndex("bambooQuality")));
        assertEquals("43delimitPoor", c.getString(c.getColumnIndex("bambooRegeneration")));
        assertEquals("39delimitPresent", c.getString(c.getColumnIndex("presenceOfGrass")));
        assertEquals("36delimitPresent", c.getString(c.getColumnIndex("presenceOfWeeds")));
        assertEquals("28delimitअन्य - Other", c.getString(c.getColumnIndex("nameofweed")));
        assertEquals("Mikania", c.getString(c.getColumnIndex("weed_other")));
        assertEquals("31delimitPond", c.getString(c.getColumnIndex("waterbodyType")));
        assertEquals("24delimitPotable", c.getString(c.getColumnIndex("waterbodyPotability")));
        assertEquals("20,23delimitFire,Illicit Felling", c.getString(c.getColumnIndex("TypeOfDegradation")));
        assertEquals("29,32delimitLeopard,Sambar", c.getString(c.getColumnIndex("Mammals")));
        assertEquals("pugmarks near stream", c.getString(c.getColumnIndex("Mammals_comment")));
        assertEquals("2delimitTeak (Tectona grandis)", c.getString(c.getColumnIndex("Plants")));
        // Birds was not ticked on the first flora page, so its column is empty.
        assertEquals("", c.getString(c.getColumnIndex("Birds")));
        c.close();

        // The columns are read by position: 1 area, 2 year, 3 species, 5 treegirth; ORDER BY id
        // puts the first plantation page first.
        c = db.rawQuery("SELECT plantationNumber, area, year, species, spacement, treegirth FROM plantation WHERE formid=? ORDER BY id", new String[]{id});
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("2delimitTeak (Tectona grandis)", c.getString(3));
        assertEquals("2.5", c.getString(1));
        assertEquals("45", c.getString(5));
        c.moveToNext();
        assertEquals("1998", c.getString(2));
        // The second page's species indices 0 and 3 become "1,4" with both names.
        assertEquals("1,4delimitSal (Shorea robusta),Banj Oak (Quercus leucotrichophora)", c.getString(3));
        c.close();

        // The export is a JSON file under VANapp on external storage, named after the form.
        File export = new File(Environment.getExternalStorageDirectory(), "VANapp/" + formname);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8));
        // Splitting on the key gives one more piece than its occurrences, so 2 means both
        // plantations were exported.
        assertEquals(2, json.toString().split("plantationNumber").length - 1);
        assertTrue(json.toString().contains("Mikania"));
        // The home page's list now includes the saved form.
        assertTrue(home.ID_ArrayList.contains(formname));
    }

    /**
     * Checks the three location pages: help icons, lockUnlock on their inputs, and refusal until
     * each required answer is valid.
     */
    @Test
    public void locationPagesRefuseMissingAnswersLockAndHelp() {
        plot_description1 p1 = openFromDrawer(signIn(), R.id.form2, plot_description1.class);
        helpIconsWork(p1, 3);
        lockUnlock(p1, R.id.et_q1a, R.id.et_q1b, R.id.fetch_location, R.id.next1);
        assertEquals("Uttarakhand", text(p1, R.id.chooseState));
        refused(p1, R.id.next1, "All Fields Are Mandatory");
        type(p1, R.id.et_q1a, "Ramesh Singh");
        type(p1, R.id.et_q1b, "9876543210");
        refused(p1, R.id.next1, "All Fields Are Mandatory");          // no GPS fix yet
        LocationManager lm = (LocationManager) p1.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, asking for a location shows an alert whose positive button
        // opens the system location settings.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(p1, R.id.fetch_location);                                // location off: the app offers the settings
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings activity starts from posted work, so the looper is run before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", Shadows.shadowOf(p1).getNextStartedActivity().getAction());
        // GPS is turned back on before fillSurveyor, which needs a location reading.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fillSurveyor(p1);
        assertTrue(text(p1, R.id.editTextShowLocation).contains("Latitude: 30.3165"));
        type(p1, R.id.et_q1b, "98765");
        refused(p1, R.id.next1, "All Fields Are Mandatory");
        type(p1, R.id.et_q1a, "R2D2");
        type(p1, R.id.et_q1b, "9876543210");
        refused(p1, R.id.next1, "All Fields Are Mandatory");
        type(p1, R.id.et_q1a, "Ramesh Singh");
        click(p1, R.id.next1);

        plot_description1_2 p2 = next(p1, plot_description1_2.class);
        helpIconsWork(p2, 4);
        lockUnlock(p2, R.id.choose_beat, R.id.et_q4, R.id.plotNum, R.id.spinner_village, R.id.next1);
        assertEquals("Yamuna Circle", text(p2, R.id.spinner_forest_circle));
        // The block chooser stays hidden on this page.
        assertEquals(View.GONE, p2.findViewById(R.id.choose_block).getVisibility());
        refused(p2, R.id.next1, "All Fields Are Mandatory");
        pick(p2, R.id.choose_beat, 3);
        assertEquals(3, ((Spinner) p2.findViewById(R.id.et_q4)).getCount()); // the chosen beat's two compartments
        pick(p2, R.id.et_q4, 1);
        refused(p2, R.id.next1, "All Fields Are Mandatory");          // no plot
        plot_description1_3 p3 = fillLocation(p2);

        // The soil page has nine help icons for its ten locked controls.
        helpIconsWork(p3, 9);
        lockUnlock(p3, R.id.spinner_q7, R.id.spinner_q8, R.id.spinner_q9, R.id.et_q12, R.id.spinner_q13a, R.id.spinner_q15,
                R.id.spinner_q16, R.id.et_q14, R.id.spinner_slope, R.id.next1);
        refused(p3, R.id.next1, "All Fields Are Mandatory");
        type(p3, R.id.et_q12, "Granite");
        type(p3, R.id.et_q14, "0");
        refused(p3, R.id.next1, "All Fields Are Mandatory");          // depth must be above 0
        type(p3, R.id.et_q14, "30");
        refused(p3, R.id.next1, "All Fields Are Mandatory");          // spinners unanswered
        fillSoil(p3);
    }

    /**
     * Checks the vegetation page's menu, help icons and required answers, then declines every
     * section prompt on the way to the save page.
     */
    @Test
    public void vegetationPageChecksItsAnswersAndNoSkipsEverySection() {
        plot_description2 p = reachVegetationPage();
        // Earlier starts are cleared, so the two checks below see only what the menu item started:
        // exactly one form-list activity.
        Shadows.shadowOf(p).clearNextStartedActivities();
        Shadows.shadowOf(p).clickMenuItem(R.id.action_view);          // the view menu opens the form list, nothing else
        assertEquals(ListItemActivity.class.getName(), Shadows.shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertNull(Shadows.shadowOf(p).getNextStartedActivity());
        helpIconsWork(p, 12);
        lockUnlock(p, R.id.openDialog, R.id.openDialog1, R.id.spinner_2, R.id.spinner_q4, R.id.q7, R.id.q8, R.id.q9, R.id.q6,
                R.id.PresenceOfbamboos_ans, R.id.now, R.id.ne);
        refused(p, R.id.ne, "All Fields Are Mandatory");
        fillVegetation(p);
        // the pickers: cancel, or OK with nothing ticked, leave the answer empty
        click(p, R.id.openDialog1);
        // OK with nothing ticked, like cancel, leaves the prompt text and the answer empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Select Answer", text(p, R.id.q1));
        refused(p, R.id.ne, "All Fields Are Mandatory");
        // choose with no indices ticks nothing and leaves "Select Answer".
        choose(p, R.id.openDialog1);
        assertEquals("Select Answer", text(p, R.id.q1));
        choose(p, R.id.openDialog1, 1);
        assertEquals("Teak (Tectona grandis)", text(p, R.id.q1));
        // bamboo present: its three answers are required; "no" hides them again
        click(p, R.id.BH);
        assertEquals(View.VISIBLE, p.findViewById(R.id.abcd).getVisibility());
        refused(p, R.id.ne, "All Fields Are Mandatory");
        click(p, R.id.no1);
        assertEquals(View.GONE, p.findViewById(R.id.abcd).getVisibility());
        // injury seen: which injury is required
        click(p, R.id.yes);
        assertEquals(View.VISIBLE, p.findViewById(R.id.any).getVisibility());
        refused(p, R.id.ne, "All Fields Are Mandatory");
        click(p, R.id.no);
        assertEquals(View.GONE, p.findViewById(R.id.any).getVisibility());
        // weeds present: the weed's name is required, and for "Other" its text
        pick(p, R.id.q9, 3);
        assertEquals(View.VISIBLE, p.findViewById(R.id.now).getVisibility());
        refused(p, R.id.ne, "All Fields Are Mandatory");
        pick(p, R.id.now, 4);
        assertEquals(View.VISIBLE, p.findViewById(R.id.othe).getVisibility());
        refused(p, R.id.ne, "All Fields Are Mandatory");
        pick(p, R.id.now, 1);
        assertEquals(View.GONE, p.findViewById(R.id.othe).getVisibility());
        // Text left in the hidden Other field is not saved: weed_other is stored as "".
        type(p, R.id.othe, "stale");
        pick(p, R.id.q9, 1);                                           // absent: no weed name asked
        assertEquals(View.GONE, p.findViewById(R.id.now).getVisibility());
        // Choosing weeds absent also resets the weed-name spinner to position 0, saved as
        // "delimitSelect Answer".
        assertEquals(0, ((Spinner) p.findViewById(R.id.now)).getSelectedItemPosition());

        // a plantation row left over from an abandoned form
        SQLiteDatabase db = p.openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        // The prompt raised by ne is still open while a row with formid '0' is inserted, and the
        // first "no" deletes every such row.
        click(p, R.id.ne);
        db.execSQL("INSERT INTO plantation(formid, plantationNumber) VALUES('0', 'left over')");
        answer(false);
        Cursor c = db.rawQuery("SELECT * FROM plantation WHERE formid='0'", null);
        assertEquals(0, c.getCount());
        c.close();
        // Three more "no" answers, four in all, skip every section and lead straight to the save
        // page.
        answer(false);
        answer(false);
        answer(false);
        save_description_form save = next(p, save_description_form.class);
        helpIconsWork(save, 2);
        assertEquals("delimitSelect Answer", p.getSharedPreferences("PlotDescription", 0).getString("nameofweed", null));
        assertEquals("", p.getSharedPreferences("PlotDescription", 0).getString("weed_other", null));
        assertEquals("no", p.getSharedPreferences("PlotDescription", 0).getString("bamboopresence", null));
    }

    /** A section page as its prompt opens it, after sign-in (the master data). */
    static <T extends Activity> T open(Class<T> cls, String extra, Object value) {
        // Only Integer and String values become extras; any other value leaves the intent without
        // one.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (value instanceof Integer) intent.putExtra(extra, (Integer) value);
        if (value instanceof String) intent.putExtra(extra, (String) value);
        // setup() runs the activity through create, start and resume, and the looper is then run
        // so posted work finishes before the test looks at the page.
        T page = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Opens each section page on its own with extra "coun" 0 and checks its required answers, then
     * declines prompts until the save page appears.
     */
    @Test
    public void sectionPagesRefuseMissingAnswersAndNoGoesOnToTheSavePage() {
        signIn();
        plantation pl = open(plantation.class, "coun", 0);
        helpIconsWork(pl, 7);
        lockUnlock(pl, R.id.plantationarea, R.id.plantationyear, R.id.plantationspecies, R.id.plantationspacement, R.id.plantationacd, R.id.next1);
        refused(pl, R.id.next1, "All Fields Are Mandatory");
        type(pl, R.id.plantationarea, "2.5");
        type(pl, R.id.plantationyear, "2005");
        type(pl, R.id.plantationspacement, "3");
        type(pl, R.id.plantationacd, "45");
        refused(pl, R.id.next1, "All Fields Are Mandatory");          // no species picked
        choose(pl, R.id.openDialogdegradation, 0);
        // A year of 1850 is refused and the year field shows "Enter Valid Year".
        type(pl, R.id.plantationyear, "1850");
        refused(pl, R.id.next1, "All Fields Are Mandatory");          // year out of range
        assertEquals("Enter Valid Year", ((EditText) pl.findViewById(R.id.plantationyear)).getError().toString());
        type(pl, R.id.plantationyear, "2005");
        click(pl, R.id.next1);
        // With the prompt cancelled, next1 is pressed again; the table then still holds one row
        // with formid '0', now with area "4", so the second save updated it.
        ShadowDialog.getLatestDialog().cancel();                       // prompt dismissed: saving again updates the row
        type(pl, R.id.plantationarea, "4");
        click(pl, R.id.next1);
        Cursor c = pl.openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT area FROM plantation WHERE formid='0'", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("4", c.getString(0));
        c.close();
        // Four "no" answers lead from the plantation page to the save page.
        answer(false);
        answer(false);
        answer(false);
        answer(false);
        next(pl, save_description_form.class);

        waterbody wb = open(waterbody.class, "coun", 0);
        helpIconsWork(wb, 5);
        lockUnlock(wb, R.id.spinner_type, R.id.spinner_status, R.id.spinner_season, R.id.spinner_potability, R.id.next1);
        pick(wb, R.id.spinner_type, 2);
        pick(wb, R.id.spinner_status, 3);
        pick(wb, R.id.spinner_season, 2);
        // Potability is still unanswered, so next is refused.
        refused(wb, R.id.next1, "All Fields Are Mandatory");
        pick(wb, R.id.spinner_potability, 2);
        click(wb, R.id.next1);
        // Status position 3 is stored as "30delimitPolluted".
        assertEquals("30delimitPolluted", wb.getSharedPreferences("PlotDescription", 0).getString("waterbodyStatus", null));
        answer(false);
        answer(false);
        next(wb, save_description_form.class);

        degradation dg = open(degradation.class, "coun", 0);
        helpIconsWork(dg, 1);
        lockUnlock(dg, R.id.openDialogdegradation, R.id.ne);
        refused(dg, R.id.ne, "All Fields Are Mandatory");
        // A picker closed with nothing ticked leaves "Select Answer" in tet.
        choose(dg, R.id.openDialogdegradation);
        assertEquals("Select Answer", text(dg, R.id.tet));
        choose(dg, R.id.openDialogdegradation, 0);
        click(dg, R.id.ne);
        answer(false);
        next(dg, save_description_form.class);

        flora_fauna ff = open(flora_fauna.class, "coun", 0);
        helpIconsWork(ff, 5);
        lockUnlock(ff, R.id.chk1, R.id.chk2, R.id.chk3, R.id.chk4, R.id.chk5, R.id.next1);
        // With no box ticked the page refuses next with its own message.
        refused(ff, R.id.next1, "Please Select any item");
        for (int id : new int[]{R.id.chk2, R.id.chk3, R.id.chk4}) click(ff, id);
        click(ff, R.id.next1);
        flora_fauna2 ff2 = next(ff, flora_fauna2.class);
        // Ticking chk2 to chk4 hides c1 and shows c4.
        assertEquals(View.GONE, ff2.findViewById(R.id.c1).getVisibility());
        assertEquals(View.VISIBLE, ff2.findViewById(R.id.c4).getVisibility());
        choose(ff2, R.id.openDialogdegradation2, 1);
        choose(ff2, R.id.openDialogdegradation3, 0);
        refused(ff2, R.id.next1, "All Fields Are Mandatory");          // amphibians unanswered
        choose(ff2, R.id.openDialogdegradation4, 2);
        click(ff2, R.id.openDialogdegradation3);                       // cancel empties the answer again
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        refused(ff2, R.id.next1, "All Fields Are Mandatory");
        choose(ff2, R.id.openDialogdegradation3, 2);
        click(ff2, R.id.next1);
        next(ff2, save_description_form.class);
        // Index 2 of the third picker is stored as Amphibians and index 1 of the second as Birds.
        assertEquals("43delimitSkittering Frog", ff2.getSharedPreferences("PlotDescription", 0).getString("Amphibians", null));
        assertEquals("35delimitIndian Peafowl", ff2.getSharedPreferences("PlotDescription", 0).getString("Birds", null));
    }

    /**
     * Under the hi qualifier the pages load their Hindi resources, and the stored answer carries
     * the Hindi label.
     */
    @Test
    @Config(qualifiers = "hi")
    public void homeOpensTheFormAndItsVegetationPageDirectlyInHindi() {
        MainActivity main = signIn();
        // The home page's plotDescription1 starts the first page, while plotDescription2 opens the
        // vegetation page directly.
        main.plotDescription1(null);
        assertEquals(plot_description1.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.plotDescription2(null);
        plot_description2 p = next(main, plot_description2.class);
        Spinner weeds = p.findViewById(R.id.q9);
        // Position 1 of the weeds spinner holds the Hindi label, so fillVegetation still chooses
        // absent here.
        assertEquals("अनुपस्थित", weeds.getItemAtPosition(1));
        fillVegetation(p);                                             // weeds "अनुपस्थित": no weed name asked
        assertEquals(View.GONE, p.findViewById(R.id.now).getVisibility());
        click(p, R.id.ne);
        answer(true);
        next(p, plantation.class);
        // The saved value pairs id 35 with the displayed Hindi label, as the English walk stores
        // English labels.
        assertEquals("35delimitअनुपस्थित", p.getSharedPreferences("PlotDescription", 0).getString("presenceOfWeeds", null));
    }
}
