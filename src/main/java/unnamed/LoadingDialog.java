/*
 * Wraps ProgressDialog in two steps: a Builder stores the message and the cancelable flag, and
 * build() or create() makes a Dialog that owns one ProgressDialog. The three static factories
 * return the same kind of fresh Builder. Dialog's withX setters change the ProgressDialog
 * directly, even while it is showing, and return this for chaining.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog: LoadingDialog.with(context) (or create/builder) gives a Builder whose build() or
 * create() makes the Dialog.
 */
public final class LoadingDialog {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        /**
         * Used unless setMessage is called; cancelable starts false, so back presses and outside
         * taps do not close the dialog.
         */
        private String message = "加载中...";
        private boolean cancelable;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call creates a new ProgressDialog, so building twice gives two separate dialogs.
         */
        public Dialog build() {
            return new Dialog(context, message, cancelable);
        }

        public Dialog create() {
            return build();
        }
    }

    public static final class Dialog {
        private final ProgressDialog dialog;

        Dialog(Context context, String message, boolean cancelable) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
        }

        /**
         * The isShowing check makes a repeated show() do nothing; dismiss() has the same guard, so
         * it can be called when nothing is showing.
         */
        public void show() {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        public Dialog withMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Dialog withCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
