package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.village_Level_info.village_level_info_1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class HomeTest extends BackendTestBase {

    /**
     * Polls the condition up to 100 times, sleeping 50 ms and draining the main looper between
     * tries, so it gives up after about five seconds. It never fails on its own; the assertion
     * that follows reports a timeout.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void languageChoiceIsStoredAndThePageRestartsInIt() {
        // Built without signing in, so the dialog on screen is the language prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The prompt's btn_dialog_no stores "hi" under lang and restarts MainActivity.
        dialog.findViewById(R.id.btn_dialog_no).performClick();
        assertEquals("hi", main.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getString("lang", ""));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The toolbar's en item switches the stored language back.
        Shadows.shadowOf(main).clickMenuItem(R.id.en);
        assertEquals("en", main.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getString("lang", ""));
    }

    @Test
    public void drawerOpensEveryFormAndMenuShowsVersionAndInfo() {
        MainActivity main = signIn();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // items and pages are parallel arrays: drawer entry i must start pages[i], so both must
        // change together.
        int[] items = {R.id.form1, R.id.form2, R.id.form3, R.id.form4, R.id.form5, R.id.rare, R.id.cultura, R.id.hydro, R.id.provision};
        Class<?>[] pages = {plot_approach_1.class, plot_description1.class, PlotEnumration.class, village_level_info_1.class, hh_1.class,
                R_S_1.class, Activity_cul_1.class, Activity_hydro_1.class, Activity_provision_1.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(drawer.findItem(items[i]));
            assertEquals(pages[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The version shown in the toolbar menu is the one sameVersionIsNotDownloaded makes the
        // backend report.
        assertEquals("Version 1.0", ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.version).getTitle().toString());
        Shadows.shadowOf(main).clickMenuItem(R.id.info);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheUserAndMasterDataAndShowsSignIn() {
        MainActivity main = signIn();
        // Drawer entry form6 asks for confirmation, and btn_dialog_yes carries out the logout.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.form6));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logout must empty the stored name, clear the loggedin flag and drop the possible_values
        // table from the IFMT database.
        assertEquals("", main.getSharedPreferences("MyApp", Context.MODE_PRIVATE).getString("name", ""));
        assertFalse(main.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getBoolean("loggedin", true));
        SQLiteDatabase db = main.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='possible_values'", null);
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void newerVersionIsDownloaded() throws Exception {
        MainActivity main = signIn();
        Shadows.shadowOf(main).clickMenuItem(R.id.updateapk);
        final ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // The update check runs off the main thread, so the test polls until a download has been
        // queued.
        waitFor(() -> downloads.getRequestCount() > 0);
        assertEquals(backend.address() + "/VanApp.apk", Shadows.shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString());
        // Writes a file that is not an installable package into the public Downloads folder, where
        // the app's download is expected to land, before the completion broadcast.
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "VanApp.apk").toPath(), "not a package".getBytes());
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        ShadowLooper.idleMainLooper();
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());   // a file that is not this app's signed package is not installed
        assertFalse(main.isFinishing());
    }

    @Test
    public void sameVersionIsNotDownloaded() throws Exception {
        // Reports the same version as the toolbar's "Version 1.0", so the check must end with a
        // toast and queue no download.
        backend.setVersion("1.0");
        try {
            MainActivity main = signIn();
            Shadows.shadowOf(main).clickMenuItem(R.id.updateapk);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("NO NEED"));
            assertEquals("NO NEED TO UPDATE..YOU ALREADY HAVE LATEST VERSION", ShadowToast.getTextOfLatestToast());
            assertEquals(0, Shadows.shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        } finally {
            // Restores the version the other tests rely on; without this, later tests would see
            // "1.0" from the shared static backend.
            backend.setVersion("1.1");
        }
    }

    @Test
    public void profileOpensFromTheDrawerHeaderAndItsLogoutLeavesOneCopyOfTheMasterData() {
        MainActivity main = signIn();
        // The master data the first sign-in loaded; the count is compared after a logout and a
        // second sign-in.
        long values = possibleValues(main);
        assertTrue(values > 0);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.user).performClick();
        ProfileActivity profile = next(main, ProfileActivity.class);
        assertEquals("Welcome : Asha Verma", ((android.widget.TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        profile.findViewById(R.id.btn_logout).performClick();
        // The sign-in page reached through profile logout must start nothing on its own.
        LoginActivity login = next(profile, LoginActivity.class);
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());
        // Signing in again must restore exactly the same number of possible_values rows, with no
        // duplicates left from the first session.
        assertEquals(values, possibleValues(signIn()));
    }

    /**
     * Counts possible_values rows in the IFMT database with DatabaseUtils.queryNumEntries.
     */
    static long possibleValues(Context c) {
        return android.database.DatabaseUtils.queryNumEntries(c.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null), "possible_values");
    }

    @Test
    public void badgeCountsTheUnsentFormsAfterASaveAndAnUpload() {
        MainActivity main = signIn();
        assertEquals("0", text(main, R.id.badge_notification_1));
        SavedFormsTest.saveHousehold(main, "Mohan Singh");
        // Saving the household form returns to a new MainActivity, whose controller is kept for
        // the pause/resume below.
        ActivityController<MainActivity> home = controllerOfNext(main, MainActivity.class);
        assertEquals("1", text(home.get(), R.id.badge_notification_1));
        // Pausing before the saved-forms page opens and resuming after its upload puts the home
        // screen through the same life-cycle steps as a return from that page. The badge is then
        // expected to read 0.
        home.pause();
        SavedFormsTest.open(home.get(), false).findViewById(R.id.upload).performClick();
        home.resume();
        assertEquals("0", text(home.get(), R.id.badge_notification_1));
    }

    @Test
    public void viewUploadButtonOpensThePlotDescriptionTable() {
        MainActivity main = signIn();
        ArrayList<View> buttons = new ArrayList<>();
        // The button has no id the test uses, so it is found by its text among the window's views;
        // the first match is clicked.
        main.getWindow().getDecorView().findViewsWithText(buttons, "View / Upload plot description", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        next(main, plot_description_data2.class);
    }
}
