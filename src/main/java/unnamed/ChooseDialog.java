/*
 * Shows a choice list in an AlertDialog. Builder collects the adapter, items, preselected index
 * and Listener, builds a RecyclerView over the adapter and hands it to the static show, which
 * wires the cancel button and row taps. A row tap asks the listener with the item at that position
 * and closes the dialog only on true.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.adapter.ChooseAdapter;

import java.util.List;

/** A list of choices (e.g. gender); a tap on a row hands its item to the listener. */
public class ChooseDialog {

    public interface Listener {
        boolean onCancel();

        boolean onItemSelected(ChooseItem chooseItem);
    }

    /** A tap on a row; true closes the dialog. */
    interface RowTap {
        boolean onRow(int position);
    }

    /** The dialog of both choosers: the view, a cancel button, and a row tap that closes it when tap agrees. */
    static AlertDialog show(Context context, View view, ChooseAdapter adapter, Runnable onCancel, RowTap tap) {
        // The cancel button keeps AlertDialog's own close and runs onCancel first, if there is
        // one; its boolean answer is not consulted here, unlike the row taps.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("取消", (d, which) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .create();
        adapter.setOnItemClickListener(position -> {
            if (tap.onRow(position)) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private final Context context;
        private ChooseAdapter adapter;
        private List<ChooseItem> items;
        /**
         * -1 unless set; passed to the adapter as is, before the items.
         */
        private int selectedIndex = -1;
        private Listener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder adapter(ChooseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder items(List<ChooseItem> items) {
            this.items = items;
            return this;
        }

        public Builder selectedIndex(int index) {
            selectedIndex = index;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * adapter and items must both be set before show. The adapter gets the same items list, so
         * a tapped position indexes straight into items.
         */
        public AlertDialog show() {
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            adapter.setSelectedPosition(selectedIndex).setItems(items);
            list.setAdapter(adapter);
            // Without a listener, the cancel callback is null and every row tap closes the dialog.
            return ChooseDialog.show(context, list, adapter, listener == null ? null : listener::onCancel,
                    position -> listener == null || listener.onItemSelected(items.get(position)));
        }
    }
}
