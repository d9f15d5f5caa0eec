package com.synolix.iptvgo.util;

import android.util.Log;

/**
 * Error log used by the screens.
 */
public class ErrorLog {

    public static void log(String message) {
        // Every message goes to logcat at error level under the tag ErrorLog.
        Log.e("ErrorLog", message);
    }
}
