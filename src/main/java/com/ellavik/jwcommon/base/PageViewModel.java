package com.ellavik.jwcommon.base;

import androidx.lifecycle.MutableLiveData;

import com.ellavik.common.base.BaseViewModel;
import com.ellavik.common.bean.LoadingState;

/**
 * A paged list's state for its screen: data (a page to add), extra (a first page that replaces the
 * list), refreshing, loadingMore (more pages follow), empty and error, besides BaseViewModel's
 * message and loadingState. Each is a field (_data…) with its getter (getData(), or data from Kotlin).
 */
public class PageViewModel<T> extends BaseViewModel {

    public final MutableLiveData<T> _data = new MutableLiveData<>();
    public final MutableLiveData<T> _extra = new MutableLiveData<>();
    public final MutableLiveData<Boolean> _refreshing = new MutableLiveData<>();
    public final MutableLiveData<Boolean> _loadingMore = new MutableLiveData<>();
    public final MutableLiveData<Boolean> _empty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> _error = new MutableLiveData<>();

    public MutableLiveData<T> getData() {
        return _data;
    }

    public MutableLiveData<T> getExtra() {
        return _extra;
    }

    public MutableLiveData<Boolean> getRefreshing() {
        return _refreshing;
    }

    public MutableLiveData<Boolean> getLoadingMore() {
        return _loadingMore;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return _empty;
    }

    public MutableLiveData<Boolean> getError() {
        return _error;
    }

    public MutableLiveData<LoadingState> getLoadingStateData() {
        return getLoadingState();
    }
}
