/*
 * Adds 30 minutes to the EPG time shift on each click; the base class splits the total into hours
 * and minutes, shows it and stores it.
 */
package app.iptv.core;

import android.widget.TextView;

import com.synolix.iptvgo.SettingsMenuActivity;

public class EpgTimeShiftAddClickListener extends EpgTimeShiftClickListener {

    public EpgTimeShiftAddClickListener(SettingsMenuActivity activity, TextView tvTimeShift) {
        super(activity, tvTimeShift);
    }

    @Override
    protected int shift(int minutes) {
        return minutes + 30;
    }
}
