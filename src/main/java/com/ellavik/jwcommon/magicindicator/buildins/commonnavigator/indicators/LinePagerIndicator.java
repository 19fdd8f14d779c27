/*
 * Draws one rounded bar near the bottom of the view, with its ends blended between two tabs'
 * PositionData as the pager scrolls. Positions must arrive through onPositionDataProvide first, or
 * scroll events do nothing. onPageSelected reuses the scroll path at zero offset, and onDraw only
 * paints lineRect.
 */
package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom, under the selected tab: as wide as the tab (MODE_MATCH_EDGE,
 * MODE_WRAP_CONTENT) or lineWidth wide (MODE_EXACTLY); it follows the pager while it scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * MODE_EXACTLY centres a bar lineWidth wide on the tab; any other value, MODE_WRAP_CONTENT
     * included, spans the tab's own left and right edges.
     */
    public int mode = MODE_MATCH_EDGE;
    public float lineHeight;
    public float lineWidth;
    public float roundRadius;
    public float yOffset;
    public List<Integer> colors = new ArrayList<>();
    public List<PositionData> positions = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults of 3 dp tall and 10 dp wide, scaled by screen density: a density of 2 gives 6
        // and 20 px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no colors the paint keeps whatever color it already has; only the first color is
        // ever used.
        if (!colors.isEmpty()) {
            paint.setColor(colors.get(0));
        }
        // lineRect stays all zero until the first onPageScrolled, so nothing shows before then.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float left(PositionData data) {
        return mode == MODE_EXACTLY ? data.centerX() - lineWidth / 2 : data.left;
    }

    private float right(PositionData data) {
        return mode == MODE_EXACTLY ? data.centerX() + lineWidth / 2 : data.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // Both indices are clamped to the list, so on the last tab current and next are the same
        // tab and the bar stays put.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        // Linear blend by positionOffset: tabs spanning 0–100 and 100–220 at offset 0.5 give left
        // 50 and right 160. In MODE_EXACTLY with lineWidth 30, centres 50 and 160 give 90 to 120.
        lineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        lineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        // yOffset lifts the bar off the view's bottom edge; its top sits lineHeight above that.
        lineRect.bottom = getHeight() - yOffset;
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Copies the list, so later changes to the caller's list do not move the bar. Nothing
        // redraws until the next scroll or selection.
        positions = new ArrayList<>(dataList);
    }
}
