package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores RESIZE_MODE_FILL under video_resize when clicked, then closes the video size dialog
 * through DialogCloseClickListener.
 */
public class VideoSizeFillClickListener extends DialogCloseClickListener {

    public VideoSizeFillClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, "video_resize", "RESIZE_MODE_FILL");
    }
}
