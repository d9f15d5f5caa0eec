/*
 * Resets the EPG time shift to zero hours and zero minutes, whatever the current shift is, then
 * the base class shows and stores it.
 */
package app.iptv.core;

import android.widget.TextView;

import com.synolix.iptvgo.SettingsMenuActivity;

public class EpgTimeShiftAutoClickListener extends EpgTimeShiftClickListener {

    public EpgTimeShiftAutoClickListener(SettingsMenuActivity activity, TextView tvTimeShift) {
        super(activity, tvTimeShift);
    }

    @Override
    protected int shift(int minutes) {
        return 0;
    }
}
