package app.iptv.core.data;

import android.content.Context;

import com.synolix.iptvgo.encryption.Encrypt;
import com.synolix.iptvgo.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.iptv.core.model.Account;

/**
 * Login request to the panel server. Its requests block: call them off the main thread.
 */
public class AuthenticationApiCall {

    private final Context context;

    public AuthenticationApiCall(Context context) {
        this.context = context;
    }

    /**
     * Asks the server at url for the account. When it is accepted, stores the account, makes it
     * Config.accountId and keeps the reply's user info in the preferences, then returns true.
     */
    public boolean login(String url, String username, String password) throws IOException, JSONException {
        // Blocks on the network. A reply without a user_info object throws JSONException.
        String reply = new String(download(url + "/player_api.php?" + query(username, password)), StandardCharsets.UTF_8);
        JSONObject userInfo = new JSONObject(reply).getJSONObject("user_info");
        // Only auth equal to 1 counts as accepted; optInt gives 0 when it is missing.
        if (userInfo.optInt("auth") != 1) {
            return false;
        }
        Account account = new Account();
        account.url = url;
        // Stored encrypted and decrypted again before each panel request.
        account.username = Encrypt.encrypt(username);
        account.password = Encrypt.encrypt(password);
        // Every accepted login adds a new id, even for an account that was stored before.
        Config.accountId = new AccountDataStore(context).addAccount(account);
        // Missing fields are stored as empty text, since optString is used.
        context.getSharedPreferences(Config.prefsName, Context.MODE_PRIVATE).edit()
                .putString("message", userInfo.optString("message"))
                .putString("is_trial", userInfo.optString("is_trial"))
                .putString("max_connections", userInfo.optString("max_connections"))
                .putString("exp_date", userInfo.optString("exp_date"))
                .putString("status_acc", userInfo.optString("status"))
                .commit();
        return true;
    }

    /** The account's part of a panel request. */
    public static String query(String username, String password) throws IOException {
        // Both values are URL-encoded, so characters like & or spaces cannot break the query.
        return "username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8");
    }

    public static byte[] download(String url) throws IOException {
        // Try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 only at end of stream; each pass copies the n bytes read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
