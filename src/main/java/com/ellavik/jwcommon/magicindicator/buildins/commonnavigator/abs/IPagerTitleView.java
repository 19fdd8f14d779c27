package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab's title: told when it is selected or left, and while the pager moves to or from it.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
