/*
 * Runs the login screen against a PanelServer started for each test on the loopback interface,
 * then follows a successful login into the settings menu and its account dialog. The static helper
 * login fills the URL, username and password fields and clicks Login, then polls until the
 * activity finishes or a toast appears. loginToMenu takes the intent that the login screen started
 * and builds that menu from it. One test stops the server partway through so that the second login
 * gets no answer.
 */
package com.synolix.iptvgo;

import static com.synolix.iptvgo.SettingsTestSupport.clickEntry;
import static com.synolix.iptvgo.SettingsTestSupport.press;
import static com.synolix.iptvgo.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private PanelServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so the URL is built from the port that was
        // actually bound.
        server = new PanelServer(0);
        url = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills in the login screen, presses Login and waits for its answer. */
    static LoginActivity login(String url, String username, String password) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so the views exist before
        // the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_url)).setText(url);
        ((EditText) activity.findViewById(R.id.ed_username)).setText(username);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // waitFor sleeps and idles the main looper so that posted results get handled. It stops
        // when the activity finishes or any toast appears, and it gives up after 10 s without
        // failing, which leaves the failure to the assertions that follow.
        waitFor(() -> activity.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    /** Logs in and opens the settings menu that the login screen started. */
    static SettingsMenuActivity loginToMenu(String url, String username, String password) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue. It is null if login started
        // nothing, and then the next line throws.
        Intent started = shadowOf(login(url, username, password)).getNextStartedActivity();
        assertEquals(SettingsMenuActivity.class.getName(), started.getComponent().getClassName());
        // The started intent is passed on, so the menu gets whatever extras the login screen put
        // into it.
        return Robolectric.buildActivity(SettingsMenuActivity.class, started).setup().get();
    }

    @Test
    public void loginOpensTheMenuWhoseAccountDialogShowsTheServersUserInfo() throws Exception {
        // These credentials must match an account in the data the server loaded, or login is
        // refused.
        SettingsMenuActivity menu = loginToMenu(url, "alice", "secret");
        AlertDialog dialog = clickEntry(menu, "ACCOUNT");
        String[] shown = new String[6];
        // The ids are read in the same order as the expected list below, so one Arrays.toString
        // comparison checks all six fields.
        int[] ids = {R.id.txt_username_d, R.id.txt_message_d, R.id.txt_trail_d, R.id.txt_maxcon_d, R.id.txt_expire_d, R.id.txt_status_d};
        for (int i = 0; i < ids.length; i++) {
            shown[i] = ((TextView) dialog.findViewById(ids[i])).getText().toString();
        }
        assertEquals("[ALICE, WELCOME BACK, This is not Trial Account., 2, 2030-01-01, ACTIVE]", Arrays.toString(shown));
        press(dialog, R.id.button_yes);
        assertFalse(dialog.isShowing());

        // The button_sw button is expected to leave the menu for the login screen.
        press(clickEntry(menu, "ACCOUNT"), R.id.button_sw);
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // This second account is expected to have an expiry that the server sends as JSON null,
        // which the dialog shows as "No Expiration".
        assertEquals("No Expiration", ((TextView) clickEntry(loginToMenu(url, "bob", "pa55word"), "ACCOUNT").findViewById(R.id.txt_expire_d)).getText().toString());
    }

    @Test
    public void refusedOrUnansweredLoginShowsAMessage() throws Exception {
        LoginActivity activity = login(url, "alice", "wrong");
        // A wrong password still gets HTTP 200 with auth 0 from the server, so this toast comes
        // from a refusal the server answered, not from a failed connection.
        assertEquals("Login refused: wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Once the server is stopped, the next request cannot connect.
        server.stop();
        // Without this reset, the refusal toast left over from the first login would end waitFor
        // at once.
        ShadowToast.reset();
        login(url, "alice", "secret");
        // Only the text before the first colon is compared, so whatever follows it is not checked.
        assertEquals("No answer from the server", ShadowToast.getTextOfLatestToast().split(":")[0]);
    }

    @Test
    public void emptyFieldIsRefused() throws Exception {
        // The empty password gives a toast right away, which ends waitFor before any request is
        // answered.
        LoginActivity activity = login(url, "alice", "");
        assertEquals("Please enter the server URL, username and password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
