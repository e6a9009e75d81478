package com.tordelix;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.tordelix.activities.RegistrationActivity;
import com.tordelix.app.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    static final String USER = "user|G1001|secret1|E1001|Asha Rao|IT|Vikram Shah|9876543210|0401234567|asha@example.com|12-Mar-1990";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private RegistrationActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.tordelix");
        assertEquals(RegistrationActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(RegistrationActivity.class, launcher).setup().get();
    }

    private void type(RegistrationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void signInOpensMainActivityWithTheEmployee() throws Exception {
        server = Api.serve(USER);
        final RegistrationActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        type(activity, R.id.et_galaxy_id, "G1001");
        type(activity, R.id.et_password, "secret1");
        type(activity, R.id.et_phone_number, "9876543210");
        activity.findViewById(R.id.btn_generate_otp).performClick();
        activity.findViewById(R.id.btn_sign_in).performClick();
        Api.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E1001", next.getStringExtra("employeeCode"));
        assertEquals("Asha Rao", next.getStringExtra("employeeName"));
        assertEquals("IT", next.getStringExtra("employeeDepartment"));
        assertTrue(activity.isFinishing());
    }
}
