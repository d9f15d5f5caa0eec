/*
 * Starts LoginActivity on top of the settings menu without finishing the menu. A successful login
 * there stores another account and makes it Config.accountId.
 */
package app.iptv.core;

import android.content.Intent;
import android.view.View;

import com.synolix.iptvgo.LoginActivity;
import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Opens the login screen to sign in to another account.
 */
public class SwitchAccountClickListener implements View.OnClickListener {

    private final SettingsMenuActivity activity;

    public SwitchAccountClickListener(SettingsMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
