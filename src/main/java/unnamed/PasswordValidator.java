package unnamed;

import android.widget.Toast;

import com.ellavik.common.base.BaseApplication;

import java.util.regex.Pattern;

/**
 * A password has 6 to 16 characters, letters and digits only.
 */
public class PasswordValidator {
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isValid(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /** Like {@link #isValid}, and tells the user the rule when the password breaks it. */
    public static boolean check(String password) {
        boolean valid = isValid(password);
        if (!valid) {
            BaseApplication app = BaseApplication.getInstance();
            Toast.makeText(app, app.getString(ResourceIds2.StringIds.pwd_format_error), Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
