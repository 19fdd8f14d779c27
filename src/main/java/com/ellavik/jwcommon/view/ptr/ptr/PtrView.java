package com.ellavik.jwcommon.view.ptr.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PtrController;
import unnamed.RefreshListener;

/**
 * Adds calls that end a refresh. Each calls refreshComplete only when ptrFrame.isRefreshing() is true, so calling it when
 * no refresh is running is harmless.
 */
public class PtrView<T extends View> extends PtrBase<T> implements PtrController {

    public PtrView(Context context) {
        this(context, null);
    }

    public PtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void finishRefreshWithContent() {
        if (ptrFrame.isRefreshing()) ptrFrame.refreshComplete();
        showContent();
    }

    @Override
    public void finishRefresh(boolean showEmpty) {
        if (ptrFrame.isRefreshing()) ptrFrame.refreshComplete();
        // With showEmpty false the current view state is left as it is.
        if (showEmpty) showEmpty();
    }

    @Override
    public void stopRefresh() {
        if (ptrFrame.isRefreshing()) ptrFrame.refreshComplete();
    }

    @Override
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener=listener;
    }
}
