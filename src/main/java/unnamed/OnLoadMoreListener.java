package unnamed;

/**
 * Listener of the pull-to-refresh load-more lists: refresh() reloads page 1, onLoadMore the next page.
 */
public interface OnLoadMoreListener extends LoadMoreListener {
    void refresh();
}
