/*
 * Checks start-up with no one signed in: the LoginCheck launcher starts LoginActivity, and that
 * screen, built from the started intent, has its user name, password and login button views.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The launcher, signed out, opens the sign-in screen, which shows its fields and button. */
    @Test
    public void launcherShowsSignIn() {
        LoginCheck check = Robolectric.buildActivity(LoginCheck.class).setup().get();
        // Robolectric records the started intent instead of switching screens, so the test reads
        // it and builds the next activity itself.
        Intent next = Shadows.shadowOf(check).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.userName_id_login));
        assertNotNull((EditText) login.findViewById(R.id.password_id_login));
        assertNotNull((Button) login.findViewById(R.id.login_btn_id));
    }
}
