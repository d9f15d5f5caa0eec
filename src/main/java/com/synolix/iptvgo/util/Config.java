package com.synolix.iptvgo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * App-wide settings. accountId names the account signed in by LoginActivity.
 */
public class Config {

    public static String prefsName = "iptv_settings";
    /**
     * Stays 0 until a login succeeds and AccountDataStore.addAccount returns the new id.
     */
    public static int accountId;
    public static String appName = "IPTV Player";
    public static String showAppVersion = "yes";
    public static String showPlayerMenu = "yes";
    /** Placeholder; nothing checks it. */
    public static String licenseKey = "NO-LICENSE-KEY-SET";
    public static String speedTestUrl = "http://127.0.0.1:8080/speedtest?bytes=5000000";

    /** Formats an expiry given in seconds since the epoch as a UTC date. */
    public static String formatExpireDate(String seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Seconds are multiplied by 1000 because Date takes milliseconds, e.g. 86400 becomes
        // 86400000. Non-numeric text throws NumberFormatException.
        return format.format(new Date(Long.parseLong(seconds) * 1000));
    }
}
