package app.iptv.core;

import android.view.View;
import android.widget.TextView;

import com.synolix.iptvgo.SettingsMenuActivity;

import app.iptv.core.data.EpgTimeshiftDataStore;

/**
 * Moves the EPG time shift held in the activity's fields, shows it as the dialog does on opening
 * and stores it.
 */
public abstract class EpgTimeShiftClickListener implements View.OnClickListener {

    private final SettingsMenuActivity activity;
    private final TextView tvTimeShift;

    public EpgTimeShiftClickListener(SettingsMenuActivity activity, TextView tvTimeShift) {
        this.activity = activity;
        this.tvTimeShift = tvTimeShift;
    }

    /** The new shift in minutes, given the current one. */
    protected abstract int shift(int minutes);

    @Override
    public void onClick(View v) {
        int total = shift((int) activity.timeShiftHourValue * 60 + (int) activity.timeShiftMinuteValue);
        activity.timeShiftHourValue = total / 60;
        activity.timeShiftMinuteValue = total % 60;
        activity.timeShiftHours = String.valueOf(total / 60);
        activity.timeShiftMinutes = String.valueOf(total % 60);
        tvTimeShift.setText(String.valueOf((int) activity.timeShiftHourValue) + " Hr " + String.valueOf(Math.abs((int) activity.timeShiftMinuteValue)) + " Min");
        new EpgTimeshiftDataStore(activity).setTimeShift(total / 60, total % 60);
    }
}
