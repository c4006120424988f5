/*
 * Exercises the Village Level Information form end to end and page by page. The whole-form test
 * follows the app's page order, with page 9 before page 8 and the NTFP page repeated once per
 * produce. It then checks the villageinformation row, the NTFP rows linked to it, the JSON export
 * and home's unsent list. The other tests build single pages directly to check refusals,
 * lock/unlock and help icons, and to show that switching yes/no answers keeps only the last branch
 * in the VillageLevelInfo preferences.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.village_Level_info.save_village_level_info;
import com.example.fes.form.village_Level_info.village_level_info_1;
import com.example.fes.form.village_Level_info.village_level_info_10;
import com.example.fes.form.village_Level_info.village_level_info_2;
import com.example.fes.form.village_Level_info.village_level_info_3;
import com.example.fes.form.village_Level_info.village_level_info_4;
import com.example.fes.form.village_Level_info.village_level_info_5;
import com.example.fes.form.village_Level_info.village_level_info_6;
import com.example.fes.form.village_Level_info.village_level_info_7;
import com.example.fes.form.village_Level_info.village_level_info_8;
import com.example.fes.form.village_Level_info.village_level_info_9;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Village Level Information form, drawer form4 to save_village_level_info. */
public class VillageLevelInfoTest extends BackendTestBase {

    // ---- helpers: act on a page as a user would ----

    static String pref(Activity a, String key) {
        // Returns null while the page has not stored the key.
        return a.getSharedPreferences("VillageLevelInfo", Context.MODE_PRIVATE).getString(key, null);
    }

    /** Taps every help icon of the page; each opens its pop-up with a heading and a text. Returns how many. */
    static int helpIcons(View v) {
        // Unlike the base-class walk, every clickable ImageView that is not an ImageButton must
        // open a pop-up; one that opens nothing fails instead of being skipped. ViewGroups are
        // only descended into, never tapped.
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += helpIcons(((ViewGroup) v).getChildAt(i));
        } else if (v instanceof ImageView && !(v instanceof ImageButton) && v.hasOnClickListeners()) {
            v.performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertFalse(((TextView) d.findViewById(R.id.txt_name)).getText().toString().isEmpty());
            assertFalse(((TextView) d.findViewById(R.id.text_dialog)).getText().toString().isEmpty());
            // Closing each pop-up and checking it hid ensures the next icon's pop-up is the one
            // read as latest.
            d.findViewById(R.id.btn_dialog_yes).performClick();
            assertFalse(d.isShowing());
            n++;
        }
        return n;
    }

    static int helpIcons(Activity a) {
        // Starting at the decor view searches the whole window, not just the content layout.
        return helpIcons(a.getWindow().getDecorView());
    }

    static String[] row(Context c, String sql) {
        // Only the first result row is read, and moveToFirst must succeed. A SQL NULL ends up as
        // the text "null" after the column name.
        SQLiteDatabase db = c.openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
        try (Cursor cur = db.rawQuery(sql, null)) {
            assertTrue(sql, cur.moveToFirst());
            String[] out = new String[cur.getColumnCount()];
            for (int i = 0; i < out.length; i++) out[i] = cur.getColumnName(i) + "=" + cur.getString(i);
            return out;
        }
    }

    static String col(String[] row, String column) {
        // Matching the name plus '=' keeps similar names apart: col(r, "trips") finds "trips=3",
        // never "tripsfodder=2". Only the prefix is cut, so values may contain '='.
        for (String s : row) if (s.startsWith(column + "=")) return s.substring(column.length() + 1);
        throw new AssertionError("no column " + column);
    }

    // ---- the whole job ----

    @Test
    public void wholeFormFromTheDrawerToTheSavedRow() throws Exception {
        // Each page is filled and Next tapped, then next(...) is given the page class the form
        // must open, so a wrong order fails at that step.
        village_level_info_1 p1 = openFromDrawer(signIn(), R.id.form4, village_level_info_1.class);
        type(p1, R.id.et_q1a, "Ravi Kumar");
        type(p1, R.id.et_q1b, "9876543210");
        gpsFix(p1);
        tap(p1, R.id.next1);

        village_level_info_2 p2 = next(p1, village_level_info_2.class);
        pick(p2, R.id.choose_beat, 2);
        type(p2, R.id.spinner_village, "Lachhiwala");
        // yes1 marks the village type, saved as "Forest Village" in the row checked below.
        tap(p2, R.id.yes1);
        tap(p2, R.id.next1);

        village_level_info_3 p3 = next(p2, village_level_info_3.class);
        // no1 means fuelwood is not required, so the deficit dialog is used instead. Indices 0 and
        // 2 are saved together as "74,76delimit..." with ids joined by a comma and labels by " ,
        // ", while sellingPlace stays empty.
        tap(p3, R.id.no1);
        choose(p3, R.id.openDialogdegradation, 0, 2);
        type(p3, R.id.distance, "4");
        type(p3, R.id.trips, "3");
        tap(p3, R.id.next);

        village_level_info_4 p4 = next(p3, village_level_info_4.class);
        type(p4, R.id.man, "30");
        type(p4, R.id.woman, "25");
        type(p4, R.id.child, "0");
        tap(p4, R.id.next1);

        village_level_info_5 p5 = next(p4, village_level_info_5.class);
        type(p5, R.id.fp, "Oak");
        type(p5, R.id.sp, "Pine");
        type(p5, R.id.tp, "Sal");
        type(p5, R.id.fourthp, "Teak");
        tap(p5, R.id.next1);

        village_level_info_6 p6 = next(p5, village_level_info_6.class);
        // yes and yes2 mark fodder as required and sold; place index 3 with price, distance and
        // trips fill the fodder columns.
        tap(p6, R.id.yes);
        tap(p6, R.id.yes2);
        pick(p6, R.id.sell, 3);
        type(p6, R.id.fuelwoodprice, "120");
        type(p6, R.id.distance, "6");
        type(p6, R.id.trips, "2");
        tap(p6, R.id.next1);

        village_level_info_7 p7 = next(p6, village_level_info_7.class);
        type(p7, R.id.man, "40");
        type(p7, R.id.woman, "35");
        type(p7, R.id.child, "10");
        tap(p7, R.id.next1);

        // Only the first two grass priorities are typed, so foddergrassthirdPriority stays empty
        // in the row.
        village_level_info_9 p9 = next(p7, village_level_info_9.class);
        type(p9, R.id.fp, "Napier");
        type(p9, R.id.sp, "Dhaman");
        tap(p9, R.id.next1);

        village_level_info_8 p8 = next(p9, village_level_info_8.class);
        // yes1 and no2 become datisystem Yes and practiceofsillage No; the answer after Next
        // replies to the NTFP question.
        tap(p8, R.id.yes1);
        tap(p8, R.id.no2);
        type(p8, R.id.practice, "Stall feeding");
        tap(p8, R.id.next);
        answer(true);                                   // NTFP in the village? Yes

        village_level_info_10 n1 = next(p8, village_level_info_10.class);
        // The heading numbers the NTFP entries: 1 on the first page, 2 after answering yes to
        // another.
        assertEquals("Non timber forest produce found in the village(1)", ((TextView) n1.findViewById(R.id.ntfpcount)).getText().toString());
        type(n1, R.id.ntfpname, "Honey");
        tap(n1, R.id.next1);
        answer(true);                                   // another? Yes
        village_level_info_10 n2 = next(n1, village_level_info_10.class);
        assertEquals("Non timber forest produce found in the village(2)", ((TextView) n2.findViewById(R.id.ntfpcount)).getText().toString());
        type(n2, R.id.ntfpname, "Lichen");
        tap(n2, R.id.next1);
        answer(false);                                  // another? No
        answer(true);                                   // measures taken? Yes

        save_village_level_info save = next(n2, save_village_level_info.class);
        // The generated form name is also the export file name and the entry expected in home's
        // unsent list.
        String formname = ((TextView) save.findViewById(R.id.textviewsave)).getText().toString();
        assertTrue(formname.startsWith("Village_Level_Information_Form_"));
        tap(save, R.id.save1);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        MainActivity home = next(save, MainActivity.class);

        // The first row is taken as this form's; its id is the formid both NTFP rows must carry.
        String[] r = row(save, "SELECT * FROM villageinformation");
        String id = col(r, "id");
        // Pairs are column then value. Choice answers follow "<id>delimit<label>", and untouched
        // optional fields are empty strings.
        String[][] expected = {{"Name", "Ravi Kumar"}, {"phonenumber", "9876543210"}, {"designation", "Range Forest Officer"},
                {"state", "1delimitUttarakhand"}, {"district", "1delimitDehradun"}, {"latitude", "30.3165"}, {"longitude", "78.0322"},
                {"altitude", "640.0"}, {"accuracy", "5.0"}, {"circle", "1delimitYamuna Circle"}, {"division", "1delimitDehradun Division"},
                {"range", "1delimitLachhiwala Range"}, {"block", "2delimitDoiwala Beat"}, {"beat", "0"}, {"village", "Lachhiwala"},
                {"village_type", "Forest Village"}, {"fuelwoodReq", "No"}, {"meetDeficit", "74,76delimitPurchase from Market , Crop Residue"},
                {"sellingPlace", ""}, {"distance", "4"}, {"trips", "3"}, {"weightCarriedByMan", "30"}, {"weightCarriedByWoman", "25"},
                {"weightCarriedBychild", "0"}, {"firstPriority", "Oak"}, {"fourthPriority", "Teak"}, {"fodderReq", "Yes"},
                {"meetDeficitfodder", ""}, {"fodderSell", "Yes"}, {"sellingPlacefodder", "141delimitDairy Cooperative"},
                {"sellingPricefodder", "120"}, {"distancefodder", "6"}, {"tripsfodder", "2"}, {"fodderweightCarriedByMan", "40"},
                {"fodderweightCarriedBychild", "10"}, {"datisystem", "Yes"}, {"practice", "Stall feeding"}, {"practiceofsillage", "No"},
                {"foddergrassfirstPriority", "Napier"}, {"foddergrassthirdPriority", ""}, {"MeasuresTaken", "Yes"}, {"formname", formname}};
        // The column name is the failure message, so a mismatch names the column.
        for (String[] e : expected) assertEquals(e[0], e[1], col(r, e[0]));

        SQLiteDatabase db = save.openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);
        // Ordering by id gives entry order, so Honey comes first.
        try (Cursor c = db.rawQuery("SELECT NTFPname, formid FROM NTFP ORDER BY id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Honey", c.getString(0));
            assertEquals(id, c.getString(1));
            c.moveToNext();
            assertEquals("Lichen", c.getString(0));
            assertEquals(id, c.getString(1));
        }

        File export = new File(Environment.getExternalStorageDirectory() + "/VANapp/" + formname);
        JSONObject json = new JSONObject(new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8));
        // The export holds the form row under "Village Info" and the produce rows under "NTFP
        // Info" in entry order.
        assertEquals("Lachhiwala", json.getJSONArray("Village Info").getJSONObject(0).getString("village"));
        assertEquals("Lichen", json.getJSONArray("NTFP Info").getJSONObject(1).getString("NTFPname"));

        // getcount runs before ID_ArrayList is read for the saved form's name.
        home.getcount();
        assertTrue(home.ID_ArrayList.contains(formname));
    }

    // ---- checks, lock/unlock and help icons of each page ----

    @Test
    public void eachPageRefusesMissingAnswersAndLocksAndHelps() {
        village_level_info_1 p1 = openFromDrawer(signIn(), R.id.form4, village_level_info_1.class);
        // Three help icons; the lock covers both text fields, the location button and Next.
        assertEquals(3, helpIcons(p1));
        lockUnlock(p1, R.id.et_q1a, R.id.et_q1b, R.id.fetch_location, R.id.next1);
        type(p1, R.id.et_q1a, "");
        type(p1, R.id.et_q1b, "");
        refused(p1, R.id.next1);
        // Each refusal clears one earlier problem, so the last can only come from the missing GPS
        // position.
        type(p1, R.id.et_q1a, "Ravi");
        type(p1, R.id.et_q1b, "98765");                // not 10 digits
        refused(p1, R.id.next1);
        type(p1, R.id.et_q1b, "9876543210");
        refused(p1, R.id.next1);                        // no GPS fix yet
        LocationManager lm = (LocationManager) p1.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off so no position can be had. The positive button of the
        // alert that follows must start the location-source settings screen once the looper runs.
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        tap(p1, R.id.fetch_location);                 // location off: asked to open the settings
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Shadows.shadowOf(p1).getNextStartedActivity().getAction());

        // Later pages are built directly rather than reached through Next, so each is checked
        // without filling the pages before it.
        village_level_info_2 p2 = Robolectric.buildActivity(village_level_info_2.class).setup().get();
        assertEquals(3, helpIcons(p2));
        lockUnlock(p2, R.id.choose_beat, R.id.spinner_village, R.id.next1);
        type(p2, R.id.spinner_village, "Lachhiwala");
        refused(p2, R.id.next1);                        // no beat
        pick(p2, R.id.choose_beat, 1);
        type(p2, R.id.spinner_village, "");
        refused(p2, R.id.next1);
        type(p2, R.id.spinner_village, "Lachhiwala");
        tap(p2, R.id.next1);                          // village type left at its default, No
        // With beat index 1 and the yes/no left untouched, the saved village type is "Revenue
        // Village" and block is "1delimitLachhiwala Beat".
        assertEquals("Revenue Village", pref(p2, "village_type"));
        assertEquals("1delimitLachhiwala Beat", pref(p2, "block"));

        village_level_info_3 p3 = next(p2, village_level_info_3.class);
        assertEquals(7, helpIcons(p3));
        lockUnlock(p3, R.id.yes1, R.id.no1, R.id.yes2, R.id.no2, R.id.sell, R.id.fuelwoodprice, R.id.distance, R.id.trips, R.id.next);
        type(p3, R.id.distance, "4");
        type(p3, R.id.trips, "3");
        refused(p3, R.id.next);                         // requirement unanswered
        tap(p3, R.id.no1);
        refused(p3, R.id.next);                         // no deficit picked
        // Confirming with nothing ticked leaves the label at "Select Answer" and counts as no
        // deficit, so Next stays refused.
        choose(p3, R.id.openDialogdegradation);         // OK with nothing ticked
        assertEquals("Select Answer", ((TextView) p3.findViewById(R.id.tet)).getText().toString());
        refused(p3, R.id.next);
        tap(p3, R.id.yes1);
        tap(p3, R.id.yes2);
        refused(p3, R.id.next);                         // selling: no place, no price
        pick(p3, R.id.sell, 1);
        // A price of 0 is refused like a missing one. 50 passes, so the final refusal comes from
        // the emptied trips alone.
        type(p3, R.id.fuelwoodprice, "0");
        refused(p3, R.id.next);
        type(p3, R.id.fuelwoodprice, "50");
        type(p3, R.id.trips, "");
        refused(p3, R.id.next);

        village_level_info_4 p4 = Robolectric.buildActivity(village_level_info_4.class).setup().get();
        assertEquals(1, helpIcons(p4));
        lockUnlock(p4, R.id.man, R.id.woman, R.id.child, R.id.next1);
        type(p4, R.id.man, "30");
        // One non-numeric weight is enough to refuse the page.
        type(p4, R.id.woman, "x");
        type(p4, R.id.child, "0");
        refused(p4, R.id.next1);

        village_level_info_5 p5 = Robolectric.buildActivity(village_level_info_5.class).setup().get();
        assertEquals(5, helpIcons(p5));
        lockUnlock(p5, R.id.fp, R.id.sp, R.id.tp, R.id.fourthp, R.id.next1);

        village_level_info_6 p6 = Robolectric.buildActivity(village_level_info_6.class).setup().get();
        assertEquals(6, helpIcons(p6));
        lockUnlock(p6, R.id.yes, R.id.no, R.id.yes2, R.id.no2, R.id.sell, R.id.fuelwoodprice, R.id.distance, R.id.trips, R.id.next1);
        type(p6, R.id.distance, "6");
        type(p6, R.id.trips, "2");
        refused(p6, R.id.next1);                        // requirement unanswered
        tap(p6, R.id.no);
        refused(p6, R.id.next1);                        // no deficit picked
        tap(p6, R.id.yes);
        tap(p6, R.id.yes2);
        refused(p6, R.id.next1);                        // selling: no place, no price
        pick(p6, R.id.sell, 1);
        // A negative price is refused like zero on page 3.
        type(p6, R.id.fuelwoodprice, "-3");
        refused(p6, R.id.next1);

        village_level_info_7 p7 = Robolectric.buildActivity(village_level_info_7.class).setup().get();
        // Page 7 is identified by its fodder weight heading before its checks; page 9 gets the
        // same check below.
        assertEquals("Weight fodder", ((TextView) p7.findViewById(R.id.wei)).getText().toString());
        assertEquals(1, helpIcons(p7));
        lockUnlock(p7, R.id.man, R.id.woman, R.id.child, R.id.next1);
        // With no weights typed, Next is refused.
        refused(p7, R.id.next1);

        village_level_info_9 p9 = Robolectric.buildActivity(village_level_info_9.class).setup().get();
        assertEquals("Fodder grass", ((TextView) p9.findViewById(R.id.foddergrassid)).getText().toString());
        assertEquals(5, helpIcons(p9));
        lockUnlock(p9, R.id.fp, R.id.sp, R.id.tp, R.id.fourthp, R.id.next1);

        village_level_info_8 p8 = Robolectric.buildActivity(village_level_info_8.class).setup().get();
        assertEquals(3, helpIcons(p8));
        lockUnlock(p8, R.id.yes1, R.id.no1, R.id.yes2, R.id.no2, R.id.next);
        tap(p8, R.id.no1);
        refused(p8, R.id.next);                         // silage question unanswered

        // The NTFP page is given a coun extra of 0; with no produce name typed, its Next is
        // refused.
        village_level_info_10 p10 = Robolectric.buildActivity(village_level_info_10.class,
                new Intent().putExtra("coun", 0)).setup().get();
        assertEquals(2, helpIcons(p10));
        lockUnlock(p10, R.id.ntfpname, R.id.next1);
        refused(p10, R.id.next1);

        save_village_level_info save = Robolectric.buildActivity(save_village_level_info.class).setup().get();
        // The save page is checked only for its two help icons.
        assertEquals(2, helpIcons(save));
    }

    // ---- yes/no branches ----

    @Test
    public void fuelwoodAndFodderAnswersSwitchedBackAndForthKeepOnlyTheLastBranch() {
        signIn();
        // Pages 3 and 6 are built directly, so the preferences read below hold only their own
        // answers.
        village_level_info_3 p3 = Robolectric.buildActivity(village_level_info_3.class).setup().get();
        tap(p3, R.id.no1);
        choose(p3, R.id.openDialogdegradation, 1);
        // Switching no1 to yes1 hides the deficit button and drops the deficit picked under No, as
        // the empty meetDeficit below shows.
        tap(p3, R.id.yes1);                           // the deficit picked under No no longer applies
        assertEquals(View.GONE, p3.findViewById(R.id.openDialogdegradation).getVisibility());
        tap(p3, R.id.no2);
        assertEquals(View.GONE, p3.findViewById(R.id.sell).getVisibility());
        tap(p3, R.id.yes2);                           // the places offered are still the master list
        assertEquals(View.VISIBLE, p3.findViewById(R.id.sell).getVisibility());
        pick(p3, R.id.sell, 2);
        // Selling place index 2 reads "Within Village" and is saved as "78delimitWithin Village".
        assertEquals("Within Village", ((Spinner) p3.findViewById(R.id.sell)).getSelectedItem().toString());
        type(p3, R.id.fuelwoodprice, "50");
        type(p3, R.id.distance, "4");
        type(p3, R.id.trips, "3");
        tap(p3, R.id.next);
        next(p3, village_level_info_4.class);
        // Only the final branch is kept: requirement Yes with an empty deficit, selling Yes with
        // place and price.
        assertEquals("Yes", pref(p3, "fuelwoodReq"));
        assertEquals("", pref(p3, "meetDeficit"));
        assertEquals("Yes", pref(p3, "fuelwoodSell"));
        assertEquals("78delimitWithin Village", pref(p3, "sellingPlace"));
        assertEquals("50", pref(p3, "sellingPrice"));

        village_level_info_6 p6 = Robolectric.buildActivity(village_level_info_6.class).setup().get();
        tap(p6, R.id.no);
        assertEquals(View.VISIBLE, p6.findViewById(R.id.openDialog).getVisibility());
        choose(p6, R.id.openDialog, 0);
        tap(p6, R.id.yes);
        assertEquals(View.GONE, p6.findViewById(R.id.openDialog).getVisibility());
        tap(p6, R.id.yes2);
        pick(p6, R.id.sell, 1);
        type(p6, R.id.fuelwoodprice, "80");
        tap(p6, R.id.no2);                            // not selling after all: place and price dropped
        // The price field itself reads empty after no2.
        assertEquals("", ((EditText) p6.findViewById(R.id.fuelwoodprice)).getText().toString());
        tap(p6, R.id.yes2);
        pick(p6, R.id.sell, 3);
        assertEquals("Dairy Cooperative", ((Spinner) p6.findViewById(R.id.sell)).getSelectedItem().toString());
        // Ending on no2 after choosing a place again must still save empty place and price, though
        // the spinner showed "Dairy Cooperative".
        tap(p6, R.id.no2);
        type(p6, R.id.distance, "6");
        type(p6, R.id.trips, "2");
        tap(p6, R.id.next1);
        next(p6, village_level_info_7.class);
        // Fodder is required with no deficit saved; selling is No with empty place and price.
        assertEquals("Yes", pref(p6, "fodderReq"));
        assertEquals("", pref(p6, "meetDeficitfodder"));
        assertEquals("No", pref(p6, "fodderSell"));
        assertEquals("", pref(p6, "sellingPlacefodder"));
        assertEquals("", pref(p6, "sellingPricefodder"));

        village_level_info_2 p2 = Robolectric.buildActivity(village_level_info_2.class).setup().get();
        pick(p2, R.id.choose_beat, 1);
        type(p2, R.id.spinner_village, "Thano");
        tap(p2, R.id.yes1);
        tap(p2, R.id.no1);
        tap(p2, R.id.next1);
        // Tapping yes1 then no1 leaves "Revenue Village": the later answer wins.
        assertEquals("Revenue Village", pref(p2, "village_type"));
    }

    @Test
    public void noProduceAndNoMeasuresStillReachTheSavedRow() {
        signIn();
        // an NTFP row left under formid 0 by an abandoned form
        village_level_info_10 left = Robolectric.buildActivity(village_level_info_10.class, new Intent().putExtra("coun", 0)).setup().get();
        // Next raises a dialog that is dismissed unanswered, abandoning that page.
        type(left, R.id.ntfpname, "Resin");
        tap(left, R.id.next1);
        ShadowDialog.getLatestDialog().dismiss();

        village_level_info_8 p8 = Robolectric.buildActivity(village_level_info_8.class).setup().get();
        // no1 and yes2 give datisystem No and practiceofsillage Yes, the reverse of the whole-form
        // test.
        tap(p8, R.id.no1);
        tap(p8, R.id.yes2);
        tap(p8, R.id.next);
        answer(false);                                  // NTFP? No: the left-over row goes
        answer(false);                                  // measures taken? No
        save_village_level_info save = next(p8, save_village_level_info.class);
        tap(save, R.id.save1);
        next(save, MainActivity.class);
        String[] r = row(save, "SELECT * FROM villageinformation");
        assertEquals("No", col(r, "datisystem"));
        assertEquals("Yes", col(r, "practiceofsillage"));
        assertEquals("No", col(r, "MeasuresTaken"));
        try (Cursor c = save.openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT * FROM NTFP", null)) {
            // After No to the NTFP question, the table is empty, including the left-over row.
            assertEquals(0, c.getCount());
        }
    }
}
