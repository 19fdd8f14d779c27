package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The soft keyboard, and fields that open a picker instead of taking typed text: a bound field
 * cannot take focus, and a tap hides the keyboard and runs its action. bindClick, bindPicker,
 * setClickAction, setReadOnlyClick and setOnInputClick are the same call under their callers' names.
 */
public final class KeyboardUtils {

    public interface ClickAction {
        void onClick();
    }

    public interface OnInputClickListener {
        void onInputClick();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void bindClick(TextView field, ClickAction action) {
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
        field.setCursorVisible(false);
        field.setOnClickListener(v -> {
            Activity activity = activityOf(v.getContext());
            if (activity != null) {
                hideKeyboard(activity);
            }
            action.onClick();
        });
    }

    public static void bindPicker(TextView field, ClickAction action) {
        bindClick(field, action);
    }

    public static void setClickAction(TextView field, ClickAction action) {
        bindClick(field, action);
    }

    public static void setReadOnlyClick(TextView field, ClickAction action) {
        bindClick(field, action);
    }

    public static void setOnInputClick(TextView field, OnInputClickListener listener) {
        bindClick(field, listener::onInputClick);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
