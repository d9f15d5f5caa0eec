package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Closes the EPG time shift dialog; each add, minus or auto click has already stored the shift.
 */
public class EpgTimeShiftCloseClickListener extends DialogCloseClickListener {

    public EpgTimeShiftCloseClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
