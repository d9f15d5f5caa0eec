package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Closes the stream type dialog without changing streamFormat, since the base class writes nothing
 * for a null key.
 */
public class StreamTypeCancelClickListener extends DialogCloseClickListener {

    public StreamTypeCancelClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, null, null);
    }
}
