package app.iptv.core;

import android.view.View;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores the VOD player choice under whichplayer_vod, with rb_vod_exo meaning EXO and any other
 * checked id meaning VLC.
 */
public class VodPlayerCheckedChangeListener extends PlayerCheckedChangeListener {

    public VodPlayerCheckedChangeListener(SettingsMenuActivity activity, View dialogView) {
        super(activity, "whichplayer_vod", R.id.rb_vod_exo);
    }
}
