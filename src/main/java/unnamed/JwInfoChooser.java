/*
 * Builds a chooser dialog over JwInfoPart entries. show() stacks an optional search field above a
 * RecyclerView, turns the parts into ChooseItem rows for the given ChooseAdapter, and hands the
 * layout to ChooseDialog. The filtered list shown is shared by the text watcher and the pick
 * callback, so a tapped position indexes the entries on screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.adapter.ChooseAdapter;
import com.ellavik.jwcommon.bean.JwInfoPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of the user's profession or vocation list; with search on, a text field above
 * the list keeps only the entries whose name contains the typed text.
 */
public class JwInfoChooser {

    public interface Listener {
        boolean onCancel();

        boolean onItemSelected(JwInfoPart jwInfoPart);
    }

    public static class Builder {
        private final Context context;
        private boolean withSearch;
        private ChooseAdapter adapter;
        /**
         * Starts empty, and items(null) also gives an empty list, so the loops in show() never
         * meet null.
         */
        private List<JwInfoPart> items = new ArrayList<>();
        /**
         * -1 means nothing preselected; the adapter gets the index as it is, so it counts
         * positions in the unfiltered list, which matches the rows on first display.
         */
        private int selectedIndex = -1;
        private Listener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder withSearch(boolean withSearch) {
            this.withSearch = withSearch;
            return this;
        }

        public Builder adapter(ChooseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder items(List<JwInfoPart> items) {
            this.items = items == null ? new ArrayList<>() : items;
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

        public AlertDialog show() {
            // A copy, so filtering clears and refills it without changing the caller's list.
            List<JwInfoPart> shown = new ArrayList<>(items);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Always created, but added to the layout only with search on, so otherwise no text
            // can be typed into it.
            EditText search = new EditText(context);
            search.setHint("搜索");
            if (withSearch) {
                root.addView(search);
            }
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            // Precondition: adapter(...) must have been called; it is used here without a null
            // check.
            adapter.setSelectedPosition(selectedIndex);
            show(shown);
            list.setAdapter(adapter);
            root.addView(list);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change rebuilds shown from the full items list; the text is trimmed, so
                    // "ab " filters like "ab", and an empty field keeps every entry because
                    // contains("") is true.
                    shown.clear();
                    for (JwInfoPart part : items) {
                        if (part.getName().contains(s.toString().trim())) {
                            shown.add(part);
                        }
                    }
                    // The preselection is cleared because filtering shifts positions: index 3 of
                    // the full list may be another entry, or none, once filtered.
                    adapter.setSelectedPosition(-1);
                    show(shown);
                }
            });
            // Without a listener the cancel callback is null and every pick returns true; the pick
            // looks its position up in shown, the filtered list.
            return ChooseDialog.show(context, root, adapter, listener == null ? null : listener::onCancel,
                    position -> listener == null || listener.onItemSelected(shown.get(position)));
        }

        /**
         * Each part becomes a row whose value is its id as text (id 12 gives "12"), and the rows
         * replace all of the adapter's items.
         */
        private void show(List<JwInfoPart> parts) {
            List<ChooseItem> rows = new ArrayList<>();
            for (JwInfoPart part : parts) {
                rows.add(new ChooseItem().setName(part.getName()).setValue(String.valueOf(part.getId())));
            }
            adapter.setItems(rows);
        }
    }
}
