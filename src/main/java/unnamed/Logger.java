package unnamed;

import android.util.Log;

/** Logcat lines: d(tag, message) for debug, warn(tag, message) for warnings. */
public final class Logger {

    public static void d(String tag, String message) {
        LogUtil.log(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
