package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ellavik.common.base.BaseApplication;

/**
 * A toast with the jobs_toast layout: the message, and the error icon when success is false.
 * show and showTip are the same call; show(message) alone is a plain success tip.
 */
public class TipUtils {

    public static void show(Object message, boolean success) {
        if (message == null || BaseApplication.getInstance() == null) {
            return;
        }
        View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(AppResources.layout.jobs_toast, null);
        ((TextView) view.findViewById(AppResources.id.jobs_toast_text)).setText(String.valueOf(message));
        ImageView icon = view.findViewById(AppResources.id.jobs_toast_image);
        icon.setVisibility(success ? View.GONE : View.VISIBLE);
        Toast toast = new Toast(BaseApplication.getInstance());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Object message) {
        show(message, true);
    }

    public static void showTip(Object message, boolean success) {
        show(message, success);
    }
}
