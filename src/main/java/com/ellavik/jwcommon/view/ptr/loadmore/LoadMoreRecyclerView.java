/*
 * A concrete load-more list that inflates its own layout and uses a vertical LinearLayoutManager
 * by default. It forwards decoration, layout manager and adapter calls to the inner
 * RecvWithHeaderFooter.
 */
package com.ellavik.jwcommon.view.ptr.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter;

import unnamed.AppResources;

public class LoadMoreRecyclerView extends LoadMoreBaseRecyclerView<RecvWithHeaderFooter> {

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initContentView() {
        // Attached to this view on inflation. This runs first in the base constructor, so
        // contentView exists before the footer is added.
        View rootView = LayoutInflater.from(getContext()).inflate(AppResources.layout.ui_ptr_recyclerview_header_footer, this, true);
        contentView = (RecvWithHeaderFooter) rootView.findViewById(AppResources.id.ui_rcv_content);
        // LinearLayoutManager(context) lays items out vertically; setLayoutManager can replace it.
        contentView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        contentView.addItemDecoration(decor);

    }

    /**
     * Alias of addItemDecoration.
     */
    public void addDecoration(RecyclerView.ItemDecoration decor) {
        addItemDecoration(decor);
    }

    public RecyclerView.Adapter getAdapter() {
        // Returns RecvWithHeaderFooter's inner adapter rather than the RecyclerView's own
        // getAdapter result.
        return contentView.getInnerAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return contentView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        contentView.setLayoutManager(layout);
    }

    /** Scrolls the list to the row at position (0: back to the top). */
    public void moveToPosition(int position) {
        contentView.scrollToPosition(position);
    }
}
