/*
 * Pull-to-refresh list that inflates a LoadMoreRecyclerView, installs it as the refresh view and
 * uses its content view for the pull check.
 */
package com.ellavik.jwcommon.view.ptr.ptrloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ellavik.jwcommon.view.ptr.loadmore.LoadMoreRecyclerView;

import unnamed.AppResources;

public class PtrLoadMoreRecyclerView extends PtrLoadMoreBase<LoadMoreRecyclerView> {

    public PtrLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PtrLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so the layout root's layout_* attributes are not turned into
        // layout params here; the cast needs that root to be a LoadMoreRecyclerView.
        LoadMoreRecyclerView loadMoreRecyclerView = (LoadMoreRecyclerView) LayoutInflater.from(context).inflate(AppResources.LayoutRes.ui_loadmore_recyclerview, null);
        setRefreshView(loadMoreRecyclerView);
        setCheckPtrView(loadMoreRecyclerView.getContentView());
    }
}
