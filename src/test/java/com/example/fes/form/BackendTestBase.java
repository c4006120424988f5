package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** Runs the app against the backend stand-in on loopback (the port the fes.backend setting names). */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    static final String MANDATORY = "All Fields Are Mandatory";
    static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStub(Integer.getInteger("stub.port"), Paths.get("stubs/server/data"));
    }

    /** The user has granted what the app asks for. */
    @Before
    public void grantPermissions() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Types the credentials into the sign-in screen, taps Login and waits out its delay. */
    static LoginActivity submitLogin(String email, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.userName_id_login)).setText(email);
        ((EditText) login.findViewById(R.id.password_id_login)).setText(password);
        login.findViewById(R.id.login_btn_id).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        return login;
    }

    /** Signs in as the stand-in's forester and opens the home screen the way the app does. */
    static MainActivity signIn() {
        LoginActivity login = submitLogin("forester@example.org", "forest123");
        Intent splash = Shadows.shadowOf(login).getNextStartedActivity();
        SplashScreen s = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(s).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    // ---- a user's hands on the app's pages, shared by the test classes ----

    /** Opens the drawer item on the home screen and returns the first page it starts. */
    /** Gives the signed-in hierarchy a Block level with one block under the first range. */
    static void addBlockLevel(Context c) {
        android.database.sqlite.SQLiteDatabase ifmt = c.openOrCreateDatabase("IFMT", 0, null);
        ifmt.execSQL("INSERT INTO hierarchy(id, h_order, name, table_name) VALUES ('7', '4', 'Block', 'block_master')");
        ifmt.execSQL("INSERT INTO block_master(id, name, parent_id, parent_name) VALUES ('1', 'Doon Block', '1', 'Lachhiwala Range')");
    }

    static <T extends Activity> T openFromDrawer(MainActivity main, int item, Class<T> page) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        return next(main, page);
    }

    /** The one page the given one has just started, built as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> page) {
        return controllerOfNext(from, page).get();
    }

    static <T extends Activity> ActivityController<T> controllerOfNext(Activity from, Class<T> page) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no page started from " + from.getClass().getSimpleName(), intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void pick(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The same for a view that must answer the tap with a click handler (a button, lock, picker, Fetch location). */
    static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Answers the latest yes/no prompt (a support AlertDialog); the app puts "Yes" on its NEGATIVE button. */
    static void answer(boolean yes) {
        android.support.v7.app.AlertDialog prompt = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(yes ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a multi-choice list, ticks the rows and taps OK (on the negative button) or Cancel. */
    static void choose(Activity page, int opener, boolean ok, int... rows) {
        tap(page, opener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int row : rows) list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        dialog.getButton(ok ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The same, confirmed with OK. */
    static void choose(Activity page, int opener, int... rows) {
        choose(page, opener, true, rows);
    }

    /** Taps Fetch location with the GPS on and lets the GPS report a fix at the given place and accuracy. */
    static void gpsFix(Activity page, double latitude, double longitude, float accuracy) {
        LocationManager lm = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(page, R.id.fetch_location);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(640);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(lm).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** The same at the survey spot most forms' tests use, 5 m accurate. */
    static void gpsFix(Activity page) {
        gpsFix(page, 30.3165, 78.0322, 5);
    }

    /** Next with answers missing or invalid: the toast says why, and no prompt or page follows. */
    static void refused(Activity a, int nextId, String toast) {
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(a, nextId);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    static void refused(Activity a, int nextId) {
        refused(a, nextId, MANDATORY);
    }

    /** Lock disables the given views (inputs and Next) and swaps to unlock; unlock gives them back. */
    static void lockUnlock(Activity a, int... views) {
        View lock = a.findViewById(R.id.lock), unlock = a.findViewById(R.id.unlock);
        assertEquals(View.GONE, unlock.getVisibility());
        tap(a, R.id.lock);
        for (int id : views) assertFalse(a.getResources().getResourceEntryName(id) + " still enabled", a.findViewById(id).isEnabled());
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        tap(a, R.id.unlock);
        for (int id : views) assertTrue(a.getResources().getResourceEntryName(id) + " not enabled again", a.findViewById(id).isEnabled());
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());
    }
}
