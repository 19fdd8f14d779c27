/*
 * Keeps the display's pixel size and densities in static fields that init() fills. Until init()
 * runs, the sizes are 0 and both densities are 1. dpToPx and dp go through dp2px; sp2px uses the
 * font-scaled density instead.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/sp conversions, read once from the application in init().
 */
public final class DensityUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static int width;
    public static int height;
    private static float density = 1f;
    private static float scaledDensity = 1f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = width = metrics.widthPixels;
        screenHeight = height = metrics.heightPixels;
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values half up: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) (sp * scaledDensity + 0.5f);
    }
}
