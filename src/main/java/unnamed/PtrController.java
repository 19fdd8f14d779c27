package unnamed;

/**
 * Ends a refresh of a PtrView.
 */
public interface PtrController {
    void finishRefreshWithContent();

    void finishRefresh(boolean showEmpty);

    void stopRefresh();

    void setRefreshListener(RefreshListener listener);
}
