package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends BackendTestBase {

    static int rows(String table) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    @Test
    public void signInStoresMasterDataAndOpensHome() {
        MainActivity main = signIn();
        assertTrue(rows("possible_values") > 0);
        assertTrue(rows("species") > 0);
        assertTrue(rows("beat_master") > 0);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Asha Verma", ((TextView) nav.getHeaderView(0).findViewById(R.id.user)).getText().toString());
        assertTrue(main.getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE).getBoolean(Config.LOGGEDIN_SHARED_PREF, false));
        assertFalse(main.getSharedPreferences(Config.SHARED_PREF_NAME, Context.MODE_PRIVATE).contains("password"));
        Cursor c = main.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).rawQuery("SELECT regional_value FROM possible_values WHERE value='Fruit'", null);
        c.moveToFirst();
        assertEquals("\u092b\u0932", c.getString(0));           // the UTF-8 reply's regional name, not its bytes read as Latin-1
        c.close();
    }

    @Test
    public void anInterruptedPermissionRequestIsTakenAsARefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldIsRefused() {
        LoginActivity login = submitLogin("forester@example.org", "");
        assertEquals("Fields are empty !", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = submitLogin("forester@example.org", "wrong");
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertFalse(login.getSharedPreferences("MyApp", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false));
    }

    @Test
    public void noNetworkIsRefused() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = submitLogin("forester@example.org", "forest123");
        assertEquals("Internet Required", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
