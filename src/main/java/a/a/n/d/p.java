package a.a.n.d;

import android.util.Log;

/**
 * Error log used by the screens.
 */
public class p {

    public static void a(String message) {
        Log.e("p", message);
    }
}
