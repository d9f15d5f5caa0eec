/*
 * Robolectric tests of the update contents and speed test entries in the settings menu. They run
 * against a local PanelServer created with port 0 and reached through server.port(). Each test
 * signs in through loginToMenu to reach the menu. Afterwards the server is stopped and
 * Config.speedTestUrl is put back, because one test changes that static.
 */
package com.synolix.iptvgo;

import static com.synolix.iptvgo.LoginActivityTest.loginToMenu;
import static com.synolix.iptvgo.SettingsTestSupport.clickEntry;
import static com.synolix.iptvgo.SettingsTestSupport.press;
import static com.synolix.iptvgo.SettingsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.synolix.iptvgo.speedtest.SpeedTestActivity;
import com.synolix.iptvgo.util.Config;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class ContentDownloadTest {

    /**
     * Captured when the test instance is created, before any test changes the static, so
     * stopServer can restore it for later tests.
     */
    private final String speedTestUrl = Config.speedTestUrl;
    private PanelServer server;
    private SettingsMenuActivity menu;

    @Before
    public void signIn() throws Exception {
        server = new PanelServer(0);
        menu = loginToMenu("http://127.0.0.1:" + server.port(), "alice", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
        Config.speedTestUrl = speedTestUrl;
    }

    /** Presses an update button and returns the text of the dialog that then shows the result. */
    private String update(int buttonId) throws InterruptedException {
        AlertDialog dialog = clickEntry(menu, "UPDATE CONTENTS");
        press(dialog, buttonId);
        // The update button must close the dialog at once, before any download result arrives.
        assertFalse(dialog.isShowing());
        // The update runs on a worker thread, so the test waits until a new dialog replaces this
        // one as the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        // The result text is read from txt_title_xd in that newest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title_xd)).getText().toString();
    }

    @Test
    public void tvVodSeriesSavesTheAccountsListsAndShowsTheirCounts() throws Exception {
        // The expected counts come from the lists PanelServer serves for this account.
        assertEquals("Updated\nTV: 3\nVOD: 2\nSeries: 1", update(R.id.btn_download_content_tv_vod_series));
        assertTrue(new File(menu.getFilesDir(), "vod_streams.json").exists());
        // Only the all button fetches the EPG, so no epg.xml is written here.
        assertFalse(new File(menu.getFilesDir(), "epg.xml").exists());
    }

    @Test
    public void allAlsoSavesTheEpg() throws Exception {
        // EPG: 3 is the number of programme tags in the guide the server serves.
        assertEquals("Updated\nTV: 3\nVOD: 2\nSeries: 1\nEPG: 3", update(R.id.btn_download_content_all));
        assertTrue(new File(menu.getFilesDir(), "epg.xml").exists());
    }

    @Test
    public void updateShowsAFailureAndCancelCloses() throws Exception {
        // With the server stopped, the first list download fails and the result dialog shows the
        // failure text. Cancel then closes a second update dialog without starting anything.
        server.stop();
        assertTrue(update(R.id.btn_download_content_all).startsWith("Update failed: "));
        AlertDialog dialog = clickEntry(menu, "UPDATE CONTENTS");
        press(dialog, R.id.btn_download_content_cancel);
        assertFalse(dialog.isShowing());
    }

    /** Opens SPEED TEST from the menu and returns what it shows once done. */
    private String speedShown() throws InterruptedException {
        clickEntry(menu, "SPEED TEST");
        // Robolectric records the started intent instead of launching it, so the test builds
        // SpeedTestActivity itself from that intent.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(SpeedTestActivity.class.getName(), started.getComponent().getClassName());
        TextView speed = Robolectric.buildActivity(SpeedTestActivity.class, started).setup().get().findViewById(R.id.txt_speed);
        // Testing... is taken as the text shown until the worker thread posts a result.
        waitFor(() -> !speed.getText().toString().equals("Testing..."));
        return speed.getText().toString();
    }

    @Test
    public void speedTestShowsMbpsOrAFailure() throws Exception {
        // Points the speed test at the local server with a 2,000,000 byte request.
        Config.speedTestUrl = "http://127.0.0.1:" + server.port() + "/speedtest?bytes=2000000";
        // Two decimals, matching the %.2f format in SpeedTestActivity.
        assertTrue(speedShown().matches("\\d+\\.\\d\\d Mbps"));
        server.stop();
        // Run again after the server stops, the same path shows the failure text.
        assertTrue(speedShown().startsWith("Speed test failed: "));
    }
}
