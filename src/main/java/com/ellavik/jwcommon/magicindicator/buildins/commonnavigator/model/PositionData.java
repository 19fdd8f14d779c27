package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.model;

/**
 * Where a tab's title stands in the navigator.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int width() {
        return right - left;
    }

    public int centerX() {
        return left + width() / 2;
    }
}
