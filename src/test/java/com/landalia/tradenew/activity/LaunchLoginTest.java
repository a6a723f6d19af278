/*
 * Drives the launch, login and access-request screens under Robolectric against a stub backend
 * that each test starts fresh and stops afterwards. Activities are built and set up as the system
 * would start them, views are clicked, and the test then reads the intent each screen started
 * next, the latest toast, saved preferences and the requests the backend recorded. Work that ends
 * asynchronously is awaited with AppTestSupport.waitFor on a condition, such as the activity
 * finishing or a toast count, and never assumed done right after the click.
 */
package com.landalia.tradenew.activity;

import static com.landalia.tradenew.AppTestSupport.INDIA_CODE;
import static com.landalia.tradenew.AppTestSupport.INDIA_IMEI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.landalia.tradenew.AppTestSupport;
import com.landalia.tradenew.R;
import com.landalia.tradenew.response.LoginData;
import com.landalia.tradenew.util.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import backend.StubBackend;

/** Launch, log in, request access, each started as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginTest {

    /**
     * Replaced in every setUp, so it is shared only within one test method.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Stopping after every test keeps one test's recorded requests out of the next.
        backend.stop();
    }

    @Test
    public void launchRoutesBySavedLogin() throws Exception {
        // With no login saved yet, MainActivity is expected to forward to LoginActivity and finish
        // itself.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Once AppTestSupport.logIn has run, a second launch carrying the "from" extra, as a
        // notification tap would, must route to DashBoard and pass that extra on unchanged.
        AppTestSupport.logIn(INDIA_CODE, INDIA_IMEI);
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", "notification");
        MainActivity second = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
        assertEquals("notification", next.getStringExtra("from"));
    }

    @Test
    public void logInWithKnownCodeOpensDashboardAndKeepsLoginData() {
        AppTestSupport.setDeviceId(INDIA_IMEI);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmployeeCode)).setText(INDIA_CODE);
        login.findViewById(R.id.btnLogin).performClick();
        // The login answer arrives asynchronously, so the test waits for the activity to finish
        // before it checks where it went.
        AppTestSupport.waitFor("the dashboard", login::isFinishing);

        assertEquals(DashBoard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login data is stored as JSON under the "loginData" preference key. Parsing it back
        // checks that the typed code and a non-empty access token were kept.
        LoginData saved = new Gson().fromJson(SharedPrefUtil.getSharedPref(login, "loginData", ""), LoginData.class);
        assertEquals(INDIA_CODE, saved.getEmployeeCode());
        assertTrue(saved.getAccessToken().length() > 0);
    }

    @Test
    public void logInRefusesEmptyAndUnknownCodes() {
        AppTestSupport.setDeviceId(INDIA_IMEI);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the field empty, the click is refused at once, with no wait, and shows a fixed
        // toast text.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter the code.", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edtEmployeeCode)).setText("XX0000");
        login.findViewById(R.id.btnLogin).performClick();
        // Two toasts by now: the empty-code one plus the server's refusal of "XX0000". Only the
        // refusal's being non-empty is checked, not its wording. The screen stays open and
        // "loginData" still reads the "" default.
        AppTestSupport.waitFor("the refusal", () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertTrue(!login.isFinishing());
        assertEquals("", SharedPrefUtil.getSharedPref(login, "loginData", ""));
    }

    @Test
    public void requestAccessFromLoginSendsTheTypedCodeAndThisDeviceThenCloses() {
        // Each loop pass types a code, opens AccessLoginActivity from the request-access link and
        // sends the request from that screen, all with this one device id.
        AppTestSupport.setDeviceId("new-phone-01");
        for (String code : new String[]{INDIA_CODE, "XX0000"}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.edtEmployeeCode)).setText(code);
            login.findViewById(R.id.txtRequestAccess).performClick();
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(AccessLoginActivity.class.getName(), next.getComponent().getClassName());

            // The started intent is handed to the new activity, so it receives whatever the login
            // screen put in it.
            AccessLoginActivity access = Robolectric.buildActivity(AccessLoginActivity.class, next).setup().get();
            access.findViewById(R.id.btnLogin).performClick();
            AppTestSupport.waitFor("the server's answer", access::isFinishing);
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        }
        // The backend records requests in order. Both the known and the unknown code must have
        // been sent, each paired with this device id.
        assertEquals("[IN1001 new-phone-01, XX0000 new-phone-01]", backend.accessRequests().stream()
                .map(r -> r.get("employeeCode").getAsString() + " " + r.get("imeiNumber").getAsString()).collect(Collectors.toList()).toString());
    }
}
