/*
 * A single-line, centred text title that switches between two colors, and optionally bold, only
 * when it is selected or deselected.
 */
package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that is a text: selectedColor (bold with selectIsBold) when selected, normalColor
 * otherwise.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colors default to 0, which as an ARGB color is fully transparent, so the text is
     * invisible in either state until they are set.
     */
    public int selectedColor;
    public int normalColor;
    public boolean selectIsBold;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10 dp of side padding converted to pixels and truncated to an int: a density of 1.5
        // gives 15.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public boolean getSelectIsBold() {
        return selectIsBold;
    }

    public void setSelectIsBold(boolean selectIsBold) {
        this.selectIsBold = selectIsBold;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // Bold is applied only here. onDeselected always puts back the default typeface, so any
        // other typeface set on the view is lost on the first deselect.
        if (selectIsBold) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.DEFAULT);
    }

    /**
     * Left empty, so the colors jump at selection with no fade while the pager moves.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
