/*
 * Boots the app as a user would and prints what home shows. BackendStub serves the data directory,
 * and LoginCheck is launched. Its next started intent builds LoginActivity, the credentials are
 * submitted, and SplashScreen then MainActivity are built from each one's next started intent. The
 * backend is stopped in finally on every path, including a refused sign-in.
 */
package com.example.fes.form;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/**
 * The program's start, not a test: starts the backend stand-in, runs the app from its launcher
 * under Robolectric, signs in as a user of the stand-in's data and prints the home screen.
 * Run it with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Credentials come from the email and password system properties, falling back to the
        // defaults given here.
        String email = System.getProperty("email", "forester@example.org");
        String password = System.getProperty("password", "forest123");
        BackendStub backend = new BackendStub(Integer.getInteger("stub.port"), Paths.get("stubs/server/data"));
        try {
            LoginCheck launcher = Robolectric.buildActivity(LoginCheck.class).setup().get();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
            System.out.println("Sign-in screen, signing in as " + email + " at " + backend.address());
            ((EditText) login.findViewById(R.id.userName_id_login)).setText(email);
            ((EditText) login.findViewById(R.id.password_id_login)).setText(password);
            login.findViewById(R.id.login_btn_id).performClick();
            // Idling advances the main looper's clock six seconds, so tasks posted with delays up
            // to that long run before the result is read.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            Intent splash = Shadows.shadowOf(login).getNextStartedActivity();
            // A null intent means sign-in never left the login screen; the latest toast gives the
            // reason, and finally still stops the backend.
            if (splash == null) {
                System.out.println("Not signed in: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                return;
            }
            SplashScreen s = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(s).getNextStartedActivity()).setup().get();
            NavigationView nav = main.findViewById(R.id.nav_view);
            System.out.println("Home screen: " + main.getTitle());
            System.out.println("  user: " + ((TextView) nav.getHeaderView(0).findViewById(R.id.user)).getText());
            // print skips the NavigationView, so the header user is printed above and the drawer
            // entries come from its menu below.
            print(main.findViewById(R.id.drawer_layout), "  ");
            Menu drawer = nav.getMenu();
            for (int i = 0; i < drawer.size(); i++) System.out.println("  drawer: " + drawer.getItem(i).getTitle());
            Menu options = ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
            for (int i = 0; i < options.size(); i++) System.out.println("  menu: " + options.getItem(i).getTitle());
        } finally {
            backend.stop();
        }
    }

    private static void print(View v, String indent) {
        // Button is tested first because it is itself a TextView. Other text views print only when
        // non-empty, and the indent never grows, so the output is a flat list.
        if (v instanceof Button) System.out.println(indent + "button: " + ((Button) v).getText());
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(indent + "text: " + ((TextView) v).getText());
        if (v instanceof ViewGroup && !(v instanceof NavigationView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
