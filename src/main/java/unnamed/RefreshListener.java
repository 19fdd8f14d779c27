package unnamed;

/**
 * Called when a pull-to-refresh starts (PtrBase, PtrView).
 */
public interface RefreshListener {
    void refresh();
}
