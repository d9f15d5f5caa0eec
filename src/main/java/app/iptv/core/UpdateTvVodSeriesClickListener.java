/*
 * Runs a content update from the update dialog. The dialog closes at once. A worker thread then
 * decrypts the account's credentials, fetches each list from the panel and writes it to a private
 * file, and posts the result text back to the UI thread for an info dialog. The account reference
 * is read once on the click, so reassigning activity.account does not affect an update that is
 * already running.
 */
package app.iptv.core;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.synolix.iptvgo.SettingsMenuActivity;
import com.synolix.iptvgo.encryption.Encrypt;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.iptv.core.data.AuthenticationApiCall;
import app.iptv.core.model.Account;

/**
 * Downloads the live, VOD and series lists of the signed-in account off the main thread, saves
 * each reply in the app's files dir and shows how many items each holds.
 */
public class UpdateTvVodSeriesClickListener implements View.OnClickListener {

    private final SettingsMenuActivity activity;
    private final AlertDialog dialog;
    /**
     * Set to true by UpdateAllClickListener through the protected constructor.
     */
    private final boolean withEpg;

    public UpdateTvVodSeriesClickListener(SettingsMenuActivity activity, AlertDialog dialog) {
        this(activity, dialog, false);
    }

    /** withEpg also downloads the EPG. */
    protected UpdateTvVodSeriesClickListener(SettingsMenuActivity activity, AlertDialog dialog, boolean withEpg) {
        this.activity = activity;
        this.dialog = dialog;
        this.withEpg = withEpg;
    }

    @Override
    public void onClick(View v) {
        // Dismissed on the UI thread before any download starts, so the dialog closes even when
        // the network is slow.
        dialog.dismiss();
        final Account account = activity.account;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    String query = AuthenticationApiCall.query(Encrypt.decrypt(account.username), Encrypt.decrypt(account.password));
                    // Each list request appends its action name to this prefix, for example api +
                    // get_series.
                    String api = account.url + "/player_api.php?" + query + "&action=";
                    // The lists are fetched in order: TV, VOD, then series. If one fails, the
                    // later ones are not fetched and the message gives only the error. Each count
                    // is the length of the top-level JSON array, so a reply that is not an array
                    // throws JSONException.
                    result = "Updated\nTV: " + new JSONArray(save(api + "get_live_streams", "live_streams.json")).length()
                            + "\nVOD: " + new JSONArray(save(api + "get_vod_streams", "vod_streams.json")).length()
                            + "\nSeries: " + new JSONArray(save(api + "get_series", "series.json")).length();
                    if (withEpg) {
                        // Counts programme elements by splitting on their opening tag. A guide
                        // with three of them splits into four parts, giving 3. The -1 limit keeps
                        // trailing empty parts, so a tag at the very end is still counted.
                        result += "\nEPG: " + (save(account.url + "/xmltv.php?" + query, "epg.xml").split("<programme ", -1).length - 1);
                    }
                } catch (IOException | JSONException e) {
                    // Files already saved before the failure stay on disk.
                    result = "Update failed: " + e.getMessage();
                }
                final String text = result;
                // Dialogs must be shown on the UI thread, so the text is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SettingsMenuActivity.showInfoDialog(activity, text);
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads url fully into memory, overwrites fileName in the app's private files dir, and
     * returns the bytes decoded as UTF-8 for counting. A failed download or write throws
     * IOException to the catch in onClick.
     */
    private String save(String url, String fileName) throws IOException {
        byte[] data = AuthenticationApiCall.download(url);
        try (FileOutputStream out = activity.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
