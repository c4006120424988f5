/*
 * Drives the opening pages shared by the ecosystem-services survey forms under Robolectric and
 * checks what a saved form leaves behind. fillFirstPage and fillLocationPage submit those two
 * pages in order, and throughLocation chains them so a test starts just past the location page.
 * One view-tree walk feeds both the help pop-up count and the search for the photo button. The
 * photo helpers run the camera round trip and the three-photo limit. rows, onlyRow, assertColumns
 * and the export readers inspect the SQLite rows and the JSON file a save produces.
 */
package com.example.fes.form;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps the three ecosystem-services forms share: first page (surveyor, GPS), location page, photos, checks. */
abstract class ServicesFormsTestBase extends BackendTestBase {

    /** First page: the surveyor's name and phone (designation and state come from sign-in), a GPS fix, Next. */
    static void fillFirstPage(Activity page) {
        // The state is only read back, not typed; it must already show the signed-in account's
        // value.
        assertEquals("Uttarakhand", text(page, R.id.chooseState));
        type(page, R.id.et_q1a, "Asha Verma");
        type(page, R.id.et_q1b, "9876543210");
        gpsFix(page);
        // Reading the shown latitude proves the GPS position reached the page before Next is
        // tapped.
        assertTrue(text(page, R.id.editTextShowLocation).contains("Latitude: 30.3165"));
        click(page, R.id.next1);
    }

    /** Location page (layout hydro_2): the first beat, a forest type, the village, Next. */
    static void fillLocationPage(Activity page) {
        assertEquals("Yamuna Circle", text(page, R.id.spinner_forest_circle));
        assertEquals("Lachhiwala Range", text(page, R.id.choose_range));
        // Beat index 2 and forest type index 4 are the choices whose labels
        // assertSurveyorAndLocation later expects in the saved row.
        pick(page, R.id.choose_beat, 2);
        pick(page, R.id.sp_forest_type, 4);
        type(page, R.id.spinner_village, "Kalsi");
        click(page, R.id.next1);
    }

    /** From the drawer item through the first page and the location page (their lock/unlock and three help
     *  icons tried first when asked); returns the location page, Next tapped. */
    static Activity throughLocation(MainActivity main, int item, Class<? extends Activity> first, Class<? extends Activity> location,
                                    boolean lockAndHelp) {
        Activity page = openFromDrawer(main, item, first);
        // Pass 0 fills the first page and moves page to the location page. Pass 1 fills the
        // location page and taps its Next without advancing, so the caller names the following
        // page class itself.
        for (int i = 0; i < 2; i++) {
            if (lockAndHelp) {
                lockUnlock(page, R.id.next1);
                assertHelpIcons(page, 3);
            }
            if (i == 0) fillFirstPage(page); else fillLocationPage(page);
            if (i == 0) page = next(page, location);
        }
        return page;
    }

    /** The first page refuses a missing GPS fix, an invalid name and an invalid phone number, then goes on. */
    static void firstPageRefusals(Activity first) {
        // Name and phone start valid, so this first refusal can only come from the missing GPS
        // position.
        type(first, R.id.et_q1a, "Asha Verma");
        type(first, R.id.et_q1b, "9876543210");
        refused(first, R.id.next1);
        gpsFix(first);
        // Each pair breaks one field while the other stays valid: an empty name, a name with a
        // digit, a five-digit phone.
        for (String[] bad : new String[][]{{"", "9876543210"}, {"Asha 2", "9876543210"}, {"Asha Verma", "98765"}}) {
            type(first, R.id.et_q1a, bad[0]);
            type(first, R.id.et_q1b, bad[1]);
            refused(first, R.id.next1);
        }
        // The last pair left a valid name in place, so only the phone is retyped before Next
        // succeeds.
        type(first, R.id.et_q1b, "9876543210");
        click(first, R.id.next1);
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The answers of the first two pages, as they reach the saved row (column=value pairs). */
    static void assertSurveyorAndLocation(Map<String, String> row) {
        // Choice columns hold "<id>delimit<label>". The beat picked on the location page lands in
        // block, while beat stays 0.
        assertColumns(row, "Name=Asha Verma", "phonenumber=9876543210", "state=1delimitUttarakhand", "district=1delimitDehradun",
                "latitude=30.3165", "longitude=78.0322", "circle=1delimitYamuna Circle", "block=2delimitDoiwala Beat", "beat=0",
                "village=Kalsi", "forest_type=Tropical Dry Deciduous", "sent_flag=0");
    }

    static void assertColumns(Map<String, String> row, String... expected) {
        // Each entry is split at its first '=': "latitude=30.3165" compares row.get("latitude")
        // with "30.3165", and the whole entry is the failure message. A missing column gives null
        // and fails. An entry without '=' throws StringIndexOutOfBoundsException.
        for (String e : expected) assertEquals(e, e.substring(e.indexOf('=') + 1), row.get(e.substring(0, e.indexOf('='))));
    }

    /** The page's help icons: views without an id that answer a tap (android:onClick). */
    static List<View> helpIcons(Activity page) {
        List<View> found = new ArrayList<>();
        collect(page.findViewById(android.R.id.content), found);
        return found;
    }

    private static void collect(View v, List<View> found) {
        // Only leaves are collected; a clickable ViewGroup is descended into but never added. Any
        // id-less clickable leaf qualifies, which is why photoButton can find the photo button
        // here.
        if (v.getId() == View.NO_ID && v.hasOnClickListeners() && !(v instanceof ViewGroup)) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    /** Taps each help icon (skipping the photo button) and counts those that show their heading and text, closed by OK. */
    static void assertHelpIcons(Activity page, int expected) {
        int shown = 0;
        for (View icon : helpIcons(page)) {
            // The latest dialog is read before the tap. If it is the same object afterwards, the
            // icon opened nothing and is skipped.
            Dialog before = ShadowDialog.getLatestDialog();
            icon.performClick();
            Dialog help = ShadowDialog.getLatestDialog();
            if (help == before) continue;
            // A dialog without a txt_name heading is dismissed and left out of the count.
            if (help.findViewById(R.id.txt_name) == null) {
                help.dismiss();
                continue;
            }
            assertFalse(text(help, R.id.txt_name).isEmpty() || text(help, R.id.text_dialog).isEmpty());
            help.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(help.isShowing());
            shown++;
        }
        assertEquals(expected, shown);
    }

    /** Taps the photo button, answers the prompt and returns a picture written where the camera was asked to put it. */
    static void takePhoto(ActivityController<? extends Activity> page, View photoButton) throws Exception {
        photoButton.performClick();
        // The prompt is answered with btn_dialog_no, and the capture request checked next must
        // follow from that answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_no).performClick();
        Intent camera = Shadows.shadowOf(page.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture goes to the EXTRA_OUTPUT path as a camera would write it: an 8x8 bitmap
        // compressed to JPEG at quality 90. It is closed before the result is delivered.
        try (FileOutputStream picture = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        }
        // Pausing before the result and resuming after gives the lifecycle a trip to the camera
        // causes. Idling then runs whatever was queued on the main looper before the checks.
        page.pause();
        Shadows.shadowOf(page.get()).receiveResult(camera, Activity.RESULT_OK, new Intent());
        page.resume();
        ShadowLooper.idleMainLooper();
        assertFalse("the camera's file is moved", new File(out.getPath()).exists());
        assertTrue(((GridView) page.get().findViewById(R.id.lv)).getAdapter().getCount() > 0);
    }

    /** Three photos fill the gallery; a fourth tap only says so (its one button reads OK) and starts no camera. */
    static void assertThreePhotosAtMost(ActivityController<? extends Activity> page) throws Exception {
        View photo = photoButton(page.get());
        for (int i = 0; i < 3; i++) takePhoto(page, photo);
        assertEquals(3, ((GridView) page.get().findViewById(R.id.lv)).getAdapter().getCount());
        photo.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertEquals(page.get().getString(R.string.onlythree), text(full, R.id.text_dialog));
        assertEquals("OK", text(full, R.id.btn_dialog_no));
        full.findViewById(R.id.btn_dialog_no).performClick();
        assertFalse(full.isShowing());
        // Each takePhoto call already consumed its own capture request, so what is read here was
        // started after the fourth tap.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, Shadows.shadowOf(page.get()).getNextStartedActivityForResult().intent.getAction());
    }

    /** The photo button of a page (android:onClick="addphoto"). */
    static View photoButton(Activity page) {
        for (View v : helpIcons(page))
            if (v instanceof TextView && "Addphoto".contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no photo button");
    }

    /** The one photo row is linked to the saved form and names the stored picture. */
    static void assertPhotoLinked(Context c, String db, Map<String, String> form) {
        Map<String, String> photo = onlyRow(c, db, "photo_description");
        // The photo row's formid must equal the form's id column, and its uri must parse to an
        // existing regular file.
        assertEquals(form.get("id"), photo.get("formid"));
        assertTrue(new File(Uri.parse(photo.get("uri")).getPath()).isFile());
    }

    /** The single row of a table, column name -> value. */
    static Map<String, String> onlyRow(Context c, String db, String table) {
        List<Map<String, String>> rows = rows(c, db, "SELECT * FROM " + table);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    static List<Map<String, String>> rows(Context c, String db, String sql) {
        List<Map<String, String>> rows = new ArrayList<>();
        // openOrCreateDatabase creates an empty database for an unknown name, so a wrong name
        // shows up as a missing-table error from rawQuery.
        try (Cursor cur = c.openOrCreateDatabase(db, Context.MODE_PRIVATE, null).rawQuery(sql, null)) {
            while (cur.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                // Every column is read with getString, so numbers come back as text and a SQL NULL
                // becomes a null map value.
                for (int i = 0; i < cur.getColumnCount(); i++) row.put(cur.getColumnName(i), cur.getString(i));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The JSON export written for the form name. */
    static String export(String formname) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory() + "/VANapp/", formname);
        assertTrue("no export " + f, f.isFile());
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** The form's row in its JSON export. */
    static JSONObject exportedRow(String formname) throws Exception {
        // Only the first element of the data array is returned.
        return new JSONObject(export(formname)).getJSONArray("data").getJSONObject(0);
    }

    /** Save on the save page: home opens, and it counts the form among the unsent ones. */
    static void saveAndCheckUnsent(Activity save, String formname) {
        // Clearing the toast record first stops a Saved toast from an earlier save satisfying the
        // check.
        ShadowToast.reset();
        click(save, R.id.save1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        MainActivity home = next(save, MainActivity.class);
        // getcount runs before ID_ArrayList is read; the list must then hold the name shown on the
        // save page.
        home.getcount();
        assertTrue(home.ID_ArrayList.contains(formname));
    }
}
