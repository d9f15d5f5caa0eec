package app.iptv.core.model;

/**
 * A panel account. username and password are kept encrypted.
 */
public class Account {

    /**
     * Stays 0 until AccountDataStore assigns an id, starting at 1.
     */
    public int id;
    public String username;
    public String password;
    public String url;
}
