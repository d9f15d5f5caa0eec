package app.iptv.core.data;

import android.content.Context;

import com.synolix.iptvgo.util.Config;

/**
 * Stores the EPG time shift as integer text in timeShiftHR and timeShiftMin.
 */
public class EpgTimeshiftDataStore {

    private final Context context;

    public EpgTimeshiftDataStore(Context context) {
        this.context = context;
    }

    /**
     * Minutes can be negative for a negative shift, e.g. -90 stores -1 and -30.
     */
    public void setTimeShift(int hours, int minutes) {
        // apply() writes asynchronously.
        context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE).edit()
                .putString("timeShiftHR", String.valueOf(hours))
                .putString("timeShiftMin", String.valueOf(minutes))
                .apply();
    }
}
