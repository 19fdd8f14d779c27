package unnamed;

/**
 * Decides whether a pull may start a refresh (PtrBase.setPtrChecker).
 */
public interface PtrChecker {
    boolean checkCanPtr();
}
