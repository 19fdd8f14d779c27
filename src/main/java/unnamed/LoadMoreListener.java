package unnamed;

/**
 * Called when a load-more list reaches its end: pageIndex is the last page loaded.
 */
public interface LoadMoreListener {
    void onLoadMore(int pageIndex, int pageSize);
}
