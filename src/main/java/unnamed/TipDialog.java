package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Tells the user that what they asked for is done (after clearing the cache, after unbinding). */
public final class TipDialog {

    public static final class Builder {
        private Context context;

        public static Builder with(Context context) {
            Builder builder = new Builder();
            builder.context = context;
            return builder;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context)
                    .setMessage(R.string.common_tip_done)
                    .setPositiveButton(R.string.common_tip_ok, null)
                    .create();
        }

        public AlertDialog create() {
            return build();
        }
    }
}
