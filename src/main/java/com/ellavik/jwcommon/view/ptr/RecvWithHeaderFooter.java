/*
 * Wraps whatever adapter setAdapter gets in a private Wrapper. The Wrapper puts one extra row
 * before the inner rows when headerContainer has children, and one after when footerContainer
 * does. It shifts the inner adapter's change notices by that header row and subtracts it again
 * when binding, so the inner adapter keeps seeing its own positions. Adding or removing header and
 * footer views refreshes the whole list, since the row counts may change. The container and span
 * helpers are shared with RecvHeaderFooterAdapter.
 */
package com.ellavik.jwcommon.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import static com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter.container;
import static com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter.detached;
import static com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter.spanHeadersFully;

/**
 * RecyclerView that shows header views above and footer views below whatever adapter it is given
 * (the load-more footer of LoadMoreBaseRecyclerView, the hot cities of CitySelectView). Headers
 * stand in one row and footers in another.
 */
public class RecvWithHeaderFooter extends RecyclerView {
    /**
     * Other types than a RecvHeaderFooterAdapter's own header and footer rows, which it may hold.
     */
    public static final int TYPE_HEADER = 579999996;
    /**
     * These two types must differ from every view type the inner adapter returns, or its rows
     * would be taken for header or footer rows. spanHeadersFully gives all types from 579999996 to
     * 579999999 the full grid width.
     */
    public static final int TYPE_FOOTER = 579999997;

    public final LinearLayout headerContainer;
    public final LinearLayout footerContainer;
    public Adapter innerAdapter;

    public RecvWithHeaderFooter(Context context) {
        this(context, null);
    }

    public RecvWithHeaderFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecvWithHeaderFooter(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerContainer = container(context);
        footerContainer = container(context);
    }

    public void addHeaderView(View view) {
        // A view already in the container is not added twice; one held elsewhere is first taken
        // from its parent.
        if (view.getParent() != headerContainer) {
            headerContainer.addView(detached(view));
        }
        changed();
    }

    public void addFooterView(View view) {
        if (view.getParent() != footerContainer) {
            footerContainer.addView(detached(view));
        }
        changed();
    }

    public void removeFooterView(View view) {
        footerContainer.removeView(view);
        changed();
    }

    private void changed() {
        // super.getAdapter() is the Wrapper, so its counts are read again; before any setAdapter
        // this does nothing.
        if (super.getAdapter() != null) {
            super.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The adapter given to setAdapter, without the header and footer rows.
     */
    public Adapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        innerAdapter = adapter;
        // Null clears the list without wrapping; each call builds a new Wrapper around the given
        // adapter.
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private class Wrapper extends Adapter<ViewHolder> {
        final Adapter inner;

        Wrapper(Adapter inner) {
            this.inner = inner;
            // Inner positions are moved by headers(): with a header present, an insert at inner
            // position 0 becomes wrapper position 1.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, @Nullable Object payload) {
                    notifyItemRangeChanged(start + headers(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int headers() {
            // At most one header row and one footer row, however many views each container holds.
            return headerContainer.getChildCount() > 0 ? 1 : 0;
        }

        int footers() {
            return footerContainer.getChildCount() > 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return headers() + inner.getItemCount() + footers();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers()) {
                return TYPE_HEADER;
            }
            // With one header and 5 inner rows, positions 0, 1–5 and 6 are the header, inner rows
            // 0–4 and the footer.
            if (position >= headers() + inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headers());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // The whole container becomes the row's view and is taken from any holder that had
                // it before, so only one holder shows it at a time.
                return new ViewHolder(detached(viewType == TYPE_HEADER ? headerContainer : footerContainer)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            // Header and footer rows have nothing to bind; inner rows bind at their position minus
            // the header row.
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position - headers());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView view) {
            inner.onAttachedToRecyclerView(view);
            // Runs after the inner adapter's hook, so a grid's span lookup set there is kept for
            // inner rows and overridden only for the header and footer types.
            spanHeadersFully(view, this);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView view) {
            inner.onDetachedFromRecyclerView(view);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                inner.onViewAttachedToWindow(holder);
            }
        }
    }
}
