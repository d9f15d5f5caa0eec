package app.iptv.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

public class StreamTypeTsClickListener extends DialogCloseClickListener {

    private final TextView selected;

    public StreamTypeTsClickListener(SettingsMenuActivity activity, AlertDialog dialog, TextView selected) {
        super(activity, dialog, "streamFormat", "ts");
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        selected.setText(R.string.xc_selected_mpegts);
        super.onClick(v);
    }
}
