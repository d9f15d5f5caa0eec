package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Closes the update contents dialog without downloading anything or storing a setting, as its key
 * is null.
 */
public class UpdateCancelClickListener extends DialogCloseClickListener {

    public UpdateCancelClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
