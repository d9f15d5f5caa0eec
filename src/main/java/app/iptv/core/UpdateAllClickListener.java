package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Downloads the live, VOD and series lists and the EPG.
 */
public class UpdateAllClickListener extends UpdateTvVodSeriesClickListener {

    /**
     * Passes withEpg true, so the EPG is also fetched after the three lists.
     */
    public UpdateAllClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, true);
    }
}
