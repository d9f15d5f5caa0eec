/*
 * Selects MPEG-TS streams: it stores ts under streamFormat, updates the label that shows the
 * current choice, then closes the dialog. The protected constructor lets the HLS listener share
 * the same flow.
 */
package app.iptv.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.synolix.iptvgo.R;
import com.synolix.iptvgo.SettingsMenuActivity;

public class StreamTypeTsClickListener extends DialogCloseClickListener {

    private final TextView selected;
    /**
     * A string resource id that is passed to setText, not literal text.
     */
    private final int selectedText;

    public StreamTypeTsClickListener(SettingsMenuActivity activity, AlertDialog dialog, TextView selected) {
        this(activity, dialog, selected, "ts", R.string.xc_selected_mpegts);
    }

    /** Stores this streamFormat and shows selectedText on the label. */
    protected StreamTypeTsClickListener(SettingsMenuActivity activity, AlertDialog dialog, TextView selected, String streamFormat, int selectedText) {
        super(activity, dialog, "streamFormat", streamFormat);
        this.selected = selected;
        this.selectedText = selectedText;
    }

    @Override
    public void onClick(View v) {
        // The label is updated first; super.onClick then writes the preference and dismisses the
        // dialog.
        selected.setText(selectedText);
        super.onClick(v);
    }
}
