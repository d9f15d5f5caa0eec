/*
 * Closes the app info dialog when OK is pressed; with a null key, DialogCloseClickListener stores
 * nothing.
 */
package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

public class AppInfoOkClickListener extends DialogCloseClickListener {

    public AppInfoOkClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
