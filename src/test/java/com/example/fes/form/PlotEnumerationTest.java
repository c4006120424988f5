/*
 * Drives the plot enumeration form through Robolectric: the two location pages, the yes/no prompts
 * that chain tree, bamboo and per-direction plant pages, the litter pages, and the save page. It
 * then checks the single `fulldata` row and its detail rows in the `treeForm` database, the JSON
 * export and the unsent list. Pages can also be built directly through `start`, with `coun` 0 and
 * a chosen direction, so that one page can be tested in isolation. Each prompt answer opens the
 * next prompt or page, so answers must come in the order the app asks. Rows written by pages
 * opened outside a full run carry `formid` '0', and the checks rely on that.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.plot_e.PlotEnumration2;
import com.example.fes.form.plot_e.activity_dead_wood_collection;
import com.example.fes.form.plot_e.activity_leaf_litter;
import com.example.fes.form.plot_e.activity_soil_sample;
import com.example.fes.form.plot_e.activity_woody_litter;
import com.example.fes.form.plot_e.bambooData;
import com.example.fes.form.plot_e.climbers;
import com.example.fes.form.plot_e.getDirection;
import com.example.fes.form.plot_e.grasses;
import com.example.fes.form.plot_e.herbData;
import com.example.fes.form.plot_e.saplingData;
import com.example.fes.form.plot_e.saveEnumeration;
import com.example.fes.form.plot_e.seedingdata;
import com.example.fes.form.plot_e.shrubData;
import com.example.fes.form.plot_e.treeData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlotEnumerationTest extends BackendTestBase {
    /**
     * These must match exactly the direction labels the pages pass in the "direction" extra and
     * store in their direction columns, because the tests compare against them as plain strings.
     */
    static final String NE = "North East", SE = "South East", NW = "North West", SW = "South West";
    /**
     * The order matches the `rows` array of expected counts in the whole-job test, index for
     * index; every table is filtered by its `formid` column.
     */
    static final String[] DETAIL_TABLES = {"tree1", "bamboo", "shrub", "Sapling", "Climber", "Herb", "Seedling", "Grass",
            "leaf_litter", "woody_litter", "deadwood", "soil_sample"};
    /**
     * The prompt chain of a direction, in the order it is asked, so an index here names a prompt:
     * 0 is shrub and 5 is grasses, which `noFrom` relies on.
     */
    static final String[] ANY = {"Any shrub?", "Any sapling?", "Any climbers?", "Any herbs?", "Any seeding?", "Any grasses?"};

    // ---- moving through the pages ----

    static <T extends Activity> T start(Class<T> page, String direction) {
        // Skips the earlier pages by building the page directly with `coun` 0 and the given
        // direction, which may be null, as the tree test passes; `setup` takes it through create,
        // start and resume so its views are ready.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("coun", 0).putExtra("direction", direction);
        return Robolectric.buildActivity(page, i).setup().get();
    }

    static void select(Activity a, int id, String label) {
        // Matches by the adapter item's `toString` with exact equality, so the label must include
        // any script and the bracketed Latin name; an absent label fails the test instead of
        // leaving the spinner unchanged.
        Spinner s = a.findViewById(id);
        for (int i = 0; i < s.getCount(); i++) {
            Object item = s.getItemAtPosition(i);
            if (item != null && item.toString().equals(label)) {
                s.setSelection(i);
                // The spinner reports a selection through the main looper, so idling here runs the
                // page's selection listener before the caller's next step reads or sets other
                // fields.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail(label + " is not offered");
    }

    /** Answers the yes/no prompt on screen after checking its question ("Yes" sits on NEGATIVE). */
    static void answer(String question, boolean yes) {
        // Takes the newest dialog as the prompt, so it must be called right after the step that
        // raised it; the question text sits in `R.id.textView`.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(question + " not shown", d.isShowing());
        assertEquals(question, ((TextView) d.findViewById(R.id.textView)).getText().toString());
        answer(yes);
    }

    /** "No" to the chain of plant prompts, from ANY[first] on. */
    static void noFrom(int first) {
        // Each "No" raises the next prompt in `ANY`, so one loop answers the rest of the chain;
        // for example, `noFrom(2)` answers climbers, herbs, seeding and grasses.
        for (int i = first; i < ANY.length; i++) answer(ANY[i], false);
    }

    /** Taps every help icon of the page; each shows its own help text. Returns the texts. */
    static List<String> helps(Activity a) {
        // Besides collecting the texts, this checks that the page has at least one icon, that
        // every text is non-empty, and that no two are equal, by comparing the list size with the
        // size of a set of the same texts.
        List<String> texts = new ArrayList<>();
        tapHelps(a.findViewById(android.R.id.content), texts);
        assertFalse(texts.isEmpty());
        assertEquals(texts.toString(), texts.size(), new HashSet<>(texts).size());
        for (String t : texts) assertFalse(t.isEmpty());
        return texts;
    }

    /**
     * A help icon is recognised as a view with no id that still has a click listener; the walk is
     * depth-first from the content root. Each dialog is read from `R.id.text_dialog` and then
     * dismissed, so the next tap's dialog becomes the latest one.
     */
    private static void tapHelps(View v, List<String> texts) {
        if (v.getId() == View.NO_ID && v.hasOnClickListeners()) {
            v.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            texts.add(((TextView) d.findViewById(R.id.text_dialog)).getText().toString());
            d.dismiss();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapHelps(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    static SQLiteDatabase db(String name) {
        // Uses open-or-create, so a name the app has not written yet yields an empty database
        // instead of an error.
        return RuntimeEnvironment.getApplication().openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /**
     * Builds SQL by plain concatenation: `where` "1" selects every row, and `table` may be a
     * parenthesised subquery, as the climber, herb and seedling check uses. Only the first column
     * is read, through `getString`.
     */
    static List<String> column(String table, String col, String where) {
        List<String> out = new ArrayList<>();
        // Every query reads `treeForm`, the database the enumeration pages write to.
        Cursor c = db("treeForm").rawQuery("SELECT " + col + " FROM " + table + " WHERE " + where, null);
        while (c.moveToNext()) out.add(c.getString(0));
        c.close();
        return out;
    }

    // ---- filling the pages ----

    static void fillTree(treeData p, String species, boolean ntfp) {
        // Fills one tree; "अन्य - Other" also needs a name in `othe`. A girth of 120 passes the
        // limit the tree test shows refusing 20. Choosing NTFP also requires a part from the
        // dialog and a weight. The final tap raises "Add another tree?", which the caller must
        // answer.
        select(p, R.id.trees, species);
        if (species.equals("अन्य - Other")) type(p, R.id.othe, "Kafal");
        type(p, R.id.gbh1, "120");
        type(p, R.id.height1, "15");
        click(p, ntfp ? R.id.yes : R.id.no);
        if (ntfp) {
            choose(p, R.id.openDialogdegradation, 1);
            type(p, R.id.approxweight1, "5");
        }
        type(p, R.id.re, "near stream");
        click(p, R.id.next3);
    }

    static void fillBamboo(bambooData p) {
        select(p, R.id.bamboos, "Male Bamboo (Dendrocalamus strictus)");
        // All four numbers are non-zero, because the bamboo test shows that an empty or zero culm
        // count is refused.
        type(p, R.id.bambooDiameter, "40");
        type(p, R.id.bambooCulms, "12");
        type(p, R.id.bambooGBH, "30");
        type(p, R.id.bambooHeight, "20");
        click(p, R.id.next4);
    }

    static void fillShrub(shrubData p, boolean ntfp) {
        // With NTFP, the part is taken at dialog position 0 and a weight is typed; `good` picks
        // the condition radio before next is tapped.
        select(p, R.id.shrubs, "Lantana (Lantana camara)");
        type(p, R.id.gbhincm, "20");
        type(p, R.id.heightshrub, "150");
        click(p, ntfp ? R.id.yes1 : R.id.no1);
        if (ntfp) {
            choose(p, R.id.openDialogdegradation, 0);
            type(p, R.id.approxweight3, "2");
        }
        click(p, R.id.good);
        click(p, R.id.next5);
    }

    static void fillSapling(saplingData p) {
        select(p, R.id.Saplings, "Teak (Tectona grandis)");
        // The girth of 10 is accepted, while the plant-page test shows 40 refused on this page.
        type(p, R.id.gbhincm, "10");
        type(p, R.id.heightSapling, "120");
        click(p, R.id.avg);
        click(p, R.id.next5);
    }

    static void fillClimber(climbers p) {
        select(p, R.id.climbers, "Giloy (Tinospora cordifolia)");
        // A count of 7 passes; the plant-page test shows 1000 refused.
        type(p, R.id.numberclimber, "7");
        click(p, R.id.next5);
    }

    static void fillHerb(herbData p, boolean ntfp) {
        select(p, R.id.Herbs, "Tulsi (Ocimum tenuiflorum)");
        type(p, R.id.heightHerb, "30");
        type(p, R.id.avg_plot, "12");
        // `BH2` is the NTFP "yes" on this page; it makes a part and a weight required, as the
        // plant-page test shows.
        click(p, ntfp ? R.id.BH2 : R.id.no2);
        if (ntfp) {
            choose(p, R.id.openDialogdegradation, 1);
            type(p, R.id.approxweight3, "3");
        }
        click(p, R.id.next5);
    }

    static void fillSeedling(seedingdata p) {
        select(p, R.id.Seeding, "Sal (Shorea robusta)");
        type(p, R.id.seedingnum, "25");
        type(p, R.id.heightSeedling, "40");
        click(p, R.id.next5);
    }

    static void fillGrass(grasses p, String species, String density) {
        // The grass species spinner has the id `climbers`; the density spinner is required as
        // well, and an "Other" species also needs its name in `othe`.
        select(p, R.id.climbers, species);
        if (species.equals("अन्य - Other")) type(p, R.id.othe, "Munj");
        select(p, R.id.grass_density, density);
        click(p, R.id.next5);
    }

    /** Leaf litter, woody litter, dead wood and soil sample of one direction; back on getDirection. */
    static getDirection fillLitters(Activity from, boolean soil) {
        // The three litter pages share the weight, subsample, sample-number and next ids, so one
        // loop fills them. `from` moves on each pass, so every page is opened from the one before
        // it. Each page gets weight 500, subsample 100 and sample 7.
        for (Class<? extends Activity> page : new Class[]{activity_leaf_litter.class, activity_woody_litter.class, activity_dead_wood_collection.class}) {
            Activity p = next(from, page);
            type(p, R.id.weight, "500");
            type(p, R.id.subsample_weight, "100");
            type(p, R.id.sample_no, "7");
            click(p, R.id.next5);
            from = p;
        }
        activity_soil_sample s = next(from, activity_soil_sample.class);
        // Answering yes shows the sample-number field, which the litter test checks through
        // `R.id.any`; with no, nothing more is typed.
        click(s, soil ? R.id.yes : R.id.no);
        if (soil) type(s, R.id.sample_no, "3");
        click(s, R.id.next5);
        // After the soil page, control always returns to the direction page, which the caller then
        // uses to pick a direction or to reach the save page.
        return next(s, getDirection.class);
    }

    static void chooseDirection(getDirection g, int radio) {
        // A radio must be checked first; tapping next with none shows the "Nothing Selected"
        // toast, as the location test asserts.
        click(g, radio);
        click(g, R.id.nextdirection);
    }

    /** Signs in and fills the two location pages up to the tree prompt. */
    static PlotEnumration2 firstPages() {
        MainActivity main = signIn();
        PlotEnumration p1 = openFromDrawer(main, R.id.form3, PlotEnumration.class);
        // The name, a ten-digit mobile number and a GPS fix are all required; the location test
        // shows a five-digit number, or a missing fix, refused on `next1`.
        type(p1, R.id.et_q1a, "Asha Verma");
        type(p1, R.id.et_q1b, "9876543210");
        gpsFix(p1);
        click(p1, R.id.next1);
        PlotEnumration2 p2 = next(p1, PlotEnumration2.class);
        select(p2, R.id.choose_beat, "Lachhiwala Beat");
        select(p2, R.id.et_q4, "Compartment 1");
        select(p2, R.id.plotNum, "Plot 1");
        type(p2, R.id.spinner_village, "Rampur");
        click(p2, R.id.next1);
        // Returned after `next1` has been tapped, so the "Any tree?" prompt is already showing for
        // the caller to answer.
        return p2;
    }

    // ---- the whole job ----

    @Test
    public void wholeEnumerationIsSavedWithItsDetailRowsExportedAndCountedUnsent() throws Exception {
        PlotEnumration2 p2 = firstPages();
        // Two trees (one NTFP, one "Other"), then two bamboo entries; the bamboo page's final "no"
        // leads to the direction page.
        answer("Any tree?", true);
        treeData t1 = next(p2, treeData.class);
        fillTree(t1, "Sal (Shorea robusta)", true);
        answer("Add another tree?", true);
        treeData t2 = next(t1, treeData.class);
        fillTree(t2, "अन्य - Other", false);
        answer("Add another tree?", false);
        answer("Any bamboo?", true);
        bambooData b1 = next(t2, bambooData.class);
        fillBamboo(b1);
        answer("Add another bamboo?", true);
        bambooData b2 = next(b1, bambooData.class);
        fillBamboo(b2);
        answer("Add another bamboo?", false);
        getDirection g = next(b2, getDirection.class);

        // North East: every plant page, each with a second entry, then its litter pages
        chooseDirection(g, R.id.NorthEast);
        // Choosing a direction starts its plant chain with the shrub prompt; every "Add another"
        // yes opens a fresh page of the same kind from the previous one.
        answer("Any shrub?", true);
        shrubData s1 = next(g, shrubData.class);
        fillShrub(s1, true);
        answer("Add another shrub?", true);
        shrubData s2 = next(s1, shrubData.class);
        fillShrub(s2, false);
        answer("Add another shrub?", false);
        answer("Any sapling?", true);
        saplingData sa1 = next(s2, saplingData.class);
        fillSapling(sa1);
        answer("Add another sapling?", true);
        saplingData sa2 = next(sa1, saplingData.class);
        fillSapling(sa2);
        answer("Add another sapling?", false);
        answer("Any climbers?", true);
        climbers c1 = next(sa2, climbers.class);
        fillClimber(c1);
        answer("Add another climbers?", true);
        climbers c2 = next(c1, climbers.class);
        fillClimber(c2);
        answer("Add another climbers?", false);
        answer("Any herbs?", true);
        herbData h1 = next(c2, herbData.class);
        fillHerb(h1, true);
        answer("Add another herbs?", true);
        herbData h2 = next(h1, herbData.class);
        fillHerb(h2, false);
        answer("Add another herbs?", false);
        answer("Any seeding?", true);
        seedingdata se1 = next(h2, seedingdata.class);
        fillSeedling(se1);
        answer("Add another seeding?", true);
        seedingdata se2 = next(se1, seedingdata.class);
        fillSeedling(se2);
        answer("Add another seeding?", false);
        answer("Any grasses?", true);
        grasses gr1 = next(se2, grasses.class);
        fillGrass(gr1, "Kans (Saccharum spontaneum)", "Dense");
        answer("Add another grass?", true);
        grasses gr2 = next(gr1, grasses.class);
        fillGrass(gr2, "अन्य - Other", "Sparse");
        answer("Add another grass?", false);
        // North East is followed by its litter pages; back on the direction page, its radio is
        // disabled as finished.
        g = fillLitters(gr2, true);
        assertFalse(g.findViewById(R.id.NorthEast).isEnabled());

        // South East: "no" to every prompt of the direction page
        chooseDirection(g, R.id.SouthEast);
        // With every answer no, South East returns straight to the direction page; it has no
        // litter pages, unlike North East.
        noFrom(0);
        g = next(g, getDirection.class);

        // North West: one shrub, then "no" to the rest of the shrub page's prompts
        chooseDirection(g, R.id.NorthWest);
        answer("Any shrub?", true);
        shrubData s3 = next(g, shrubData.class);
        fillShrub(s3, false);
        answer("Add another shrub?", false);
        // The shrub prompt has already been answered, so the chain resumes at index 1, the sapling
        // prompt.
        noFrom(1);
        g = next(s3, getDirection.class);
        // Three directions are finished, so only South West is still enabled.
        for (int id : new int[]{R.id.NorthEast, R.id.SouthEast, R.id.NorthWest}) assertFalse(g.findViewById(id).isEnabled());
        assertTrue(g.findViewById(R.id.SouthWest).isEnabled());

        // South West, the fourth: one sapling, "no" to the rest; its litter pages; then the save page
        chooseDirection(g, R.id.SouthWest);
        // As the fourth direction, South West gets litter pages after its chain, and the direction
        // page then leads to the save page instead of another choice.
        answer("Any shrub?", false);
        answer("Any sapling?", true);
        saplingData sa3 = next(g, saplingData.class);
        fillSapling(sa3);
        answer("Add another sapling?", false);
        noFrom(2);
        g = fillLitters(sa3, false);
        saveEnumeration save = next(g, saveEnumeration.class);
        // The form name shown here is the key for the export file name and for the unsent list,
        // and it must equal the stored `formname`.
        String formname = ((TextView) save.findViewById(R.id.textview1)).getText().toString();
        click(save, R.id.save1);
        MainActivity main = next(save, MainActivity.class);

        Cursor row = db("treeForm").rawQuery("SELECT * FROM fulldata", null);
        // The entire job yields exactly one `fulldata` row; its `id` is the `formid` of every
        // detail row.
        assertEquals(1, row.getCount());
        row.moveToFirst();
        String id = row.getString(row.getColumnIndex("id"));
        assertEquals("Asha Verma", row.getString(row.getColumnIndex("surveyor")));
        assertEquals("9876543210", row.getString(row.getColumnIndex("mobile")));
        assertEquals("30.3165", row.getString(row.getColumnIndex("latitude")));
        // Block, compartment and plot are stored as a numeric prefix joined to the spinner label
        // by "delimit", while village keeps the typed text unchanged.
        assertEquals("1delimitLachhiwala Beat", row.getString(row.getColumnIndex("block")));
        assertEquals("1delimitCompartment 1", row.getString(row.getColumnIndex("compartment")));
        assertEquals("1delimitPlot 1", row.getString(row.getColumnIndex("plot")));
        assertEquals("Rampur", row.getString(row.getColumnIndex("village")));
        assertEquals("0", row.getString(row.getColumnIndex("beat")));
        assertEquals(formname, row.getString(row.getColumnIndex("formname")));
        row.close();
        // Worked from the run: two trees, two bamboo, shrubs 3 (two North East, one North West),
        // saplings 3 (two North East, one South West), two each of climber, herb, seedling and
        // grass, litter pages twice (North East and South West), and soil once, because South West
        // answered no.
        int[] rows = {2, 2, 3, 3, 2, 2, 2, 2, 2, 2, 2, 1};
        for (int i = 0; i < DETAIL_TABLES.length; i++) {
            assertEquals(DETAIL_TABLES[i], rows[i], column(DETAIL_TABLES[i], "id", "formid=" + id).size());
            // No detail row may carry any other `formid`, so every row of the run, including those
            // written before the save, ends up keyed to the saved form.
            assertEquals(DETAIL_TABLES[i], 0, column(DETAIL_TABLES[i], "id", "formid<>" + id).size());
        }
        // Only the NTFP tree has a part stored, prefixed like the spinner values; the second tree
        // answered no.
        assertEquals("[2delimitLeaf, null]", column("tree1", "ntfp", "1").toString());
        assertEquals("[Kafal]", column("tree1", "othername", "treename='5delimitअन्य - Other'").toString());
        // Shrub directions are stored as plain labels, without the numeric prefix used for
        // species.
        assertEquals("[North East, North East, North West]", column("shrub", "shrubdatadirection", "1").toString());
        assertEquals("[19delimitKans (Saccharum spontaneum), 21delimitअन्य - Other]", column("Grass", "Grasslocalname", "1").toString());
        assertEquals("[158delimitDense, 160delimitSparse]", column("Grass", "Grassdensity", "1").toString());
        // Litter rows exist only for North East and South West: the first direction and the
        // fourth.
        assertEquals("[North East, South West]", column("leaf_litter", "direction", "1").toString());
        assertEquals("[North East]", column("soil_sample", "direction", "1").toString());

        // The export is a JSON file named after the form in the `VANapp` folder of external
        // storage. It must contain the surveyor and both typed "Other" names, the tree's and the
        // grass's.
        File export = new File(Environment.getExternalStorageDirectory() + "/VANapp/" + formname);
        assertTrue(export.exists());
        String json = new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8);
        assertTrue(json.contains("Asha Verma") && json.contains("Kafal") && json.contains("Munj"));
        // The saved form is listed in the main page's `ID_ArrayList`, which the test name counts
        // as unsent.
        assertTrue(main.ID_ArrayList.contains(formname));
    }

    // ---- checks and branches ----

    @Test
    public void locationPagesRefuseMissingAnswersAndDirectionsAreStoredOnlyWhenFinished() {
        MainActivity main = signIn();
        PlotEnumration p1 = openFromDrawer(main, R.id.form3, PlotEnumration.class);
        // The first page has three help icons, each with its own distinct text.
        assertEquals(3, helps(p1).size());
        lockUnlock(p1, R.id.et_q1a, R.id.et_q1b, R.id.fetch_location, R.id.next1);
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1a, "Asha Verma");
        type(p1, R.id.et_q1b, "98765");
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1b, "9876543210");
        // Name and mobile are now valid, so the refusal can only come from the missing location
        // fix.
        refused(p1, R.id.next1); // no location fix yet

        // Built without an intent, so this page is tested apart from the first one.
        PlotEnumration2 p2 = Robolectric.buildActivity(PlotEnumration2.class).setup().get();
        assertEquals("Yamuna Circle", ((TextView) p2.findViewById(R.id.spinner_forest_circle)).getText().toString());
        assertEquals(4, helps(p2).size());
        lockUnlock(p2, R.id.choose_beat, R.id.et_q4, R.id.plotNum, R.id.spinner_village, R.id.next1);
        refused(p2, R.id.next1);
        select(p2, R.id.choose_beat, "Doiwala Beat");
        select(p2, R.id.et_q4, "Compartment 3");
        refused(p2, R.id.next1); // no plot
        select(p2, R.id.plotNum, "Plot 5");
        click(p2, R.id.next1);
        // Tapping next with all three spinners set stores the block, prefixed, in the
        // "PlotEnumeration" preferences.
        assertEquals("2delimitDoiwala Beat", p2.getSharedPreferences("PlotEnumeration", 0).getString("block", ""));
        answer("Any tree?", false);
        answer("Any bamboo?", false);
        getDirection g = next(p2, getDirection.class);
        assertEquals(6, helps(g).size());
        // Clearing earlier toasts makes sure the toast read next comes from this tap.
        ShadowToast.reset();
        click(g, R.id.nextdirection);
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());

        // an empty direction that crossed a process boundary is not stored
        Intent empty = new Intent(main, getDirection.class).putExtra("direction", new String(""));
        // Setting up the direction page with an empty direction extra must leave
        // `selecteddirection` without rows.
        Robolectric.buildActivity(getDirection.class, empty).setup();
        assertEquals(0, column("selecteddirection", "id", "1").size());
        // three finished directions; a fourth, North East, with "no" to every prompt still gets its litter pages
        for (String d : new String[]{SE, NW, SW}) g = start(getDirection.class, d);
        assertTrue(g.findViewById(R.id.NorthEast).isEnabled());
        assertFalse(g.findViewById(R.id.SouthWest).isEnabled());
        chooseDirection(g, R.id.NorthEast);
        noFrom(0);
        // Even with every answer no, North East as the fourth direction passes through the litter
        // pages to the save page. Its deadwood row keeps `formid` '0', because nothing has been
        // saved.
        next(fillLitters(g, false), saveEnumeration.class);
        assertEquals("[North East]", column("deadwood", "direction", "formid='0'").toString());
    }

    @Test
    public void treeAndBambooPagesCheckTheirAnswersAndNtfpIsDroppedWhenAnsweredNo() {
        signIn();
        treeData t = start(treeData.class, null);
        // With `coun` 0, the heading reads "Tree 1".
        assertEquals("Tree 1", ((TextView) t.findViewById(R.id.addtree)).getText().toString());
        assertEquals(9, helps(t).size());
        lockUnlock(t, R.id.gbh1, R.id.height1, R.id.approxweight1, R.id.re, R.id.yes, R.id.no, R.id.trees, R.id.next3);
        refused(t, R.id.next3);
        select(t, R.id.trees, "अन्य - Other");
        type(t, R.id.gbh1, "20");
        type(t, R.id.height1, "15");
        click(t, R.id.yes);
        refused(t, R.id.next3); // girth under 31, no other name, no part, no weight
        type(t, R.id.gbh1, "120");
        type(t, R.id.othe, "Kafal");
        refused(t, R.id.next3);
        choose(t, R.id.openDialogdegradation, 2);
        refused(t, R.id.next3);
        type(t, R.id.approxweight1, "4");
        // Switching to no after a part and weight were entered discards them, so the row is still
        // accepted.
        click(t, R.id.no); // the answer changes: part and weight are not kept
        click(t, R.id.next3);
        answer("Add another tree?", false);
        // The concatenation came back non-null, so `ntfp` holds the text "null" rather than SQL
        // NULL (which would have made the whole value NULL), and `approx` is empty.
        assertEquals("[null|]", column("tree1", "ntfp || '|' || approx", "formid='0'").toString());
        answer("Any bamboo?", true);

        bambooData b = next(t, bambooData.class);
        assertEquals(6, helps(b).size());
        lockUnlock(b, R.id.bambooDiameter, R.id.bambooCulms, R.id.bambooGBH, R.id.bambooHeight, R.id.bamboos, R.id.next4);
        refused(b, R.id.next4);
        fillBamboo(b);
        // A count typed and then cleared is refused just like one never typed; zero is refused
        // too.
        type(b, R.id.bambooCulms, "");                                // a count typed and cleared again
        refused(b, R.id.next4);
        type(b, R.id.bambooCulms, "0");
        refused(b, R.id.next4);
        type(b, R.id.bambooCulms, "12");
        select(b, R.id.bamboos, "अन्य - Other");
        refused(b, R.id.next4);
        type(b, R.id.othe, "Ringal");
        click(b, R.id.next4);
        answer("Add another bamboo?", false);
        // A bamboo "Other" stores the prefixed spinner label and the typed name side by side.
        assertEquals("[24delimitअन्य - Other|Ringal]", column("bamboo", "bambooName || '|' || othername", "1").toString());
        next(b, getDirection.class);
    }

    @Test
    public void plantPagesRefuseMissingOrInvalidAnswersAndLockTheirInputs() {
        signIn();
        // Building the first page starts a new form before the plant pages are opened directly.
        Robolectric.buildActivity(PlotEnumration.class).setup();
        shrubData s = start(shrubData.class, SE);
        assertEquals(14, helps(s).size());
        lockUnlock(s, R.id.shrubs, R.id.gbhincm, R.id.heightshrub, R.id.approxweight3, R.id.re2, R.id.yes1, R.id.no1, R.id.next5);
        refused(s, R.id.next5);
        fillShrub(s, true);
        // the valid shrub was saved; a girth of 0 is refused on the next entry
        shrubData s2 = start(shrubData.class, SE);
        type(s2, R.id.gbhincm, "0");
        refused(s2, R.id.next5);

        saplingData sa = start(saplingData.class, SE);
        assertEquals(10, helps(sa).size());
        lockUnlock(sa, R.id.Saplings, R.id.gbhincm, R.id.heightSapling, R.id.re2, R.id.Poor, R.id.avg, R.id.good, R.id.next5);
        fillSapling(sa);
        sa = start(saplingData.class, SE);
        // A girth of 40 is refused on the sapling page, while 10 passes in `fillSapling`.
        type(sa, R.id.gbhincm, "40");
        refused(sa, R.id.next5);

        climbers c = start(climbers.class, SE);
        assertEquals(6, helps(c).size());
        lockUnlock(c, R.id.climbers, R.id.numberclimber, R.id.next5);
        refused(c, R.id.next5);
        select(c, R.id.climbers, "Mahul (Bauhinia vahlii)");
        // A count of 1000 is refused even with a species chosen.
        type(c, R.id.numberclimber, "1000");
        refused(c, R.id.next5);

        herbData h = start(herbData.class, SE);
        assertEquals(10, helps(h).size());
        lockUnlock(h, R.id.Herbs, R.id.heightHerb, R.id.approxweight3, R.id.re2, R.id.avg_plot, R.id.BH2, R.id.no2, R.id.next5);
        refused(h, R.id.next5);
        select(h, R.id.Herbs, "Brahmi (Centella asiatica)");
        type(h, R.id.heightHerb, "30");
        type(h, R.id.avg_plot, "12");
        click(h, R.id.BH2);
        refused(h, R.id.next5); // NTFP without part and weight

        seedingdata se = start(seedingdata.class, SE);
        assertEquals(6, helps(se).size());
        lockUnlock(se, R.id.Seeding, R.id.seedingnum, R.id.heightSeedling, R.id.re, R.id.next5);
        refused(se, R.id.next5);
        select(se, R.id.Seeding, "अन्य - Other");
        type(se, R.id.heightSeedling, "40");
        refused(se, R.id.next5); // no other name

        grasses g = start(grasses.class, SE);
        assertEquals(5, helps(g).size());
        lockUnlock(g, R.id.climbers, R.id.grass_density, R.id.next5);
        refused(g, R.id.next5);
        select(g, R.id.climbers, "Doob (Cynodon dactylon)");
        refused(g, R.id.next5); // no density
        select(g, R.id.climbers, "अन्य - Other");
        type(g, R.id.othe, "Munj");
        refused(g, R.id.next5);
        select(g, R.id.grass_density, "Moderate");
        click(g, R.id.next5);
        answer("Add another grass?", false);
        // Each grass column keeps its own prefix; the typed "Other" name goes unprefixed into
        // `othername`.
        assertEquals("[21delimitअन्य - Other|159delimitModerate|Munj]", column("Grass", "Grasslocalname || '|' || Grassdensity || '|' || othername", "1").toString());
        // For South East, the grass page's last no leads back to the direction page and passes the
        // direction on.
        assertEquals(SE, next(g, getDirection.class).getIntent().getStringExtra("direction"));
    }

    @Test
    public void eachPlantPageSendsItsLastNoOnByDirection() {
        signIn();
        Robolectric.buildActivity(PlotEnumration.class).setup(); // a new form: no direction finished yet
        // The page that follows the last "no" depends on the direction: South East and North West
        // return to the direction page, while North East, being the first direction, goes to the
        // leaf litter page.
        climbers c = start(climbers.class, SE);
        fillClimber(c);
        answer("Add another climbers?", false);
        // Index 3 is the herb prompt, the next one in the chain after climbers; the herb and
        // seedling cases below resume at 4 and 5 in the same way.
        noFrom(3);
        assertEquals(SE, next(c, getDirection.class).getIntent().getStringExtra("direction"));

        herbData h = start(herbData.class, NE);
        fillHerb(h, false);
        answer("Add another herbs?", false);
        noFrom(4);
        assertEquals(NE, next(h, activity_leaf_litter.class).getIntent().getStringExtra("direction"));

        seedingdata se = start(seedingdata.class, NW);
        fillSeedling(se);
        answer("Add another seeding?", false);
        noFrom(5);
        assertEquals(NW, next(se, getDirection.class).getIntent().getStringExtra("direction"));
        // The subquery merges the number and direction columns of three tables under the names `n`
        // and `d`, so one `column` call reads them all; each number carries the label as the page
        // stored it.
        assertEquals("[Climber 1|South East, Her 1|North East, Seedling 1|North West]", column(
                "(SELECT Climbernum n, Climberdatadirection d FROM Climber UNION ALL SELECT Herbnum, Herbdatadirection FROM Herb"
                        + " UNION ALL SELECT Seedlingnum, Seedlingdatadirection FROM Seedling)", "n || '|' || d", "1").toString());
    }

    @Test
    public void litterPagesLockShowTheirHelpAndAnAbandonedFormsRowsAreCleared() {
        MainActivity main = signIn();
        // The litter pages are started directly with North East and, on next, each saves a row
        // even when nothing was typed, as the count of one row per table below shows.
        Activity[] pages = {start(activity_leaf_litter.class, NE), start(activity_woody_litter.class, NE), start(activity_dead_wood_collection.class, NE)};
        for (Activity p : pages) {
            assertEquals(4, helps(p).size());
            lockUnlock(p, R.id.weight, R.id.subsample_weight, R.id.sample_no, R.id.re, R.id.next5);
            click(p, R.id.next5);
        }
        activity_soil_sample s = start(activity_soil_sample.class, NE);
        List<String> help = helps(s);
        assertTrue(help.toString(), help.contains("Help: Soil sample remarks"));
        lockUnlock(s, R.id.sample_no, R.id.re, R.id.next5);
        click(s, R.id.yes);
        // Answering yes on the soil page reveals the sample-number section.
        assertEquals(View.VISIBLE, s.findViewById(R.id.any).getVisibility());
        click(s, R.id.next5);
        String[] litters = {"leaf_litter", "woody_litter", "deadwood", "soil_sample"};
        for (String t : litters) assertEquals(t, 1, column(t, "id", "formid='0'").size());
        // the surveyor starts a new form: the abandoned one's rows are gone
        openFromDrawer(main, R.id.form3, PlotEnumration.class);
        for (String t : litters) assertEquals(t, 0, column(t, "id", "formid='0'").size());
    }
}
