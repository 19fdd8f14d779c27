package unnamed;

/**
 * The common module's strings and drawables under the holder name the jobs and live-room screens use.
 */
public final class CommonR {

    public static class string extends AppResources.R_StringRes {
    }

    public static class drawable extends AppResources.R_DrawableRes {
    }
}
