/*
 * Shows an unbind confirmation whose buttons ask an OnButtonClickListener before closing.
 * Builder.with gives the default text, setListener attaches the listener, and show builds and
 * displays the AlertDialog. The button handlers are installed once the dialog is shown, replacing
 * the AlertDialog's own close-on-click.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks "确定解除绑定吗？" with the buttons 取消 and 解除绑定. A listener method returning false keeps the
 * dialog open.
 */
public class BindConfirmDialog {

    public interface OnButtonClickListener {
        boolean onNegative();

        boolean onPositive();
    }

    public static class Builder {
        private final Context context;
        private final String message;
        private final String positive;
        private OnButtonClickListener listener;

        /**
         * Fills in the default question and button text; subclasses pass their own through the
         * protected constructor.
         */
        private Builder(Context context) {
            this(context, "确定解除绑定吗？", "解除绑定");
        }

        protected Builder(Context context, String message, String positive) {
            this.context = context;
            this.message = message;
            this.positive = positive;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton(positive, null)
                    .create();
            // getButton returns the buttons only once the dialog is shown, so the handlers are set
            // here. They replace the default click, which would close the dialog whatever the
            // listener answers.
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    // With no listener, every tap closes the dialog.
                    if (listener == null || listener.onNegative()) {
                        dialog.dismiss();
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (listener == null || listener.onPositive()) {
                        dialog.dismiss();
                    }
                });
            });
            dialog.show();
            return dialog;
        }
    }
}
