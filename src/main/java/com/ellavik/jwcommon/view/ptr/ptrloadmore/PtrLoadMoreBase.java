/*
 * Ties a pull-to-refresh frame to a load-more view of type T, so that one PtrLoadMore object
 * reports the results of both pull and page loads. Each completion method first ends any refresh
 * still running on ptrFrame. It then chooses which view to show and updates the paging state kept
 * in refreshView. The paging getters and setters pass straight through to refreshView, so
 * refreshView has to be in place before any of them runs.
 */
package com.ellavik.jwcommon.view.ptr.ptrloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ellavik.jwcommon.view.ptr.loadmore.LoadMoreBase;
import com.ellavik.jwcommon.view.ptr.ptr.PtrBase;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.PtrLoadMore;

public abstract class PtrLoadMoreBase<T extends LoadMoreBase> extends
        PtrBase<T> implements PtrLoadMore {
    public PtrLoadMoreBase(Context context) {
        this(context, null);
    }

    public PtrLoadMoreBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onRefreshComplete(boolean didCache) {
        // Reuses the load-more completion to end a running pull and show the retry button;
        // showReload is called in addition only when didCache is true.
        onLoadMoreComplete();
        if (didCache) {
            showReload();
        }
    }

    @Override
    public void setOnPullRefreshListener(final OnLoadMoreListener listener) {
        // One OnLoadMoreListener serves both gestures: the pull callback is a wrapper that calls
        // its refresh(), and the same object is handed to refreshView for page loads.
        refreshListener = new OnRefreshListener() {
            @Override
            public void refresh() {
                listener.refresh();
            }
        };
        refreshView.setLoadMoreListener(listener);
    }

    @Override
    public void onLoadMoreComplete() {
        // This check comes first so that a plain page load, with no pull in progress, leaves
        // ptrFrame untouched.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
        refreshView.showRetryButton();
    }

    @Override
    public void onRefreshBegin() {
        // After a pull the page index goes back to 0 before advancePage, so advancePage counts
        // from 0; without a pull it continues from the current index.
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
            refreshView.setPageIndex(0);
        }
        showContent();
        refreshView.advancePage();
    }

    @Override
    public void onRefreshFinished(boolean emptyResult) {
        if (ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
            refreshView.setPageIndex(0);
        }
        // Unlike onRefreshBegin, this path never calls advancePage; the page index changes here
        // only when a pull was running.
        if (emptyResult) {
            showEmpty();
        } else {
            showContent();
        }
        refreshView.resetLoadingState();
    }

    public int getPageIndex() {
        return refreshView.getPageIndex();
    }

    public int getPageSize() {
        return refreshView.getPageSize();
    }

    public boolean getHasNext() {
        return refreshView.isHasNext();
    }

    /**
     * Ends a first-page load: the empty view when it brought nothing, else the list.
     */
    public void showEmptyView(boolean empty) {
        onRefreshFinished(empty);
    }

    /**
     * Ends a page load that brought rows: the list shows and the next page may load.
     */
    public void loadComplete() {
        onRefreshBegin();
    }

    public boolean hasMore() {
        return refreshView.isHasNext();
    }

    public int getInitPage() {
        return refreshView.getInitPageIndex();
    }

    public void resetLoadMore() {
        refreshView.hideFooterContent();
    }

    public void setFooterView(View view) {
        refreshView.setFooterView(view);
    }

    public void setHasNext(boolean hasNext) {
        refreshView.setHasNext(hasNext);
    }

    public void setInitPage(int page) {
        refreshView.setInitPageIndex(page);
    }

    public void setPageSize(int pageSize) {
        refreshView.setPageSize(pageSize);
    }
}
