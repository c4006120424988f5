/*
 * Checks the saved and sent form lists and uploads against BackendStub. The helpers seed the
 * SharedPreferences that a form's pages would leave, then run a save screen (save_hh or
 * Activity_provision_save), which stores the form and writes its JSON export. ListItemActivity is
 * then opened from MainActivity's saved or sent handler. The upload tests read what BackendStub
 * received and each form's sent flag in its own database; when a test stops the backend, it
 * restarts it on the same port in a finally block so the shared backend field stays reachable. The
 * last test drives plot_description_data2, whose table is sent and cleared only after a successful
 * send.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fes.form.FormView.view_forms;
import com.example.fes.form.HouseHold.save_hh;
import com.example.fes.form.Provisioning.Activity_provision_save;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendStub;

/** Saved and sent forms: list, view, upload to the stand-in; the plot-description table send. */
public class SavedFormsTest extends BackendTestBase {

    /** The household survey's save screen, with the answers its pages leave in hh_info. */
    static String saveHousehold(Context c, String respondent) {
        // The respondent is passed in so exports, views and uploads can be matched to this call.
        // The upload tests read this household's beat column as its sent flag: it is stored as "0"
        // here and expected as "1" after a successful upload.
        c.getSharedPreferences("hh_info", Context.MODE_PRIVATE).edit().putString("name", "Asha Verma")
                .putString("phonenumber", "9876543210").putString("respodent", respondent).putString("village", "Khirsu")
                .putString("block", "3delimitKhirsu Beat").putString("beat", "0").putString("familymembers", "5").commit();
        // The save screen is built after commit() has written the preferences synchronously, since
        // its form name and stored answers come from them.
        save_hh save = Robolectric.buildActivity(save_hh.class).setup().get();
        String formname = ((TextView) save.findViewById(R.id.textviewsave)).getText().toString();
        // Save stores the form in its database and writes its export file named after the form.
        save.findViewById(R.id.save1).performClick();
        return formname;
    }

    /** The provisioning services form's save screen, with the answers its pages leave behind. */
    static String saveProvisioning(Context c) {
        // The provisioning pages leave their answers in three preference files, one per page, and
        // all three are filled before the save screen is built.
        c.getSharedPreferences("Provisioning1", Context.MODE_PRIVATE).edit().putString("name", "Asha Verma")
                .putString("phonenumber", "9876543210").commit();
        c.getSharedPreferences("Provisioning2", Context.MODE_PRIVATE).edit().putString("block", "3delimitKhirsu Beat")
                .putString("beat", "0").putString("village", "Khirsu").putString("forest_type", "Moist").commit();
        c.getSharedPreferences("Provisioning3", Context.MODE_PRIVATE).edit().putString("spn_pro_type", "Fuel wood")
                .putString("pro_name1", "Oak").commit();
        Activity_provision_save save = Robolectric.buildActivity(Activity_provision_save.class).setup().get();
        String formname = ((TextView) save.findViewById(R.id.textviewsave)).getText().toString();
        save.findViewById(R.id.save1).performClick();
        return formname;
    }

    static ListItemActivity open(MainActivity main, boolean sent) {
        // Calls the handler with a null view, then builds the list from the intent it started, so
        // each call shows a freshly loaded list.
        if (sent) main.sentform(null); else main.savedform(null);
        return Robolectric.buildActivity(ListItemActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The rows the list shows, "name | date". */
    static List<String> rows(ListItemActivity list) {
        ListView lv = list.findViewById(R.id.list_forms);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row per position, so every row is read
            // from the adapter's current data.
            View row = lv.getAdapter().getView(i, null, lv);
            rows.add(((TextView) row.findViewById(R.id.list_row_name)).getText() + " | " + ((TextView) row.findViewById(R.id.list_row_date)).getText());
        }
        return rows;
    }

    /** The headers, labels and values the form's view shows, in their order. */
    static List<TextView> shown(view_forms view) {
        RecyclerView rv = view.findViewById(R.id.my_recycler_view);
        List<TextView> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Creates and binds one holder per position with view type 0, and keeps only the
            // visible text views, so the header, label and value slots a row leaves hidden are
            // skipped.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            for (int id : new int[]{R.id.view_row_header, R.id.view_row_label, R.id.view_row_value}) {
                TextView t = h.itemView.findViewById(id);
                if (t.getVisibility() == View.VISIBLE) shown.add(t);
            }
        }
        return shown;
    }

    static JSONObject export(String formname) throws Exception {
        // The same VANapp path under external storage that the save screens write to.
        File f = new File(Environment.getExternalStorageDirectory(), "VANapp/" + formname);
        return new JSONObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    }

    static String flag(Context c, String db, String table, String column) {
        // Reads one column of the rows with id below 9999 and keeps the last one, which is the
        // newest form when ids rise. An empty result makes getString fail.
        Cursor cur = c.openOrCreateDatabase(db, Context.MODE_PRIVATE, null).rawQuery("SELECT " + column + " FROM " + table + " WHERE id<9999", null);
        cur.moveToLast();
        String v = cur.getString(0);
        cur.close();
        return v;
    }

    @Test
    public void twoSavedFormsAreListedViewedUploadedAndListedAsSent() throws Exception {
        MainActivity main = signIn();
        String household = saveHousehold(main, "Mohan Singh");
        String provisioning = saveProvisioning(main);

        // the save screens' exports carry the forms (getValues is asked for their databases' names)
        assertEquals("Mohan Singh", export(household).getJSONArray("Household Info").getJSONObject(0).getString("respodent"));
        assertEquals("Oak", export(provisioning).getJSONArray("data").getJSONObject(0).getString("pro_name1"));

        ListItemActivity saved = open(main, false);
        List<String> rows = rows(saved);
        assertEquals(2, rows.size());
        // The list's order is not assumed, so the household row's position is looked up first.
        int hh = rows.get(0).contains(household) ? 0 : 1;
        assertTrue(rows.toString(), rows.get(hh).matches("FormName :" + household + " \\| Date: .+"));
        assertTrue(rows.toString(), rows.get(1 - hh).matches("FormName :" + provisioning + " \\| Date: .+"));

        // open the household form
        ListView lv = saved.findViewById(R.id.list_forms);
        // Clicking the household row starts view_forms with the database, table list and form name
        // to show.
        lv.performItemClick(lv.getAdapter().getView(hh, null, lv), hh, hh);
        Intent intent = Shadows.shadowOf(saved).getNextStartedActivity();
        assertEquals(view_forms.class.getName(), intent.getComponent().getClassName());
        assertEquals("Household_new", intent.getStringExtra("dbname"));
        assertEquals("household", intent.getStringExtra("tables"));
        assertEquals(household, intent.getStringExtra("formname"));
        List<String> shown = new ArrayList<>();
        for (TextView t : shown(Robolectric.buildActivity(view_forms.class, intent).setup().get())) shown.add(t.getText().toString());
        assertEquals("Household Info", shown.get(0));
        // In the form view each value follows its label, so indexOf plus one gives the answer.
        assertEquals("Mohan Singh", shown.get(shown.indexOf("respodent:") + 1));
        // The block is shown without its position prefix, although it was stored as
        // "3delimitKhirsu Beat".
        assertEquals("Khirsu Beat", shown.get(shown.indexOf("block:") + 1));
        // The beat field is not shown, while the Livestock Info section appears even though no
        // livestock answers were seeded.
        assertTrue(shown.toString(), !shown.contains("beat:") && shown.contains("Livestock Info"));

        // upload both
        saved.findViewById(R.id.upload).performClick();
        // One upload sends both forms, each carrying the signed-in account and user id 7.
        assertEquals(2, backend.forms.size());
        for (Map<String, String> f : backend.forms) {
            assertEquals("forester@example.org", f.get("email"));
            assertEquals("7", f.get("user_id"));
            JSONObject data = new JSONObject(f.get("data"));
            // Uploads are told apart by database name because their order is not fixed.
            if (f.get("dbname").equals("Household_new")) {
                assertEquals(household, f.get("formname"));
                assertEquals("Mohan Singh", data.getJSONArray("Household Info").getJSONObject(0).getString("respodent"));
            } else {
                assertEquals("ProvisioningServicesForm_new", f.get("dbname"));
                assertEquals(provisioning, f.get("formname"));
                assertEquals("Oak", data.getJSONArray("data").getJSONObject(0).getString("pro_name1"));
            }
        }
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(": Form received"));
        // Once both are sent, the saved list is empty and its empty view is shown.
        assertEquals(0, rows(saved).size());
        assertEquals(View.VISIBLE, saved.findViewById(R.id.list_empty).getVisibility());
        // Both sent flags are now "1": the household's in its beat column and the provisioning
        // form's in sent_flag.
        assertEquals("1", flag(main, "Household_new", "household", "beat"));
        assertEquals("1", flag(main, "ProvisioningServicesForm_new", "provisioning", "sent_flag"));
        // Recounting the unsent forms finds none left.
        main.getcount();
        assertEquals(0, main.ID_ArrayList.size());

        List<String> sent = rows(open(main, true));
        assertEquals(2, sent.size());
        assertTrue(sent.toString(), sent.toString().contains(household) && sent.toString().contains(provisioning));
        // The sent list hides the upload button.
        assertEquals(View.GONE, open(main, true).findViewById(R.id.upload).getVisibility());
    }

    @Test
    public void refusedOrFailedUploadStaysUnsentAndSaysSo() {
        MainActivity main = signIn();
        String household = saveHousehold(main, "Mohan Singh");

        // the server no longer knows the signed-in user
        main.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit().putString("email", "gone@example.org").commit();
        ListItemActivity saved = open(main, false);
        saved.findViewById(R.id.upload).performClick();
        // The refusal is reported per form; the form stays unsent and listed.
        assertEquals(household + ": not sent, Unknown user", ShadowToast.getTextOfLatestToast());
        assertEquals("0", flag(main, "Household_new", "household", "beat"));
        assertEquals(1, rows(saved).size());

        // the server cannot be reached
        main.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit().putString("email", "forester@example.org").commit();
        // The stub's port comes from the stub.port system property, so restart can bind the same
        // address the app uses.
        int port = Integer.getInteger("stub.port");
        backend.stop();
        try {
            saved.findViewById(R.id.upload).performClick();
            // With the backend stopped, the send fails with its own message, and again the flag
            // and the list are unchanged.
            assertEquals(household + ": upload failed, form not sent", ShadowToast.getTextOfLatestToast());
            assertEquals("0", flag(main, "Household_new", "household", "beat"));
            assertEquals(1, rows(saved).size());
        } finally {
            // Restarting in finally keeps the backend up for later tests even if an assertion
            // above fails.
            restart(port);
        }
        // Neither attempt left a form on the backend, and the sent list stays empty.
        assertEquals(0, backend.forms.size());
        assertEquals(0, rows(open(main, true)).size());
    }

    static void restart(int port) {
        // A BackendStub serving from the given data folder on the same port; its IOException is
        // rethrown as an AssertionError so the test fails there.
        try {
            backend = new BackendStub(port, Paths.get("stubs/server/data"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void plotDescriptionTableIsSentAndClearedOnlyWhenTheServerTakesIt() {
        signIn();
        plot_description_data2 page = Robolectric.buildActivity(plot_description_data2.class).setup().get();
        // Sending an empty plot table delivers nothing.
        page.findViewById(R.id.button41).performClick();
        assertEquals(0, backend.plotDescriptions.size());

        // Two plot rows are inserted straight into the DemoForm table the page reads.
        SQLiteDatabase db = page.openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        for (String crop : new String[]{"Teak", "Sal"}) {
            ContentValues v = new ContentValues();
            v.put("crop", crop);
            v.put("regeneration", "Good");
            v.put("grazing", "Light");
            v.put("formname", "Plot_" + crop);
            v.put("date", "2026-12-15 10:00:00");
            db.insert("final_plot2", null, v);
        }
        // The page is built again because it reads the table's rows when it is created.
        page = Robolectric.buildActivity(plot_description_data2.class).setup().get();
        String details = ((TextView) page.findViewById(R.id.append1)).getText().toString();
        assertTrue(details, details.contains("Crop:Teak") && details.contains("Crop:Sal"));

        int port = Integer.getInteger("stub.port");
        backend.stop();
        try {
            page.findViewById(R.id.button41).performClick();
            // With the backend stopped, the send reports "Invalid IP Address" and both rows stay.
            assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
            assertEquals(2, plotRows(db));
        } finally {
            restart(port);
        }

        page.findViewById(R.id.button41).performClick();
        // Runs the main-thread work the send posted before the results are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, backend.plotDescriptions.size());
        // The rows arrive in table order, with all their columns.
        assertEquals("Teak", backend.plotDescriptions.get(0).get("crop"));
        assertEquals("Plot_Sal", backend.plotDescriptions.get(1).get("formname"));
        assertEquals("Good", backend.plotDescriptions.get(1).get("regeneration"));
        assertEquals("Table Send Successfully", ShadowToast.getTextOfLatestToast());
        // Only after the backend took the rows is the table emptied and the details text hidden.
        assertEquals(0, plotRows(db));
        assertEquals(View.GONE, page.findViewById(R.id.append1).getVisibility());

        // its other button opens the saved forms (no type)
        page.findViewById(R.id.button51).performClick();
        // The list opened from this page has no form type but still shows the upload button; with
        // nothing saved in this test, uploading reports that there are no forms.
        ListItemActivity list = Robolectric.buildActivity(ListItemActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Saved Forms", list.getTitle().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.upload).getVisibility());
        list.findViewById(R.id.upload).performClick();
        assertEquals("No forms to upload", ShadowToast.getTextOfLatestToast());
    }

    static long plotRows(SQLiteDatabase db) {
        // Counts the plot table's rows through DatabaseUtils, with no cursor to close.
        return android.database.DatabaseUtils.queryNumEntries(db, "final_plot2");
    }
}
