/*
 * Closes the account info dialog on OK; it passes a null key, so DialogCloseClickListener stores
 * no setting.
 */
package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

public class AccountInfoOkClickListener extends DialogCloseClickListener {

    public AccountInfoOkClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
