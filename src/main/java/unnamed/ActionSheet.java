/*
 * Shows a two-item picker dialog and calls the listener's onGallery or onCamera for the tapped
 * item. Builder.with starts it and show opens it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Bottom choice of where a new picture comes from: the gallery or the camera. */
public class ActionSheet {

    public interface Listener {
        void onGallery();

        void onCamera();
    }

    public static class Builder {
        private final Context context;
        private Listener listener;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The only way in, since the constructor is private.
         */
        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setItems(new String[]{"从相册选择", "拍照"}, (dialog, which) -> {
                        // Without a listener, a tap just closes the dialog.
                        if (listener == null) {
                            return;
                        }
                        // Index 0 is the first item, "从相册选择" (pick from the album); any other
                        // index, here 1 for "拍照" (take a photo), goes to onCamera.
                        if (which == 0) {
                            listener.onGallery();
                        } else {
                            listener.onCamera();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
