package app.iptv.core;

import android.view.View;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores the series player choice under whichplayer_series, taking rb_series_exo as EXO and any
 * other checked id as VLC.
 */
public class SeriesPlayerCheckedChangeListener extends PlayerCheckedChangeListener {

    public SeriesPlayerCheckedChangeListener(SettingsMenuActivity activity, View dialogView) {
        super(activity, "whichplayer_series", R.id.rb_series_exo);
    }
}
