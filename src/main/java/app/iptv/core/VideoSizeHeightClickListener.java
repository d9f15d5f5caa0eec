package app.iptv.core;

import android.app.AlertDialog;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Stores RESIZE_MODE_FIXED_HEIGHT under video_resize when clicked, then closes the video size
 * dialog through DialogCloseClickListener.
 */
public class VideoSizeHeightClickListener extends DialogCloseClickListener {

    public VideoSizeHeightClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        super(activity, dialog, "video_resize", "RESIZE_MODE_FIXED_HEIGHT");
    }
}
