/*
 * Matches account text against three anchored patterns. Null or empty text is never valid.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the account formats the login and account screens accept.
 */
public class FormatChecker {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * A username starts with a letter and has 4 to 20 characters in all, made of letters, digits
     * or underscores. For example, "a_123" passes and "1abc" fails.
     */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");

    public static boolean isPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isUsername(String text) {
        return !TextUtils.isEmpty(text) && USERNAME.matcher(text).matches();
    }
}
