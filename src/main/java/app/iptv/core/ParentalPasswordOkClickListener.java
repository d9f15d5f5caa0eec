/*
 * Handles each OK press of the parental password dialog. It picks one of four branches in a fixed
 * order: empty input, a pending change, a match with the stored password, or a mismatch.
 */
package app.iptv.core;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.synolix.iptvgo.SettingsMenuActivity;

/**
 * Checks the parental password (default 0000). Once it matches, the activity's pending flag is
 * set and the next OK stores the entered text as the new password and closes the dialog.
 */
public class ParentalPasswordOkClickListener implements View.OnClickListener {

    private final SettingsMenuActivity activity;
    private final EditText edParentalPassword;
    private final AlertDialog dialog;

    public ParentalPasswordOkClickListener(SettingsMenuActivity activity, EditText edParentalPassword, AlertDialog dialog) {
        this.activity = activity;
        this.edParentalPassword = edParentalPassword;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String password = edParentalPassword.getText().toString();
        // Empty text is refused before any other check, so an empty string never becomes the
        // password, even while a change is pending.
        if (password.isEmpty()) {
            Toast.makeText(activity, "Please enter the password", Toast.LENGTH_SHORT).show();
        } else if (activity.pending) {
            activity.prefs.edit().putString("parental_password", password).apply();
            activity.pending = false;
            Toast.makeText(activity, "Parental password changed", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else if (password.equals(activity.prefs.getString("parental_password", "0000"))) {
            activity.pending = true;
            edParentalPassword.setText("");
            Toast.makeText(activity, "Enter the new password", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Wrong password", Toast.LENGTH_SHORT).show();
        }
    }
}
