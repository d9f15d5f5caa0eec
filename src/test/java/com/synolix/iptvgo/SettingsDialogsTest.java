/*
 * Checks each dialog that the settings menu opens: what it shows, what it writes to the shared
 * preferences and whether it closes. Every test starts with both the app and account settings set
 * to "yes", so the APP and ACCOUNT entries are present. clickEntry clicks a menu entry by its
 * label and returns the latest dialog, and press clicks a button in it by id. Stored values are
 * read back through prefs(), which opens the preferences file named by Config.prefsName.
 */
package com.synolix.iptvgo;

import static com.synolix.iptvgo.SettingsTestSupport.clickEntry;
import static com.synolix.iptvgo.SettingsTestSupport.openMenu;
import static com.synolix.iptvgo.SettingsTestSupport.prefs;
import static com.synolix.iptvgo.SettingsTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {

    private SettingsMenuActivity activity;

    @Before
    public void openSettingsMenu() {
        // openMenu first builds LoginActivity, so the app's own defaults are written before the
        // two settings are overwritten and the menu is built.
        activity = openMenu("yes", "yes");
    }

    /**
     * The view must exist in the dialog and be a TextView. Otherwise this throws.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void appDialogShowsTheAppAndClosesOnOk() {
        AlertDialog dialog = clickEntry(activity, "APP");
        assertEquals("IPTV PLAYER", text(dialog, R.id.txt_appname_d));
        assertEquals("IPTV Player (3.2.1)", text(dialog, R.id.txt_ver_d));
        assertEquals("****ENSE-KEY-SET", text(dialog, R.id.txt_license_d));
        press(dialog, R.id.button_yes);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyVideoSizeStoresItsModeAndCloses() {
        // buttons and modes pair by index. For example, btn_height_set must store
        // "RESIZE_MODE_FIXED_HEIGHT".
        int[] buttons = {R.id.btn_fill_set, R.id.btn_fit_set, R.id.btn_height_set, R.id.btn_width_set, R.id.btn_zoom_set};
        String[] modes = {"FILL", "FIT", "FIXED_HEIGHT", "FIXED_WIDTH", "ZOOM"};
        for (int i = 0; i < buttons.length; i++) {
            // The dialog is opened again on each pass because each press is expected to close it.
            AlertDialog dialog = clickEntry(activity, "VIDEO SIZE");
            press(dialog, buttons[i]);
            assertEquals("RESIZE_MODE_" + modes[i], prefs().getString("video_resize", null));
            // The mode is the assertion message, so a failure names the button that did not close
            // its dialog.
            assertFalse(modes[i], dialog.isShowing());
        }
        // commit() writes synchronously, so the dialog opened next already sees FIXED_WIDTH and
        // marks that button with "* ".
        prefs().edit().putString("video_resize", "RESIZE_MODE_FIXED_WIDTH").commit();
        assertEquals("* WIDTH", text(clickEntry(activity, "VIDEO SIZE"), R.id.btn_width_set));
    }

    @Test
    public void playerGroupsStoreTheirChoice() {
        AlertDialog dialog = clickEntry(activity, "PLAYER");
        ((RadioButton) dialog.findViewById(R.id.rb_tv_vlc)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.rb_series_exo)).setChecked(true);
        // Checking a radio button stores the choice at once, before OK is pressed. The VOD group
        // was not touched, so its key stays unset and reads as null.
        assertEquals("VLC", prefs().getString("whichplayer_tv", null));
        assertEquals("EXO", prefs().getString("whichplayer_series", null));
        assertNull(prefs().getString("whichplayer_vod", null));
        press(dialog, R.id.btn_select_player_ok);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void streamTypeStoresTheFormatAndShowsIt() {
        AlertDialog dialog = clickEntry(activity, "STREAM TYPE");
        // With no format chosen yet in this test, the dialog reports MPEGTS.
        assertEquals("Selected: MPEGTS", text(dialog, R.id.txt_player_selected));
        press(dialog, R.id.btn_stream_type_hls);
        assertEquals("m3u8", prefs().getString("streamFormat", null));
        // The label is read after the HLS press, and the test expects it to show HLS and the
        // dialog to be closed.
        assertEquals("Selected: HLS", text(dialog, R.id.txt_player_selected));
        assertFalse(dialog.isShowing());
        dialog = clickEntry(activity, "STREAM TYPE");
        press(dialog, R.id.btn_stream_type_ts);
        assertEquals("ts", prefs().getString("streamFormat", null));
        dialog = clickEntry(activity, "STREAM TYPE");
        // Cancel only has its closing checked. The stored format is not compared afterwards.
        press(dialog, R.id.btn_stream_type_cancel);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void epgTimeShiftMovesByHalfHoursAndIsStored() {
        AlertDialog dialog = clickEntry(activity, "EPG TIME SHIFT");
        for (int i = 0; i < 3; i++) {
            // Each minus press moves 30 minutes. Starting from zero, three presses give -90
            // minutes, which shows as "-1 Hr 30 Min" and is stored as hours -1 and minutes -30,
            // both carrying the sign.
            press(dialog, R.id.btn_minus);
        }
        assertEquals("-1 Hr 30 Min", text(dialog, R.id.txt_title));
        assertEquals("-1", prefs().getString("timeShiftHR", null));
        assertEquals("-30", prefs().getString("timeShiftMin", null));
        press(dialog, R.id.btn_close);
        assertFalse(dialog.isShowing());

        dialog = clickEntry(activity, "EPG TIME SHIFT");
        // The reopened dialog starts from the stored shift, not from zero.
        assertEquals("-1 Hr 30 Min", text(dialog, R.id.txt_title));
        for (int i = 0; i < 6; i++) {
            // Six presses of 30 minutes go from -90 to +90 minutes, which shows as "1 Hr 30 Min".
            press(dialog, R.id.btn_add);
        }
        assertEquals("1 Hr 30 Min", text(dialog, R.id.txt_title));
        assertEquals("30", prefs().getString("timeShiftMin", null));
        // Auto resets both stored parts to zero.
        press(dialog, R.id.btn_auto);
        assertEquals("0 Hr 0 Min", text(dialog, R.id.txt_title));
        assertEquals("0", prefs().getString("timeShiftHR", null));
    }

    /**
     * Types the password, presses OK and checks the latest toast, which is the only feedback that
     * this dialog gives.
     */
    private void enterParental(AlertDialog dialog, String password, String message) {
        ((EditText) dialog.findViewById(R.id.ed_password)).setText(password);
        press(dialog, R.id.btn_parental_password_ok);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentalPasswordMustMatchBeforeANewOneIsTaken() {
        AlertDialog dialog = clickEntry(activity, "PARENTAL CONTROL");
        // The dialog is expected to show the stored recovery code at the end of its text.
        assertTrue(text(dialog, R.id.txt_code).endsWith(prefs().getString("parental_recovery", null)));
        enterParental(dialog, "", "Please enter the password");
        enterParental(dialog, "1234", "Wrong password");
        // "0000" is accepted as the current password in these fresh preferences. The dialog then
        // stays open so that the new password can be entered.
        enterParental(dialog, "0000", "Enter the new password");
        assertTrue(dialog.isShowing());
        // The second accepted entry becomes the new password and closes the dialog.
        enterParental(dialog, "4321", "Parental password changed");
        assertFalse(dialog.isShowing());

        dialog = clickEntry(activity, "PARENTAL CONTROL");
        // After the change, the old password is refused and only the new one is accepted.
        enterParental(dialog, "0000", "Wrong password");
        enterParental(dialog, "4321", "Enter the new password");
    }

    @Test
    public void supportShowsEmailAndPhone() {
        AlertDialog dialog = clickEntry(activity, "SUPPORT");
        assertEquals("support@example.com\n+1 555 0100", text(dialog, R.id.txt_title_xd));
        press(dialog, R.id.button_yes);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void otherSettingsOpensItsScreen() {
        // This entry starts a screen instead of a dialog, so the value that clickEntry returns is
        // ignored.
        clickEntry(activity, "OTHER SETTINGS");
        assertEquals(OtherSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutAsksAndOnlyYesLeavesForLogin() {
        AlertDialog dialog = clickEntry(activity, "SIGN OUT");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks dismiss the dialog and call the listeners through posted
        // messages, so the looper must be idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // No leaves the menu open and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog = clickEntry(activity, "SIGN OUT");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes is expected to send a "finish_alert" broadcast first, then finish the menu and start
        // the login screen.
        assertEquals("finish_alert", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
