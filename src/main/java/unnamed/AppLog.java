package unnamed;

/** LogUtil under the name SearchJobActivity uses: AppLog.d(tag, message). */
public final class AppLog {

    public static void d(String tag, String message) {
        LogUtil.log(tag, message);
    }
}
