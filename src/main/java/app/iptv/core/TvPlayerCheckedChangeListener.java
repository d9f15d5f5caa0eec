package app.iptv.core;

import android.view.View;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores the live TV player choice under whichplayer_tv, with rb_tv_exo meaning EXO and any other
 * checked id meaning VLC.
 */
public class TvPlayerCheckedChangeListener extends PlayerCheckedChangeListener {

    public TvPlayerCheckedChangeListener(SettingsMenuActivity activity, View dialogView) {
        super(activity, "whichplayer_tv", R.id.rb_tv_exo);
    }
}
