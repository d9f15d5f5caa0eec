package app.iptv.core;

import android.app.AlertDialog;
import android.widget.TextView;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Selects HLS streams by storing m3u8 under streamFormat and showing the HLS label. It reuses the
 * MPEG-TS listener's protected constructor to do so.
 */
public class StreamTypeHlsClickListener extends StreamTypeTsClickListener {

    public StreamTypeHlsClickListener(SettingsMenuActivity activity, AlertDialog dialog, TextView selected) {
        super(activity, dialog, selected, "m3u8", R.string.xc_selected_hls);
    }
}
