package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall in groups with a header each (StickyRecyclerHeadersDecoration).
 * Positions are the list's adapter positions; a header id of -1 means the row has no header.
 */
public interface StickyHeaderInterface<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
