package unnamed;

/**
 * The common module's strings under the holder name the career-talk list uses.
 */
public final class CommonResources {

    public static class string extends AppResources.R_StringRes {
    }
}
