/*
 * Checks which entries the settings menu grid shows for each combination of the app and account
 * settings and the Config.showPlayerMenu switch. It also checks the version header and the
 * creation of the parental recovery code. The Config fields are static, so they are restored after
 * each test.
 */
package com.synolix.iptvgo;

import static com.synolix.iptvgo.SettingsTestSupport.openMenu;
import static com.synolix.iptvgo.SettingsTestSupport.prefs;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import com.synolix.iptvgo.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuActivityTest {

    /**
     * These are the entries expected whatever the settings are, in grid order.
     */
    private static final String ENTRIES = "VIDEO SIZE, PLAYER, STREAM TYPE, UPDATE CONTENTS, EPG TIME SHIFT, PARENTAL CONTROL, SPEED TEST, SUPPORT, OTHER SETTINGS, SIGN OUT";

    @After
    public void resetConfig() {
        Config.showAppVersion = "yes";
        Config.showPlayerMenu = "yes";
    }

    /**
     * Returns the adapter's items joined with ", " in grid order, for example "APP, ACCOUNT, VIDEO
     * SIZE, ...". It first checks that the adapter has one item per entry in menuIcons.
     */
    private static String entries(String settingsApp, String settingsAccount) {
        SettingsMenuActivity activity = openMenu(settingsApp, settingsAccount);
        Adapter adapter = activity.gridView.getAdapter();
        assertEquals(activity.menuIcons.length, adapter.getCount());
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.append(i > 0 ? ", " : "").append(adapter.getItem(i));
        }
        return labels.toString();
    }

    @Test
    public void entriesFollowTheAppAndAccountSettingsAndThePlayerMenu() {
        assertEquals(ENTRIES, entries("no", "no"));
        // settings_account adds ACCOUNT at the front. When settings_app is "yes" as well, APP
        // comes before it.
        assertEquals("ACCOUNT, " + ENTRIES, entries("no", "yes"));
        assertEquals("APP, " + ENTRIES, entries("yes", "no"));
        assertEquals("APP, ACCOUNT, " + ENTRIES, entries("yes", "yes"));
        Config.showPlayerMenu = "no";
        // Turning the player menu off removes only PLAYER. The other entries keep their order.
        assertEquals("APP, ACCOUNT, " + ENTRIES.replace("PLAYER, ", ""), entries("yes", "yes"));
    }

    @Test
    public void headerShowsTheVersionOnlyWhenConfigured() {
        TextView header = openMenu("yes", "yes").appNameText;
        // The header is expected to read as the app name, " v" and the version.
        assertEquals("IPTV Player v3.2.1", header.getText().toString());
        assertEquals(View.VISIBLE, header.getVisibility());
        Config.showAppVersion = "no";
        // With showAppVersion set to "no", the header is hidden with GONE, so it takes no space.
        assertEquals(View.GONE, openMenu("yes", "yes").appNameText.getVisibility());
    }

    @Test
    public void parentalRecoveryCodeIsStoredOnce() {
        openMenu("yes", "yes");
        String code = prefs().getString("parental_recovery", null);
        // The first time the menu opens, it stores a five-character code.
        assertEquals(5, code.length());
        // Opening the menu a second time, which also rebuilds LoginActivity, must keep the code
        // instead of making a new one.
        openMenu("yes", "yes");
        assertEquals(code, prefs().getString("parental_recovery", null));
    }
}
