package unnamed;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** The first character of a name (shown in place of a picture), or "" for an empty name. */
    public static String firstLetter(String text) {
        return TextUtils.isEmpty(text) ? "" : text.substring(0, text.offsetByCodePoints(0, 1));
    }
}
