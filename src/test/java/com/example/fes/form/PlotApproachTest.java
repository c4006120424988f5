/*
 * Walks the Plot Approach form page by page under Robolectric, from the drawer to the save page.
 * It then reads the saved row, the species rows linked to it and the JSON export. Answers to the
 * yes/no prompts between pages decide which pages follow, and the tests cover both the long path
 * and the skipping path. The later tests build single pages directly from intents to check each
 * page's refusals, lock and unlock, and help texts. The static helpers fill the first two pages,
 * fill one species page, collect help dialog texts and read single query results.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fes.form.plot_a.flora_fauna_approach2_pa5;
import com.example.fes.form.plot_a.flora_fauna_approach_pa4;
import com.example.fes.form.plot_a.plant_species_pa6;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_a.plot_approach_2;
import com.example.fes.form.plot_a.plot_approach_3;
import com.example.fes.form.plot_a.plot_approach_general_pa7;
import com.example.fes.form.plot_a.save_approach;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlotApproachTest extends BackendTestBase {

    /**
     * Adds v before its children, depth first, so help meets the icons in the order they sit in
     * the layout.
     */
    static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    /** Taps every help icon under root and returns the texts of the dialogs they opened, closing each. */
    static List<String> help(View root) {
        List<View> all = new ArrayList<>();
        views(root, all);
        List<String> shown = new ArrayList<>();
        for (View v : all) {
            // Help icons are taken to be the clickable ImageViews; floating action buttons are
            // clickable images as well, so they are skipped.
            if (!(v instanceof ImageView) || v instanceof FloatingActionButton || !v.hasOnClickListeners()) continue;
            v.performClick();
            // Each tap must open a dialog. Its text is recorded, and its yes button must close it
            // before the next icon is tapped.
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            shown.add(((TextView) d.findViewById(R.id.text_dialog)).getText().toString());
            d.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(d.isShowing());
        }
        return shown;
    }

    /**
     * Resolves the ids in the order given, so comparing the result with help checks both the texts
     * and their order on screen.
     */
    static List<String> strings(Context c, int... ids) {
        List<String> s = new ArrayList<>();
        for (int id : ids) s.add(c.getString(id));
        return s;
    }

    /**
     * Fills a name, a ten-digit phone and a GPS fix on page one, then the beat, the compartment
     * and the village on page two. The first main test shows how these picks end up in the row.
     */
    static plot_approach_3 toThirdPage(plot_approach_1 p1) {
        type(p1, R.id.et_q1a, "Asha Verma");
        type(p1, R.id.et_q1b, "9876543210");
        gpsFix(p1);
        click(p1, R.id.next1);
        plot_approach_2 p2 = next(p1, plot_approach_2.class);
        pick(p2, R.id.choose_beat, 2);
        pick(p2, R.id.et_q4, 1);
        type(p2, R.id.spinner_village, "Doiwala");
        click(p2, R.id.next1);
        return next(p2, plot_approach_3.class);
    }

    /**
     * other is typed into othe only when given; the page demands it when the Other species is
     * picked. The final tap on next raises the another-species prompt.
     */
    static void species(plant_species_pa6 p, int habit, int species, String other) {
        pick(p, R.id.habitofspecies, habit);
        pick(p, R.id.speciesName, species);
        if (other != null) type(p, R.id.othe, other);
        pick(p, R.id.density, 1);
        pick(p, R.id.quality, 1);
        pick(p, R.id.regeneration, 2);
        click(p, R.id.yes);
        click(p, R.id.no1);
        type(p, R.id.species_remarket, "near the stream");
        click(p, R.id.next1);
    }

    /**
     * Asserts exactly one result row and returns its first column as text, so a count query gives
     * back the string "0" when nothing matches.
     */
    static String only(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        String v = c.getString(0);
        c.close();
        return v;
    }

    @Test
    public void plotApproachIsFilledFromTheDrawerToTheSavePage() throws Exception {
        MainActivity main = signIn();
        plot_approach_3 p3 = toThirdPage(openFromDrawer(main, R.id.form1, plot_approach_1.class));
        pick(p3, R.id.spinner_q9, 2);
        pick(p3, R.id.spinner_slope, 3);
        click(p3, R.id.yes);
        // Items 1 and 3 of the degradation dialog show as "Fire,Grazing"; the row later stores the
        // same labels after a number list and the word delimit.
        choose(p3, R.id.openDialogdegradation, 1, 3);
        assertEquals("Fire,Grazing", ((TextView) p3.findViewById(R.id.tet)).getText().toString());
        click(p3, R.id.next1);
        // Yes to the prompt after the third page leads to the fauna checklist page; No on both
        // prompts skips ahead, as the second test shows.
        answer(true);
        flora_fauna_approach_pa4 p4 = next(p3, flora_fauna_approach_pa4.class);
        // The boxes checked here decide which groups the next page asks about; c5 is visible there
        // as a result.
        click(p4, R.id.chk1);
        click(p4, R.id.chk5);
        click(p4, R.id.next1);
        flora_fauna_approach2_pa5 p5 = next(p4, flora_fauna_approach2_pa5.class);
        assertEquals(View.VISIBLE, p5.findViewById(R.id.c5).getVisibility());
        choose(p5, R.id.openDialogdegradation1, 0, 2);
        type(p5, R.id.chk1et, "tracks at dawn");
        click(p5, R.id.next1);
        answer(true);
        plant_species_pa6 p6 = next(p5, plant_species_pa6.class);
        // The species page numbers itself: the label reads (1) the first time and (2) after Yes to
        // another species.
        assertEquals("Species info (1)", ((TextView) p6.findViewById(R.id.plantspeciescount)).getText().toString());
        species(p6, 1, 2, null);
        answer(true);
        plant_species_pa6 again = next(p6, plant_species_pa6.class);
        assertEquals("Species info (2)", ((TextView) again.findViewById(R.id.plantspeciescount)).getText().toString());
        species(again, 1, 5, "Kachnar");
        answer(false);
        plot_approach_general_pa7 p7 = next(again, plot_approach_general_pa7.class);
        click(p7, R.id.yes);
        click(p7, R.id.no1);
        type(p7, R.id.remark, "lopping seen");
        click(p7, R.id.next1);
        save_approach save = next(p7, save_approach.class);
        String formname = ((TextView) save.findViewById(R.id.textviewsave)).getText().toString();
        click(save, R.id.save1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        SQLiteDatabase db = save.openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        Cursor row = db.rawQuery("SELECT * FROM plotapproach WHERE formname=?", new String[]{formname});
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Spinner answers are stored as a leading number, the word delimit and then the label, and
        // multi-choice answers keep comma lists on both sides of delimit. Typed text and the
        // yes/no answers are stored plainly; on this path Birds is an empty string.
        String[][] expected = {{"name", "Asha Verma"}, {"phonenumber", "9876543210"}, {"state", "1delimitUttarakhand"},
                {"district", "1delimitDehradun"}, {"latitude", "30.3165"}, {"longitude", "78.0322"}, {"circle", "1delimitYamuna Circle"},
                {"division", "1delimitDehradun Division"}, {"range", "1delimitLachhiwala Range"}, {"block", "2delimitDoiwala Beat"},
                {"beat", "0"}, {"village", "Doiwala"}, {"compartment", "3delimitCompartment 3"}, {"generalTopography", "16delimitHill Top"},
                {"Slope", "72delimitSteep"}, {"typeofdegradation", "20,22delimitFire,Grazing"}, {"Mammals", "29,31delimitLeopard,Wild Boar"},
                {"Mammals_comment", "tracks at dawn"}, {"Birds", ""}, {"fuel", "Yes"}, {"fodder", "No"}, {"remark", "lopping seen"}};
        // The column name is the assert message, so a failure names the column that differs.
        for (String[] e : expected) assertEquals(e[0], e[1], row.getString(row.getColumnIndex(e[0])));
        String id = row.getString(row.getColumnIndex("id"));
        row.close();

        // Species rows point at their form through formid, which is the saved plotapproach row's
        // id; ORDER BY id keeps them in entry order.
        Cursor plants = db.rawQuery("SELECT Speicesinfo, Speicesname, habit, density, quality, regeneration, ntfp, invasive, species_other, sps_remarks"
                + " FROM plantspecies WHERE formid=? ORDER BY id", new String[]{id});
        assertEquals(2, plants.getCount());
        plants.moveToFirst();
        assertEquals(Arrays.asList("Species info (1)", "2delimitTeak (Tectona grandis)", "106delimitTree", "158delimitDense", "45delimitGood",
                "42delimitAverage", "Yes", "No", "", "near the stream"), rowOf(plants));
        plants.moveToNext();
        // Column 8 is species_other: picking the Other species stores its label followed by a
        // second delimit and the typed name.
        assertEquals("5delimitअन्य - OtherdelimitKachnar", plants.getString(8));
        plants.close();
        // No row still carries formid '0', so both species rows were attached to the saved form's
        // id.
        assertEquals("0", only(db, "SELECT count(*) FROM plantspecies WHERE formid='0'"));

        // The export is a file named after the form under VANapp in external storage. Its Plot
        // Approach array carries the same id, and its Plant Species array holds both species.
        File export = new File(Environment.getExternalStorageDirectory() + "/VANapp/" + formname);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8));
        assertEquals(id, json.getJSONArray("Plot Approach").getJSONObject(0).getString("id"));
        assertEquals(2, json.getJSONArray("Plant Species").length());

        // After saving, the main screen opens counting one form, with this form name in its list.
        MainActivity home = next(save, MainActivity.class);
        assertEquals(1, home.count);
        assertTrue(home.ID_ArrayList.contains(formname));
    }

    /**
     * Reads every column of the cursor's current row as text, in the query's column order.
     */
    static List<String> rowOf(Cursor c) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < c.getColumnCount(); i++) l.add(c.getString(i));
        return l;
    }

    @Test
    public void noAnswersSkipTheSightingsAndSpeciesPages() {
        MainActivity main = signIn();
        plot_approach_3 p3 = toThirdPage(openFromDrawer(main, R.id.form1, plot_approach_1.class));
        pick(p3, R.id.spinner_q9, 1);
        pick(p3, R.id.spinner_slope, 1);
        // Yes opens the degradation section any and No closes it again; with No, typeofdegradation
        // is stored as an empty string.
        click(p3, R.id.yes);
        assertEquals(View.VISIBLE, p3.findViewById(R.id.any).getVisibility());
        click(p3, R.id.no);
        assertEquals(View.GONE, p3.findViewById(R.id.any).getVisibility());
        click(p3, R.id.next1);
        // No to both prompts skips the fauna, sightings and species pages and goes straight to the
        // general page.
        answer(false);
        answer(false);
        plot_approach_general_pa7 p7 = next(p3, plot_approach_general_pa7.class);
        click(p7, R.id.no);
        click(p7, R.id.yes1);
        click(p7, R.id.next1);
        save_approach save = next(p7, save_approach.class);
        click(save, R.id.save1);
        SQLiteDatabase db = save.openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        Cursor row = db.rawQuery("SELECT typeofdegradation, Mammals, Birds, Reptiles, Amphibians, fuel, fodder FROM plotapproach", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Groups never recorded are stored as No Data, and fuel and fodder follow the no and yes1
        // taps.
        assertEquals(Arrays.asList("", "No Data", "No Data", "No Data", "No Data", "No", "Yes"), rowOf(row));
        row.close();
        assertEquals("0", only(db, "SELECT count(*) FROM plantspecies"));

        // Sightings recorded, then no plant species: the sightings page goes straight to the general page.
        flora_fauna_approach2_pa5 p5 = Robolectric.buildActivity(flora_fauna_approach2_pa5.class,
                new Intent().putExtra("stringcheckeditems", "Birds,Reptiles,Amphibians")).setup().get();
        // The page is built directly with the checked groups in its intent, so it asks about
        // birds, reptiles and amphibians only.
        choose(p5, R.id.openDialogdegradation2, 1);
        choose(p5, R.id.openDialogdegradation3, 0);
        choose(p5, R.id.openDialogdegradation4, 2);
        assertEquals("Skittering Frog", ((TextView) p5.findViewById(R.id.chk4mul)).getText().toString());
        click(p5, R.id.next1);
        answer(false);
        next(p5, plot_approach_general_pa7.class);
        // The page keeps its answers in the PlotApproach preferences as number, delimit, label;
        // index 1 after the split is the label.
        assertEquals("Indian Peafowl", p5.getSharedPreferences("PlotApproach", 0).getString("Birds", "").split("delimit")[1]);
    }

    @Test
    public void everyPageRefusesMissingAnswers() {
        MainActivity main = signIn();
        plot_approach_1 p1 = openFromDrawer(main, R.id.form1, plot_approach_1.class);
        // A blank page is refused. So is a five-digit phone, and so is a blank name once the phone
        // has ten digits.
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1a, "Asha Verma");
        type(p1, R.id.et_q1b, "98765");
        gpsFix(p1);
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1b, "9876543210");
        type(p1, R.id.et_q1a, "");
        refused(p1, R.id.next1);

        // Later pages are built without extras here, so each refusal below comes from that page's
        // own checks.
        plot_approach_2 p2 = Robolectric.buildActivity(plot_approach_2.class).setup().get();
        refused(p2, R.id.next1);
        pick(p2, R.id.choose_beat, 1);
        refused(p2, R.id.next1);

        plot_approach_3 p3 = Robolectric.buildActivity(plot_approach_3.class).setup().get();
        refused(p3, R.id.next1);
        pick(p3, R.id.spinner_q9, 1);
        pick(p3, R.id.spinner_slope, 1);
        refused(p3, R.id.next1);
        click(p3, R.id.yes);
        refused(p3, R.id.next1);
        // Closing the degradation dialog with nothing picked leaves the placeholder text, which
        // still counts as no answer.
        choose(p3, R.id.openDialogdegradation);
        assertEquals("Select Answer", ((TextView) p3.findViewById(R.id.tet)).getText().toString());
        refused(p3, R.id.next1);

        flora_fauna_approach_pa4 p4 = Robolectric.buildActivity(flora_fauna_approach_pa4.class, new Intent().putExtra("coun", 0)).setup().get();
        // With no group checked, the refusal is checked against this message.
        refused(p4, R.id.next1, "Please Select any item");

        flora_fauna_approach2_pa5 p5 = Robolectric.buildActivity(flora_fauna_approach2_pa5.class,
                new Intent().putExtra("stringcheckeditems", "Mammals,Plants")).setup().get();
        // With Mammals listed, the page needs a mammal pick, and an empty pick from the dialog is
        // still refused.
        refused(p5, R.id.next1);
        choose(p5, R.id.openDialogdegradation1);
        refused(p5, R.id.next1);
        // Plants alone has no picker and passes on to the plant species prompt.
        flora_fauna_approach2_pa5 plantsOnly = Robolectric.buildActivity(flora_fauna_approach2_pa5.class,
                new Intent().putExtra("stringcheckeditems", "Plants")).setup().get();
        click(plantsOnly, R.id.next1);
        answer(true);
        next(plantsOnly, plant_species_pa6.class);

        plant_species_pa6 p6 = Robolectric.buildActivity(plant_species_pa6.class, new Intent().putExtra("coun", 0)).setup().get();
        refused(p6, R.id.next1);
        pick(p6, R.id.habitofspecies, 1);
        pick(p6, R.id.density, 1);
        pick(p6, R.id.quality, 1);
        pick(p6, R.id.regeneration, 1);
        refused(p6, R.id.next1);
        // Position 5 of speciesName is the Other entry: othe appears and must be filled, and
        // position 1 hides it again.
        pick(p6, R.id.speciesName, 5);
        assertEquals(View.VISIBLE, p6.findViewById(R.id.othe).getVisibility());
        refused(p6, R.id.next1);
        pick(p6, R.id.speciesName, 1);
        assertEquals(View.GONE, p6.findViewById(R.id.othe).getVisibility());

        plot_approach_general_pa7 p7 = Robolectric.buildActivity(plot_approach_general_pa7.class).setup().get();
        refused(p7, R.id.next1);
        click(p7, R.id.yes);
        // One yes/no answer on the general page is not enough; both questions must be answered.
        refused(p7, R.id.next1);
    }

    @Test
    public void pagesLockAndUnlockAndShowTheirHelp() {
        MainActivity main = signIn();
        plot_approach_1 p1 = openFromDrawer(main, R.id.form1, plot_approach_1.class);
        lockUnlock(p1, R.id.et_q1a, R.id.next1);
        // Each page's help texts must equal these strings in this order, which is the order of
        // their icons under the content view.
        assertEquals(strings(p1, R.string.datacollector_info, R.string.phone_info, R.string.gps_info), help(p1.findViewById(android.R.id.content)));
        plot_approach_2 p2 = Robolectric.buildActivity(plot_approach_2.class).setup().get();
        lockUnlock(p2, R.id.choose_beat, R.id.next1);
        assertEquals(strings(p2, R.string.block_info, R.string.village_info, R.string.compartment_info), help(p2.findViewById(android.R.id.content)));
        plot_approach_3 p3 = Robolectric.buildActivity(plot_approach_3.class).setup().get();
        lockUnlock(p3, R.id.spinner_slope, R.id.next1);
        assertEquals(strings(p3, R.string.topography_info, R.string.slope_info, R.string.degradation_info, R.string.florafauna_info,
                R.string.plant_species_info), help(p3.findViewById(android.R.id.content)));
        flora_fauna_approach_pa4 p4 = Robolectric.buildActivity(flora_fauna_approach_pa4.class, new Intent().putExtra("coun", 0)).setup().get();
        lockUnlock(p4, R.id.chk3, R.id.next1);
        assertEquals(strings(p4, R.string.mammals_info, R.string.birds_info, R.string.reptiles_info, R.string.amphibians_info,
                R.string.plants_info), help(p4.findViewById(android.R.id.content)));
        flora_fauna_approach2_pa5 p5 = Robolectric.buildActivity(flora_fauna_approach2_pa5.class,
                new Intent().putExtra("stringcheckeditems", "Plants")).setup().get();
        click(p5, R.id.next1);
        // With Plants alone, next opens the plant species prompt as a dialog, so its help icon is
        // searched in the dialog's decor view and not in the activity content.
        assertEquals(strings(p5, R.string.plant_species_info), help(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        plant_species_pa6 p6 = Robolectric.buildActivity(plant_species_pa6.class, new Intent().putExtra("coun", 0)).setup().get();
        lockUnlock(p6, R.id.habitofspecies, R.id.next1);
        assertEquals(strings(p6, R.string.plant_species_info, R.string.ntfp_species_info, R.string.invasive_species_info, R.string.habit_info,
                R.string.quality_info, R.string.density_per_info, R.string.regeneration_info, R.string.qua_pa_info), help(p6.findViewById(android.R.id.content)));
        plot_approach_general_pa7 p7 = Robolectric.buildActivity(plot_approach_general_pa7.class).setup().get();
        lockUnlock(p7, R.id.remark, R.id.next1);
        assertEquals(strings(p7, R.string.removal_fuelwood_info, R.string.removal_fodder_info, R.string.remark_pa_info), help(p7.findViewById(android.R.id.content)));
        // The save page gets no lock check here, only its two help texts.
        save_approach save = Robolectric.buildActivity(save_approach.class).setup().get();
        assertEquals(strings(save, R.string.formname_pa_info, R.string.save_approach_info), help(save.findViewById(android.R.id.content)));
    }
}
