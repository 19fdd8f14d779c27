package unnamed;

/**
 * Refresh listener of a PtrView; a host that pages as well or follows a child's refresh result
 * overrides the other callbacks.
 */
public interface OnRefreshListener extends RefreshListener {
    default void onLoadMore(int page, int pageSize) {
    }

    default void onRefreshComplete(boolean isSuccess) {
    }

    default void onRefreshAvailabilityChanged(boolean isEnabled) {
    }
}
