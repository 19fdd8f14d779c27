/*
 * A static helper that adds a page listener to the pager which forwards each callback to the
 * indicator.
 */
package com.ellavik.jwcommon.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Joins a MagicIndicator to a ViewPager: the pager's scrolling and page changes move the tabs.
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The listener only reacts to later changes, so the page the pager already shows is passed
        // on once now; if the pager was set to item 2 before bind, the tabs start on 2. Each call
        // to bind adds one more listener.
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
