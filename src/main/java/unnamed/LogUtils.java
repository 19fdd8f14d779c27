package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import com.ellavik.common.base.BaseApplication;

/**
 * Short messages for the user as toasts: d, show, showToast, toast and showMessage are the same call;
 * showAt also sets the length (0 short, 1 long) and the gravity. A null message shows nothing.
 */
public class LogUtils {

    public static void d(Object message) {
        showAt(message, Toast.LENGTH_SHORT, Gravity.NO_GRAVITY);
    }

    public static void show(Object message) {
        d(message);
    }

    public static void showToast(Object message) {
        d(message);
    }

    public static void toast(Object message) {
        d(message);
    }

    public static void showMessage(Object message) {
        d(message);
    }

    public static void showAt(Object message, int duration, int gravity) {
        if (message == null || BaseApplication.getInstance() == null) {
            return;
        }
        Toast toast = Toast.makeText(BaseApplication.getInstance(), String.valueOf(message), duration);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
