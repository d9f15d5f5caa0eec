/*
 * Takes 30 minutes off the EPG time shift on each click; the total can drop below zero, and the
 * base class splits, shows and stores it.
 */
package app.iptv.core;

import android.widget.TextView;

import com.synolix.iptvgo.SettingsMenuActivity;

public class EpgTimeShiftMinusClickListener extends EpgTimeShiftClickListener {

    public EpgTimeShiftMinusClickListener(SettingsMenuActivity activity, TextView tvTimeShift) {
        super(activity, tvTimeShift);
    }

    @Override
    protected int shift(int minutes) {
        return minutes - 30;
    }
}
