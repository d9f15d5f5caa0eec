package app.iptv.core.data;

import android.content.Context;

/**
 * Password change request to the panel server. The settings screen only creates it.
 */
public class PasswordChangeApiCall {

    private final Context context;

    public PasswordChangeApiCall(Context context) {
        this.context = context;
    }
}
