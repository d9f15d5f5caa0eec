package app.iptv.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.iptv.core.model.Account;

/**
 * Keeps the accounts signed in on this device, numbered from 1, in their own preferences file.
 */
public class AccountDataStore {

    private final SharedPreferences accounts;

    public AccountDataStore(Context context) {
        accounts = context.getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    /** Returns the account with this id, or null when there is none. */
    public Account getAccount(int id) {
        // The url_ key marks an account as present.
        if (!accounts.contains("url_" + id)) {
            return null;
        }
        Account account = new Account();
        account.id = id;
        account.url = accounts.getString("url_" + id, null);
        account.username = accounts.getString("username_" + id, null);
        // username and password come back as stored, still encrypted.
        account.password = accounts.getString("password_" + id, null);
        return account;
    }

    /** Stores the account under the next free id and returns that id. */
    public int addAccount(Account account) {
        // Ids start at 1, and last_id only grows here, so ids are not reused.
        account.id = accounts.getInt("last_id", 0) + 1;
        // commit() writes synchronously, so the id is on disk before it is returned.
        accounts.edit()
                .putInt("last_id", account.id)
                .putString("url_" + account.id, account.url)
                .putString("username_" + account.id, account.username)
                .putString("password_" + account.id, account.password)
                .commit();
        return account.id;
    }
}
