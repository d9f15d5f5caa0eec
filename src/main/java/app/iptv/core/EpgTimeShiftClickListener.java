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
        // Both parts are cast to int before adding, so fractions are dropped. A negative total
        // splits into a non-positive hour and minute part, e.g. -90 gives -1 and -30.
        int total = shift((int) activity.timeShiftHourValue * 60 + (int) activity.timeShiftMinuteValue);
        int hours = total / 60;
        int minutes = total % 60;
        activity.timeShiftHourValue = hours;
        activity.timeShiftMinuteValue = minutes;
        activity.timeShiftHours = String.valueOf(hours);
        activity.timeShiftMinutes = String.valueOf(minutes);
        // Minutes are shown without their sign, e.g. -90 shows as -1 Hr 30 Min.
        tvTimeShift.setText(hours + " Hr " + Math.abs(minutes) + " Min");
        // Stores the same split values just written to the activity's fields.
        new EpgTimeshiftDataStore(activity).setTimeShift(hours, minutes);
    }
}
