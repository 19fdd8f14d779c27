package com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.recyclerview.BaseRecvAdapter;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;

/**
 * List adapter with header views above the data rows. Subclasses give the data rows through
 * getDataCount() and onCreateHolder(); the holders bind with the data position (header rows not
 * counted). The other names of the count and create methods below are the forms subclasses
 * override; each default passes on to the next.
 */
public abstract class RecvHeaderFooterAdapter extends BaseRecvAdapter<RecvHolder> {
    /**
     * View types of the header row and the footer row (a grid gives them the whole width).
     */
    public static final int TYPE_HEADER = 579999999;
    public static final int TYPE_FOOTER = 579999998;

    /**
     * All header views stand in one row, one under the other.
     */
    public LinearLayout headerContainer;

    public void addHeaderView(View view) {
        if (headerContainer == null) {
            headerContainer = container(view.getContext());
        }
        if (view.getParent() != headerContainer) {
            headerContainer.addView(detached(view));
        }
        notifyDataSetChanged();
    }

    /**
     * Footer views (an empty-state view, say) stand in one row after the data.
     */
    public LinearLayout footerContainer;

    public void addFooterView(View view) {
        if (footerContainer == null) {
            footerContainer = container(view.getContext());
        }
        if (view.getParent() != footerContainer) {
            footerContainer.addView(detached(view));
        }
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (footerContainer != null && view.getParent() == footerContainer) {
            footerContainer.removeView(view);
            notifyDataSetChanged();
        }
    }

    public int getFooterCount() {
        return footerContainer == null || footerContainer.getChildCount() == 0 ? 0 : 1;
    }

    public int getHeaderCount() {
        return headerContainer == null ? 0 : 1;
    }

    public int getDataCount() {
        return getContentItemCount();
    }

    public int getContentItemCount() {
        return 0;
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    public RecvHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecvHolder createHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    public RecvHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    public RecvHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public RecvHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return onCreateDataHolder(parent, viewType);
    }

    public RecvHolder onCreateDataHolder(ViewGroup parent, int viewType) {
        return onCreateContentHolder(parent, viewType);
    }

    public RecvHolder onCreateContentHolder(ViewGroup parent, int viewType) {
        return onCreateRecvHolder(parent, viewType);
    }

    public RecvHolder onCreateRecvHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no row holder");
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (position >= getHeaderCount() + getDataCount()) {
            return TYPE_FOOTER;
        }
        return getDataItemViewType(position - getHeaderCount());
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(detached(headerContainer));
        }
        if (viewType == TYPE_FOOTER) {
            return new HeaderHolder(detached(footerContainer));
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        if (position >= getHeaderCount() && position < getHeaderCount() + getDataCount()) {
            holder.bind(holder, position - getHeaderCount());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        spanHeadersFully(view, this);
    }

    /**
     * In a grid the header and footer rows (types 579999996 to 579999999, with those of
     * RecvWithHeaderFooter) take the whole width.
     */
    public static void spanHeadersFully(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) view.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    return type >= 579999996 && type <= TYPE_HEADER ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    public static LinearLayout container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * The header row is held by one holder at a time: it leaves a recycled one before a new one takes it.
     */
    public static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public static class HeaderHolder extends RecvHolder {
        public HeaderHolder(View view) {
            super(view, TYPE_HEADER);
        }
    }
}
