package unnamed;

/**
 * Refresh and paging results reported to a pull-to-refresh load-more list (PtrLoadMoreBase).
 */
public interface PtrLoadMore {
    void onRefreshComplete(boolean didCache);

    void setOnPullRefreshListener(OnLoadMoreListener listener);

    void onLoadMoreComplete();

    void onRefreshBegin();

    void onRefreshFinished(boolean emptyResult);
}
