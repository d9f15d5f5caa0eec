package app.iptv.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

public class StreamTypeHlsClickListener extends DialogCloseClickListener {

    private final TextView selected;

    public StreamTypeHlsClickListener(SettingsMenuActivity activity, AlertDialog dialog, TextView selected) {
        super(activity, dialog, "streamFormat", "m3u8");
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        selected.setText(R.string.xc_selected_hls);
        super.onClick(v);
    }
}
