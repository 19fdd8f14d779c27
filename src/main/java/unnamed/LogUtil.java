/*
 * Writes debug logcat lines; String.valueOf turns a null message into the text "null".
 */
package unnamed;

import android.util.Log;

public final class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
