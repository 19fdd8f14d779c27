/*
 * Callbacks a tab indicator gets: the pager's scroll, selection and scroll-state events, and the
 * tab positions to draw against.
 */
package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs;

import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under the selected tab.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
