package com.synolix.iptvgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import com.synolix.iptvgo.util.Config;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opens the settings menu as the app does and clicks through it. */
final class SettingsTestSupport {

    private SettingsTestSupport() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE);
    }

    /** Starts the app (which writes its settings), then opens the menu with these settings. */
    static SettingsMenuActivity openMenu(String settingsApp, String settingsAccount) {
        // Starting the login screen writes the app's settings; the two overrides must come after
        // it and before the menu reads them.
        Robolectric.buildActivity(LoginActivity.class).setup();
        prefs().edit().putString("settings_app", settingsApp).putString("settings_account", settingsAccount).commit();
        return Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
    }

    /** Clicks the menu entry with this label and returns the dialog it opened, if any. */
    static AlertDialog clickEntry(SettingsMenuActivity activity, String label) {
        // A label that is not in menuLabels gives position -1.
        int position = Arrays.asList(activity.menuLabels).indexOf(label);
        activity.gridView.performItemClick(null, position, position);
        // This is the latest dialog of the whole run, so an entry that opens none returns an
        // earlier dialog or null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int buttonId) {
        ((Button) dialog.findViewById(buttonId)).performClick();
    }

    /** Runs the main looper until the condition holds or 10 s have passed. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 10 s; the caller's assertions then report what did not happen.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The sleep gives background threads time to run; idle then runs what they posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
