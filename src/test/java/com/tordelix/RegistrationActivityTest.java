/*
 * Robolectric tests for RegistrationActivity, the package's launcher screen. They cover sign-in
 * against a local HTTP server started through Api, and what happens when a request fails, is
 * unreadable, cannot reach the server or has no network. They also cover the OTP step, fingerprint
 * scans and the push token. Helpers launch the activity after granting READ_PHONE_STATE, fill the
 * sign-in fields, and wait on the main looper for the next started activity or toast. The server
 * field is shared by a test and the After method, which stops it so nothing keeps listening into
 * the next test.
 */
package com.tordelix;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tordelix.activities.RegistrationActivity;
import com.tordelix.app.MyApplication;
import com.tordelix.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /**
     * This is one user record for the served data file, with fields separated by pipes. The tests
     * sign in with G1001 and secret1 and expect employee code E1001 and department IT back.
     */
    static final String USER = "user|G1001|secret1|E1001|Asha Rao|IT|Vikram Shah|9876543210|0401234567|asha@example.com|12-Mar-1990";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This stays null when a test starts no server, and stopServer allows for that.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private RegistrationActivity launch() {
        return start().get();
    }

    /**
     * Grants READ_PHONE_STATE before the activity is created, checks that the package's launch
     * intent resolves to RegistrationActivity, and runs create through resume with setup. The
     * controller is returned so a test can pause and resume the activity.
     */
    private ActivityController<RegistrationActivity> start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.tordelix");
        assertEquals(RegistrationActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(RegistrationActivity.class, launcher).setup();
    }

    /**
     * Fills the three sign-in fields and taps generate OTP, the step that comes before sign-in in
     * every flow here.
     */
    private void generateOtp(RegistrationActivity activity, String galaxyId, String password, String phone) {
        ((EditText) activity.findViewById(R.id.et_galaxy_id)).setText(galaxyId);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_phone_number)).setText(phone);
        activity.findViewById(R.id.btn_generate_otp).performClick();
    }

    /**
     * Always uses the same non-empty phone number before the sign-in tap.
     */
    private RegistrationActivity signIn(String galaxyId, String password) {
        RegistrationActivity activity = launch();
        generateOtp(activity, galaxyId, password, "9876543210");
        activity.findViewById(R.id.btn_sign_in).performClick();
        return activity;
    }

    /**
     * Polls with peek so nothing is consumed while waiting, then takes the intent with get so a
     * later call sees the next start.
     */
    private Intent nextStarted(final RegistrationActivity activity) throws Exception {
        Api.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares the latest toast text with the string resource, retrying until it matches or the
     * ten-second limit fails the test.
     */
    private void assertToast(final int text) throws Exception {
        Api.idleUntil(() -> app.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Configures the shadow fingerprint manager before launch; the returned shadow is then used to
     * simulate a scan succeeding or failing.
     */
    private ShadowFingerprintManager fingerprints(boolean hardware, int enrolled) {
        ShadowFingerprintManager device = Shadow.extract(app.getSystemService(FingerprintManager.class));
        device.setIsHardwareDetected(hardware);
        device.setDefaultFingerprints(enrolled);
        return device;
    }

    private TextView instruction(RegistrationActivity activity) {
        return (TextView) activity.findViewById(R.id.tv_fingerPrintInstruction);
    }

    @Test
    public void signInOpensMainActivityWithTheEmployee() throws Exception {
        server = Api.serve(USER);
        RegistrationActivity activity = signIn("G1001", "secret1");
        Intent next = nextStarted(activity);
        // The activity reaches the request queue through MyApplication.getInstance, which only
        // works when the running application object is MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E1001", next.getStringExtra("employeeCode"));
        assertEquals("Asha Rao", next.getStringExtra("employeeName"));
        assertEquals("IT", next.getStringExtra("employeeDepartment"));
        // No push token has been stored in this test, so the device id extra is empty;
        // pushTokenIsStoredAndSentAsTheDeviceId covers a stored token.
        assertEquals("", next.getStringExtra("empDeviceId"));
        // The galaxy id is kept in the activity's preferences under this key, and the fingerprint
        // test scanOfASignedInUser depends on it.
        assertEquals("G1001", activity.getSharedPreferences(RegistrationActivity.MY_PREFS_NAME, 0).getString("userGalaxyId_userEmpId", null));
        // The loading dialog must be dismissed once the answer is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoginAndUnreadableAnswerOpenMainActivityWithoutAnEmployee() throws Exception {
        // There are two cases here: a wrong password against the served data, then a server that
        // answers with an HTML page.
        server = Api.serve(USER);
        Intent failed = nextStarted(signIn("G1001", "wrong"));
        // The wrong-password answer is shown as a LoginFailed toast before MainActivity opens.
        assertEquals("LoginFailed", ShadowToast.getTextOfLatestToast());
        server.stop(0);

        // Port 0 lets the system pick a free port, which pointAt then writes into server_url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] page = "<html>maintenance</html>".getBytes("UTF-8");
                // The declared length equals the byte count, so the client reads a complete 200
                // response whose body still cannot be read as the expected answer.
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            }
        });
        server.start();
        Api.pointAt(server.getAddress().getPort());
        Intent unreadable = nextStarted(signIn("G1001", "secret1"));

        for (Intent intent : new Intent[]{failed, unreadable}) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            // The flags are compared for exact equality: both must be set and no others.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
            // Neither case carries employee extras.
            assertNull(intent.getStringExtra("employeeCode"));
        }
    }

    @Test
    public void signInWithoutNetworkShowsNoInternetFound() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Internet.isConnectingToInternet returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        signIn("G1001", "secret1");
        assertToast(R.string.no_internet_found);
    }

    @Test
    public void signInWithAnUnreachableServerShowsOops() throws Exception {
        int closedPort;
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // request fails with a connection error rather than an HTTP answer.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Api.pointAt(closedPort);
        signIn("G1001", "secret1");
        assertToast(R.string.oops_something_went_wrong);
        // The spinner must also be dismissed on the error path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void generateOtpSwapsCardsAndVerifiesThePhoneOrStoresVerifiedWithoutOne() {
        RegistrationActivity activity = launch();
        generateOtp(activity, "G1001", "secret1", "9876543210");
        // Generating an OTP swaps the two cards: card_view_memoryUsage hides and
        // card_view_cpuUsage shows.
        assertEquals(View.GONE, activity.findViewById(R.id.card_view_memoryUsage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view_cpuUsage).getVisibility());
        // The ten digits are sent with +91 in front, giving +919876543210.
        assertEquals("+919876543210", PhoneAuthProvider.getInstance().getLastPhoneNumber());
        // isverified stays false while phone verification is pending.
        assertFalse(activity.getSharedPreferences(RegistrationActivity.MY_PREFS_NAME, 0).getBoolean("isverified", false));

        // A second activity with an empty phone number sets isverified to true. The first activity
        // sees the change because both read the same named preferences file.
        generateOtp(launch(), "G1001", "secret1", "");
        assertTrue(activity.getSharedPreferences(RegistrationActivity.MY_PREFS_NAME, 0).getBoolean("isverified", false));
    }

    @Test
    public void scanOfANewUserShowsNewUserTextAndBounces() throws Exception {
        ShadowFingerprintManager device = fingerprints(true, 1);
        RegistrationActivity activity = launch();
        // The text is cleared so the assertion below can only pass if the scan result writes it.
        instruction(activity).setText("");
        // One pass of the main looper lets work posted during launch run before the scan is
        // simulated.
        Api.idleUntil(() -> true);
        device.authenticationSucceeds();
        // No galaxy id is stored in this test, so a successful scan treats the user as new and
        // animates the instruction text.
        assertNotNull(instruction(activity).getAnimation());
        assertEquals(app.getString(R.string.you_are_new_user), instruction(activity).getText().toString());
    }

    @Test
    public void scanOfASignedInUserOpensTheServerListAsThatEmployee() throws Exception {
        server = Api.serve(USER);
        // Signing in first stores the galaxy id that the second activity's scan relies on.
        nextStarted(signIn("G1001", "secret1"));
        ShadowFingerprintManager device = fingerprints(true, 1);
        RegistrationActivity activity = launch();
        Api.idleUntil(() -> true);
        device.authenticationSucceeds();
        Intent next = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E1001", next.getStringExtra("employeeCode"));
    }

    @Test
    public void failedScansShowTheirTextsAndNoneIsHeardWhilePaused() throws Exception {
        final ShadowFingerprintManager device = fingerprints(true, 1);
        ActivityController<RegistrationActivity> controller = start();
        final RegistrationActivity activity = controller.get();
        Api.idleUntil(() -> true);
        controller.pause();
        // While the activity is paused the shadow has no pending authentication, so simulating a
        // failure throws IllegalStateException. This shows the activity stops listening on pause.
        assertThrows(IllegalStateException.class, device::authenticationFails);
        // Resuming starts listening again, and the next failure shows the retry text.
        controller.resume();
        Api.idleUntil(() -> true);
        device.authenticationFails();
        Api.idleUntil(() -> "Cannot recognize your finger print. Please try again.".equals(instruction(activity).getText().toString()));
        // The method is called directly with a help code and message, and the message is shown as
        // given.
        activity.onAuthFailed(843, "Move your finger a little.");
        assertEquals("Move your finger a little.", instruction(activity).getText().toString());
    }

    @Test
    public void noEnrolledFingerprintOffersTheSecuritySettings() throws Exception {
        // Hardware is present but zero fingerprints are enrolled.
        fingerprints(true, 0);
        final RegistrationActivity activity = launch();
        final View settings = activity.findViewById(R.id.go_to_settings_btn);
        Api.idleUntil(() -> settings.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_fingerprints), instruction(activity).getText().toString());
        settings.performClick();
        // The button opens the system security settings so a fingerprint can be enrolled.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextStarted(activity).getAction());
    }

    @Test
    public void noFingerprintHardwareHidesTheScanner() {
        // No hardware is configured here, so the scanner section is gone.
        assertEquals(View.GONE, launch().findViewById(R.id.ll_scanner).getVisibility());
    }

    @Test
    public void aDeviceWithoutTheFingerprintServiceHidesTheScanner() {
        // This makes getSystemService return null for the fingerprint service; the activity must
        // still start and hide the scanner.
        ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
        RegistrationActivity activity = launch();
        assertNull(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_scanner).getVisibility());
    }

    @Test
    public void pushTokenIsStoredAndSentAsTheDeviceId() throws Exception {
        server = Api.serve(USER);
        RegistrationActivity activity = launch();
        // onNewToken stores the token under regId in ah_firebase and broadcasts
        // registrationComplete, which the running activity receives.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-42");
        assertEquals("push-token-42", app.getSharedPreferences("ah_firebase", 0).getString("regId", null));
        // Waiting for the global topic subscription lets the activity's broadcast handling finish
        // before sign-in starts.
        Api.idleUntil(() -> FirebaseMessaging.getInstance().getTopics().contains("global"));

        generateOtp(activity, "G1001", "secret1", "9876543210");
        activity.findViewById(R.id.btn_sign_in).performClick();
        // The stored token is the device id sent with sign-in.
        assertEquals("push-token-42", nextStarted(activity).getStringExtra("empDeviceId"));
    }
}
