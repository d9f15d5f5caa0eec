package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Closes the player select dialog on OK; the player listeners have already stored each radio
 * change.
 */
public class PlayerSelectOkClickListener extends DialogCloseClickListener {

    public PlayerSelectOkClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
