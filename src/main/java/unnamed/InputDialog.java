/*
 * Shows an AlertDialog holding one EditText, set up through a fluent Builder whose setters only
 * store values until show() creates the views. Both buttons are rewired after the dialog appears,
 * so whether it closes depends on the listener's boolean result; without a listener either button
 * simply closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * A one-field text dialog. The listener's onInput gets the text; returning false keeps the dialog
 * open (e.g. for a too-long text).
 */
public class InputDialog {

    public interface Listener {
        boolean onCancel();

        boolean onInput(String input);
    }

    public static class Builder {
        private final Context context;
        private String initialText = "";
        private String hint = "";
        private String confirmText = "确定";
        /**
         * Integer.MAX_VALUE leaves the text length effectively uncapped; the value feeds an
         * InputFilter.LengthFilter, which cuts longer text down instead of rejecting it.
         */
        private int maxLength = Integer.MAX_VALUE;
        private Listener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder initialText(String text) {
            initialText = text;
            return this;
        }

        public Builder hint(String text) {
            hint = text;
            return this;
        }

        public Builder confirmText(String text) {
            confirmText = text;
            return this;
        }

        public Builder maxLength(int length) {
            maxLength = length;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            EditText edit = new EditText(context);
            // The filter is set before setText, so an initial text longer than maxLength is cut as
            // well.
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            edit.setText(initialText);
            edit.setHint(hint);
            // Both buttons get null handlers here only so that they exist; their real click
            // handlers are attached once the dialog is shown.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(edit)
                    .setNegativeButton("取消", null)
                    .setPositiveButton(confirmText, null)
                    .create();
            // getButton returns the buttons only after the dialog is shown, hence this show
            // listener; replacing a button's OnClickListener drops AlertDialog's automatic
            // dismiss, so a false return keeps the dialog open.
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (listener == null || listener.onCancel()) {
                        dialog.dismiss();
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    if (listener == null || listener.onInput(edit.getText().toString())) {
                        dialog.dismiss();
                    }
                });
            });
            dialog.show();
            return dialog;
        }
    }
}
