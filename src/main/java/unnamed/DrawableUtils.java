/*
 * Builds a GradientDrawable filled with one colour and given one corner radius. Every name
 * delegates to createRoundedDrawable, so each call returns a new drawable that is not shared with
 * any earlier one.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Rounded backgrounds of one colour (tags, labels); the other names are the same call. */
public final class DrawableUtils {

    public static Drawable createRoundedDrawable(int color, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels, so a dp value has to be converted first, for example with
        // DensityUtil.dp2px.
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    public static Drawable createRoundRectDrawable(int color, int radiusPx) {
        return createRoundedDrawable(color, radiusPx);
    }

    public static Drawable roundRectBackground(int color, int radiusPx) {
        return createRoundedDrawable(color, radiusPx);
    }

    public static Drawable createRoundBackground(int color, int radiusPx) {
        return createRoundedDrawable(color, radiusPx);
    }
}
