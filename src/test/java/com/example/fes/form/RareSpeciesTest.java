/*
 * Walks the rare species form through the surveyor page R_S_1, the location page R_S_2, the
 * species page R_S_3, the tree pages R_S_Ingroup and R_S_Scattered, and Save_RS. It then checks
 * the rows in the rare_species database and the JSON export under external storage. The photo
 * helper plays the camera: it writes a file at the output URI the app hands over and returns a
 * result. The first two tests save whole visits. The rest drive single pages directly, some built
 * from hand-made intents, and check what each page refuses, locks and shows.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.rare_species.R_S_2;
import com.example.fes.form.rare_species.R_S_3;
import com.example.fes.form.rare_species.R_S_Ingroup;
import com.example.fes.form.rare_species.R_S_Scattered;
import com.example.fes.form.rare_species.Save_RS;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The rare species form, from the drawer through both tree pages to Save_RS. */
public class RareSpeciesTest extends BackendTestBase {

    /**
     * As on a device, the public picture folder lies under external storage (the FileProvider's
     * external-path root); Robolectric keeps them apart and FileProvider caches its roots statically.
     */
    @Before
    public void picturesUnderExternalStorage() throws Exception {
        // Makes the public picture folder the external storage root, so pictures saved there fall
        // under the FileProvider root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its resolved roots in the static sCache map. Clearing it through
        // reflection before each test makes the provider resolve them again against the folders
        // set above, rather than reuse roots an earlier test cached.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** One tree: height, girth, typed accuracy, a fix, Next. */
    static void tree(Activity page, String girth, String accuracy, float fixAccuracy) {
        // Height position 2 is picked, then girth and the accuracy limit are typed. Accuracy must
        // be typed before Fetch location, which otherwise only toasts "Please enter accuracy range
        // first", as the tree page test shows.
        pick(page, R.id.height, 2);
        type(page, R.id.girth, girth);
        type(page, R.id.acuu, accuracy);
        // The fix accuracy passed by callers is the reported GPS accuracy, checked against the
        // typed limit.
        gpsFix(page, 30.31, 78.03, fixAccuracy);
        click(page, R.id.next4);
    }

    /**
     * Depth-first walk of the view tree, in layout order. In help mode it keeps clickable
     * ImageViews that have no id; otherwise it keeps Buttons whose text is exactly "Addphoto".
     */
    static void collect(View v, List<View> out, boolean help) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, help);
        } else if (help ? (v instanceof ImageView && v.getId() == View.NO_ID && v.isClickable())
                : (v instanceof Button && "Addphoto".equals(((Button) v).getText().toString()))) {
            out.add(v);
        }
    }

    static List<View> find(Activity a, boolean help) {
        List<View> out = new ArrayList<>();
        // Starts at the content root, so only the page's own layout is searched, not the window
        // decor.
        collect(a.findViewById(android.R.id.content), out, help);
        return out;
    }

    /** Every help icon opens its pop-up with a heading and a text. */
    static void helpIcons(Activity a, int expected) {
        // The count must match exactly. Each icon must open a new showing dialog with a non-empty
        // heading and text, and its btn_dialog_yes must close it.
        List<View> icons = find(a, true);
        assertEquals(expected, icons.size());
        for (View icon : icons) {
            Dialog before = ShadowDialog.getLatestDialog();
            icon.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d != before && d.isShowing());
            assertFalse(((TextView) d.findViewById(R.id.txt_name)).getText().toString().isEmpty());
            assertFalse(((TextView) d.findViewById(R.id.text_dialog)).getText().toString().isEmpty());
            d.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(d.isShowing());
        }
    }

    /** Add photo: the prompt's button starts the camera; the camera writes where the app asked. */
    static String photo(ActivityController<R_S_3> c, String expectedPrompt) throws Exception {
        R_S_3 page = c.get();
        // The first Addphoto button in layout order; the prompt's text tells which shot is asked
        // for next.
        find(page, false).get(0).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(expectedPrompt, ((TextView) prompt.findViewById(R.id.text_dialog)).getText().toString());
        // On the prompt, btn_dialog_no is the button that starts the camera.
        prompt.findViewById(R.id.btn_dialog_no).performClick();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // the provider's root "external_files" is external storage (res/xml/provider_paths.xml)
        assertEquals("external_files", out.getPathSegments().get(0));
        // Maps the content URI back to a file by dropping the "/external_files/" prefix and
        // resolving the rest under external storage. For example, /external_files/a/b.jpg becomes
        // <external storage>/a/b.jpg.
        File shot = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external_files/".length()));
        Files.write(shot.toPath(), ("picture " + out.getLastPathSegment()).getBytes(StandardCharsets.UTF_8));
        // Writes the file first and then delivers RESULT_OK with an empty intent, so the app finds
        // the picture at the path it asked for.
        Shadows.shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Photo Stored", ShadowToast.getTextOfLatestToast());
        // Pauses and resumes the page, as when returning from the camera app.
        c.pause().resume();
        // the camera takes a while: the next picture gets another time stamp
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The file name is returned so that callers can match it against the copies the save
        // makes.
        return out.getLastPathSegment();
    }

    static Cursor query(Context c, String sql, String... args) {
        // Opens the rare_species database again on every call.
        return c.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null).rawQuery(sql, args);
    }

    /**
     * Row count of the query; the cursor is closed before the count is returned.
     */
    static int rows(Context c, String sql, String... args) {
        Cursor cur = query(c, sql, args);
        int n = cur.getCount();
        cur.close();
        return n;
    }

    static String col(Cursor c, String name) {
        return c.getString(c.getColumnIndex(name));
    }

    /**
     * Builds a tree page without the pages before it. coun and min_girth come in as int extras,
     * and the tests use coun 9 to reach the tenth tree and min_girth 25 to refuse a girth of 20.
     */
    static Intent treeIntent(Class<?> cls, int coun, int minGirth) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("unique", "U1")
                .putExtra("treename", "Red Sanders").putExtra("coun", coun).putExtra("min_girth", minGirth);
    }

    /** A new visit from the drawer with the surveyor page filled: its location page. */
    static R_S_2 locationPage(MainActivity main) {
        // Fills the surveyor page with a name and a ten-digit number and returns the location page
        // it starts.
        R_S_1 p1 = openFromDrawer(main, R.id.rare, R_S_1.class);
        type(p1, R.id.et_q1a, "Ramesh Singh");
        type(p1, R.id.et_q1b, "9876543210");
        click(p1, R.id.next1);
        return next(p1, R_S_2.class);
    }

    /** A new visit from the drawer: surveyor and location pages; returns its species page. */
    static ActivityController<R_S_3> startVisit(MainActivity main) {
        R_S_2 p2 = locationPage(main);
        // Beat position 2 is stored as the Doiwala beat value, forest type position 1 as the first
        // forest_type entry, and outside as "Outside Forest", as the first visit test checks.
        pick(p2, R.id.choose_beat, 2);
        pick(p2, R.id.sp_forest_type, 1);
        click(p2, R.id.outside);
        click(p2, R.id.next1);
        return controllerOfNext(p2, R_S_3.class);
    }

    /** The species page as "Other" (Kusum), diverse, one photo and one tree, no other species: the save page. */
    static Save_RS diverseSpeciesToSave(ActivityController<R_S_3> c3, List<String> shots) throws Exception {
        R_S_3 p3 = c3.get();
        // Position 4 is the "Other" entry, saved as "Other-अन्य", which shows the name field othe;
        // inside makes the availability "Diverse".
        pick(p3, R.id.bamboos, 4);
        type(p3, R.id.othe, "Kusum");
        click(p3, R.id.inside);
        shots.add(photo(c3, p3.getString(R.string.capturewholetree)));
        click(p3, R.id.next4);
        R_S_Scattered s1 = next(p3, R_S_Scattered.class);
        // Girth 12 passes the scattered page's limit of 10, and a 10 m fix stays within the typed
        // limit of 15.
        tree(s1, "12", "15", 10f);
        // The first prompt asks whether the same species comes again and the second whether
        // another species follows. No to both leads to the save page.
        answer(false);
        answer(false); // no other species
        return next(s1, Save_RS.class);
    }

    static JSONObject export(String title) throws Exception {
        // Reads the export file named after the form title from the VANapp folder on external
        // storage and parses it as one JSON object.
        File export = new File(Environment.getExternalStorageDirectory() + "/VANapp/", title);
        return new JSONObject(new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8));
    }

    // ---- the whole job ---------------------------------------------------------------------

    @Test
    public void visitWithTwoSpeciesIsSavedAsOneFormWithAllTreesAndPhotos() throws Exception {
        MainActivity main = signIn();
        // The home screen's count of unsent forms before this visit.
        int unsentBefore = main.count;
        // first species: a congregation, two photos, two trees ("same species again?" yes, then no)
        ActivityController<R_S_3> c3 = startVisit(main);
        R_S_3 p3 = c3.get();
        // Position 1 is Red Sanders; outside makes it a congregation, which also needs area
        // (position 2, saved "1-5") and trees per hectare (position 3, saved "51-100").
        pick(p3, R.id.bamboos, 1);
        click(p3, R.id.outside);
        pick(p3, R.id.haarea, 2);
        pick(p3, R.id.treesper, 3);
        List<String> shots = new ArrayList<>();
        shots.add(photo(c3, p3.getString(R.string.capturewholetree)));
        shots.add(photo(c3, p3.getString(R.string.capturecloseuptree)));
        // Both photos must show in the page's grid before Next.
        assertEquals(2, ((GridView) p3.findViewById(R.id.lv)).getAdapter().getCount());
        click(p3, R.id.next4);

        R_S_Ingroup g1 = next(p3, R_S_Ingroup.class);
        // The group's first tree is accepted: a 5 m fix within the typed 20.
        tree(g1, "35", "20", 5f);
        answer(true);
        R_S_Ingroup g2 = next(g1, R_S_Ingroup.class);
        // The repeat page numbers the next tree, and its label ends in " 2".
        assertTrue(((TextView) g2.findViewById(R.id.addbamboo)).getText().toString().endsWith(" 2"));
        tree(g2, "40", "20", 8f);
        answer(false);
        // No more trees of this species; yes to another species, which starts a new species page.
        answer(true); // another species

        // second species: "Other" with its name, diverse, one photo, one tree
        ActivityController<R_S_3> c3b = controllerOfNext(g2, R_S_3.class);
        // The new species page must start with an empty photo grid.
        assertEquals(0, ((GridView) c3b.get().findViewById(R.id.lv)).getCount());
        Save_RS save = diverseSpeciesToSave(c3b, shots);
        String title = ((TextView) save.findViewById(R.id.textView1)).getText().toString();
        assertTrue(title.startsWith("RARE_SPECIES_INFORMATION_"));
        click(save, R.id.save1);
        assertEquals("Record saved", ShadowToast.getTextOfLatestToast());
        MainActivity home = next(save, MainActivity.class);
        // Both species end up in one saved form, so the unsent count rises by one.
        assertEquals(unsentBefore + 1, home.count);

        // the form's row holds the answers; the first species' record, every tree and photo are linked to it
        Cursor f = query(save, "SELECT * FROM rare_species_info WHERE formname=?", title);
        assertTrue(f.moveToFirst());
        String id = col(f, "id");
        assertEquals("Ramesh Singh", col(f, "name"));
        assertEquals("9876543210", col(f, "phonenumber"));
        // The expected stored strings are compared as the app writes them, prefix included.
        assertEquals("1delimitUttarakhand", col(f, "state"));
        assertEquals("1delimitYamuna Circle", col(f, "circle"));
        assertEquals("2delimitDoiwala Beat", col(f, "block"));
        assertEquals("Outside Forest", col(f, "collector_location"));
        assertEquals(save.getResources().getStringArray(R.array.forest_type)[0], col(f, "forest_type"));
        assertEquals("Other-अन्य", col(f, "rare_species_name"));
        assertEquals("Kusum", col(f, "rare_species_othername"));
        assertEquals("Diverse", col(f, "species_availability"));
        assertEquals("0", col(f, "sent_flag"));
        f.close();

        Cursor t = query(save, "SELECT * FROM rare_species_info WHERE formid=?", id);
        assertEquals(1, t.getCount());
        t.moveToFirst();
        assertEquals("Red Sanders (Pterocarpus santalinus)", col(t, "rare_species_name"));
        assertEquals("Congregation", col(t, "species_availability"));
        assertEquals("1-5", col(t, "area"));
        assertEquals("51-100", col(t, "treesperha"));
        assertEquals("2delimitDoiwala Beat", col(t, "block"));
        t.close();

        Cursor g = query(save, "SELECT * FROM congregation WHERE formid=? ORDER BY id", id);
        assertEquals(2, g.getCount());
        g.moveToFirst();
        // Rows come in id order, so this is the group's first tree: girth 35 and the accuracy of
        // its 5 m fix stored as "5.0".
        assertEquals("35", col(g, "girth"));
        assertEquals("5.0", col(g, "accuracy"));
        assertEquals("30.31", col(g, "latitude"));
        // The stored height must end with "8888" followed by the accuracy typed for that tree, 20.
        assertTrue(col(g, "height").endsWith("8888" + "20"));
        g.close();
        // The one diverse tree keeps the 10 m accuracy of its fix.
        assertEquals(1, rows(save, "SELECT * FROM diverse WHERE formid=? AND girth='12' AND accuracy='10.0'", id));
        // Of the five photo rows, two carry the literal uri 'null' and three point at files,
        // matching the five images in the export below.
        assertEquals(2, rows(save, "SELECT * FROM photo_description WHERE formid=? AND uri='null'", id));
        Cursor ph = query(save, "SELECT * FROM photo_description WHERE formid=? AND uri<>'null'", id);
        assertEquals(3, ph.getCount());
        // Each file-backed row must point at an existing file in FES/Photos whose name is one of
        // the shots the camera helper wrote.
        while (ph.moveToNext()) {
            File copy = new File(Uri.parse(col(ph, "uri")).getPath());
            assertTrue(copy.getPath(), copy.getParent().endsWith("FES/Photos") && copy.isFile());
            assertTrue(shots.contains(copy.getName()));
        }
        ph.close();
        // No tree or photo row may stay under formid '0' or '1', the ids such rows carry in the
        // page tests below, where nothing is saved.
        for (String table : new String[]{"congregation", "diverse", "photo_description"}) {
            assertEquals(table, 0, rows(save, "SELECT * FROM " + table + " WHERE formid IN ('0','1')"));
        }

        JSONObject json = export(title);
        // The export's first data entry is the form's own row. The three trees appear under
        // occurrence, and five entries appear under images.
        assertEquals(id, json.getJSONArray("data").getJSONObject(0).getString("id"));
        assertEquals(3, json.getJSONArray("occurrence").length());
        assertEquals(5, json.getJSONArray("images").length());
    }

    @Test
    public void visitWithOnlyADiverseSpeciesExportsItsTreeAndPhotos() throws Exception {
        // A visit with only the diverse species: one tree, no congregation.
        Save_RS save = diverseSpeciesToSave(startVisit(signIn()), new ArrayList<String>());
        String title = ((TextView) save.findViewById(R.id.textView1)).getText().toString();
        click(save, R.id.save1);
        JSONObject json = export(title);
        // The diverse tree appears under occurrence, one row under diverse, none under
        // congregation, and two entries under images.
        assertEquals("12", json.getJSONArray("occurrence").getJSONObject(0).getString("girth"));
        assertEquals(1, json.getJSONArray("diverse").length());
        assertEquals(0, json.getJSONArray("congregation").length());
        assertEquals(2, json.getJSONArray("images").length());
    }

    // ---- the checks the job rests on -------------------------------------------------------

    @Test
    public void surveyorAndLocationPagesRefuseMissingAnswersLockAndHelp() {
        MainActivity main = signIn();
        // Opens the form through MainActivity.rare_species directly instead of the drawer.
        main.rare_species(null);
        R_S_1 p1 = next(main, R_S_1.class);
        helpIcons(p1, 3);
        lockUnlock(p1, R.id.next1, R.id.et_q1a, R.id.et_q1b);
        // An empty name with a five-digit number is refused; the name alone is still refused until
        // the number has ten digits.
        type(p1, R.id.et_q1a, "");
        type(p1, R.id.et_q1b, "98765");
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1a, "Sunita Devi");
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1b, "9876501234");
        click(p1, R.id.next1);

        R_S_2 p2 = next(p1, R_S_2.class);
        helpIcons(p2, 3);
        lockUnlock(p2, R.id.next1, R.id.choose_beat, R.id.inside, R.id.outside);
        // The location page is refused with neither beat nor forest type, and again with a beat
        // only.
        refused(p2, R.id.next1);
        pick(p2, R.id.choose_beat, 1);
        refused(p2, R.id.next1);
        pick(p2, R.id.sp_forest_type, 3);
        // Outside and then inside are clicked; the last click wins, so "Within Forest" is stored.
        click(p2, R.id.outside);
        click(p2, R.id.inside);
        click(p2, R.id.next1);
        next(p2, R_S_3.class);
        // The answers of both pages are kept in the RareSpecies preferences until save, and beat
        // position 1 is stored as the Lachhiwala value.
        android.content.SharedPreferences prefs = p2.getSharedPreferences("RareSpecies", Context.MODE_PRIVATE);
        assertEquals("Sunita Devi", prefs.getString("name", ""));
        assertEquals("Within Forest", prefs.getString("collector_location", ""));
        assertEquals("1delimitLachhiwala Beat", prefs.getString("block", ""));
        assertEquals("0", prefs.getString("sent_flag", ""));
    }

    @Test
    public void withABlockLevelTheLocationPageTakesABlockABeatAndACompartment() {
        MainActivity main = signIn();
        // With the Block level added, the location page also takes a block, and a compartment
        // (et_q4) becomes required.
        addBlockLevel(main);
        R_S_2 p2 = locationPage(main);
        pick(p2, R.id.choose_block, 1);
        pick(p2, R.id.choose_beat, 2);
        pick(p2, R.id.sp_forest_type, 1);
        refused(p2, R.id.next1);                               // no compartment
        pick(p2, R.id.et_q4, 1);
        click(p2, R.id.next1);
        next(p2, R_S_3.class);
    }

    @Test
    public void speciesPageNeedsSpeciesAvailabilityAndAreaAndTakesTwoPhotos() throws Exception {
        signIn();
        // Built straight from an empty intent after sign-in. The sign-in's page starts are cleared
        // so that later checks see only this page's starts.
        ActivityController<R_S_3> c = Robolectric.buildActivity(R_S_3.class, new Intent()).setup();
        R_S_3 p = c.get();
        Shadows.shadowOf(p).clearNextStartedActivities(); // the sign-in's pages
        helpIcons(p, 6);
        lockUnlock(p, R.id.next4, R.id.bamboos, R.id.inside, R.id.outside);
        // Refusals follow the order of the required answers: species, then availability, then area
        // and trees per hectare for a congregation, then the name for "Other".
        refused(p, R.id.next4); // no species
        pick(p, R.id.bamboos, 2);
        refused(p, R.id.next4); // no availability
        click(p, R.id.outside);
        // Outside shows the congregation fields congreYes; switching to inside hides them again.
        assertEquals(View.VISIBLE, p.findViewById(R.id.congreYes).getVisibility());
        refused(p, R.id.next4); // congregation without area and trees per hectare
        pick(p, R.id.bamboos, 4);
        assertEquals(View.VISIBLE, p.findViewById(R.id.othe).getVisibility());
        click(p, R.id.inside);
        assertEquals(View.GONE, p.findViewById(R.id.congreYes).getVisibility());
        refused(p, R.id.next4); // "Other" without its name

        // a cancelled camera returns to the form; after two photos only an OK note, no camera
        find(p, false).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_no).performClick();
        ShadowActivity.IntentForResult cam = Shadows.shadowOf(p).getNextStartedActivityForResult();
        Shadows.shadowOf(p).receiveResult(cam.intent, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(p).getNextStartedActivityForResult());
        photo(c, p.getString(R.string.capturewholetree));
        photo(c, p.getString(R.string.capturecloseuptree));
        // After two photos, Addphoto shows only the onlytwo note, and closing it starts no camera.
        find(p, false).get(0).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals(p.getString(R.string.onlytwo), ((TextView) note.findViewById(R.id.text_dialog)).getText().toString());
        note.findViewById(R.id.btn_dialog_no).performClick();
        assertFalse(note.isShowing());
        assertNull(Shadows.shadowOf(p).getNextStartedActivityForResult());

        type(p, R.id.othe, "Kusum");
        click(p, R.id.next4);
        Intent scattered = Shadows.shadowOf(p).getNextStartedActivity();
        assertEquals(R_S_Scattered.class.getName(), scattered.getComponent().getClassName());
        // "Other" leads to the scattered page with min_girth 10.
        assertEquals(10, scattered.getIntExtra("min_girth", -1));
        // The species page writes its photo rows under formid '0'; a second Next must not add to
        // the three rows.
        assertEquals(3, rows(p, "SELECT * FROM photo_description WHERE formid='0'"));
        click(p, R.id.next4); // back on this page, Next again: still one species row
        assertEquals(3, rows(p, "SELECT * FROM photo_description WHERE formid='0'"));
    }

    @Test
    public void treePagesNeedGirthAndAFixWithinTheTypedAccuracy() {
        signIn();
        // Both tree pages must pass the same checks; they differ only in their help-icon counts, 2
        // and 6.
        for (Class<? extends Activity> cls : new Class[]{R_S_Ingroup.class, R_S_Scattered.class}) {
            Activity page = Robolectric.buildActivity(cls, treeIntent(cls, 0, 25)).setup().get();
            helpIcons(page, cls == R_S_Ingroup.class ? 2 : 6);
            lockUnlock(page, R.id.next4, R.id.height, R.id.girth, R.id.acuu, R.id.fetch_location);
            click(page, R.id.fetch_location);
            assertEquals("Please enter accuracy range first", ShadowToast.getTextOfLatestToast());
            pick(page, R.id.height, 1);
            type(page, R.id.girth, "30");
            type(page, R.id.acuu, "10");
            tap(page, R.id.fetch_location);
            // The limit is changed after the fix was requested, and Next is refused with that fix
            // pending.
            type(page, R.id.acuu, "12"); // edited while the fix is awaited
            refused(page, R.id.next4);
            // Girth 20 falls below min_girth 25, so even a good 5 m fix is refused and the girth
            // field shows "Enter Valid Value".
            type(page, R.id.girth, "20"); // under min_girth
            type(page, R.id.acuu, "10");
            gpsFix(page, 30.31, 78.03, 5f);
            refused(page, R.id.next4);
            assertEquals("Enter Valid Value", ((EditText) page.findViewById(R.id.girth)).getError().toString());
            type(page, R.id.girth, "30");
            // A typed limit of 40 is refused whatever the fix; the next case is a 15 m fix against
            // a 10 m limit.
            type(page, R.id.acuu, "40"); // over the limit
            refused(page, R.id.next4);
            type(page, R.id.acuu, "10");
            gpsFix(page, 30.31, 78.03, 15f); // outside the typed accuracy
            refused(page, R.id.next4);
            // A 9 m fix within the 10 m limit is accepted. Yes to the same species builds the next
            // tree page, numbered 2.
            gpsFix(page, 30.31, 78.03, 9f);
            click(page, R.id.next4);
            answer(true); // same species again
            Activity again = Robolectric.buildActivity(cls, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
            assertTrue(((TextView) again.findViewById(R.id.addbamboo)).getText().toString().endsWith(" 2"));
        }
        String[] tables = {"congregation", "diverse"};
        for (String table : tables) {
            // Each page wrote one tree with girth 30 under formid '0': the group page into
            // congregation and the scattered page into diverse.
            assertEquals(1, rows(org.robolectric.RuntimeEnvironment.getApplication(), "SELECT * FROM " + table + " WHERE formid='0' AND girth='30'"));
        }

        // the tenth tree of a congregation ends the group with a note, then asks for another species
        Activity tenth = Robolectric.buildActivity(R_S_Ingroup.class, treeIntent(R_S_Ingroup.class, 9, 0)).setup().get();
        tree(tenth, "31", "20", 4f);
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals(tenth.getString(R.string.tenspecies), ((TextView) note.findViewById(R.id.text_dialog)).getText().toString());
        note.findViewById(R.id.btn_dialog_no).performClick();
        ShadowLooper.idleMainLooper();
        answer(false);
        next(tenth, Save_RS.class);
        // This last tree is stored under formid '1'.
        assertEquals(1, rows(tenth, "SELECT * FROM congregation WHERE formid='1' AND girth='31'"));
    }
}
