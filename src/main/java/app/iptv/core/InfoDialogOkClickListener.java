/*
 * Closes a plain info dialog on OK; the null key makes DialogCloseClickListener skip the
 * preference write.
 */
package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

public class InfoDialogOkClickListener extends DialogCloseClickListener {

    public InfoDialogOkClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
