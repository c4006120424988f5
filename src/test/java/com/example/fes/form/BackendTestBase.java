package com.example.fes.form;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** Runs the app against the backend stand-in on loopback (the port the fes.backend setting names). */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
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
}
