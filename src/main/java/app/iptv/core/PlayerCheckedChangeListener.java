/*
 * Writes the player choice for one kind of content each time its radio group changes. Subclasses
 * fix the preference key and which button means EXO.
 */
package app.iptv.core;

import android.widget.RadioGroup;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores "EXO" or "VLC" under one player key when its radio group changes.
 */
public class PlayerCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final SettingsMenuActivity activity;
    private final String key;
    private final int exoButtonId;

    public PlayerCheckedChangeListener(SettingsMenuActivity activity, String key, int exoButtonId) {
        this.activity = activity;
        this.key = key;
        this.exoButtonId = exoButtonId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than exoButtonId stores VLC, including -1 when the group is
        // cleared.
        activity.prefs.edit().putString(key, checkedId == exoButtonId ? "EXO" : "VLC").apply();
    }
}
