package app.iptv.core;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Closes a settings dialog, first storing the setting that its button chooses when it has one.
 */
public class DialogCloseClickListener implements View.OnClickListener {

    private final SettingsMenuActivity activity;
    private final AlertDialog dialog;
    private final String key;
    private final String value;

    public DialogCloseClickListener(SettingsMenuActivity activity, AlertDialog dialog, String key, String value) {
        this.activity = activity;
        this.dialog = dialog;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // A null key stores nothing, and value is then ignored.
        if (key != null) {
            activity.prefs.edit().putString(key, value).apply();
        }
        // Dismisses in every case; apply() has queued the setting by then and writes it
        // asynchronously.
        dialog.dismiss();
    }
}
