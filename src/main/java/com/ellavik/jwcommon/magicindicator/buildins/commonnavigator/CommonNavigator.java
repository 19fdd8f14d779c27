/*
 * Builds a tab strip and keeps it in step with the pager: init rebuilds every child view from the
 * adapter, onLayout records each title's bounds into positions for the indicator, and the pager
 * callbacks move the selection, the indicator and the scroll. init runs on setAdapter, on attach
 * to a MagicIndicator, on notifyDataSetChanged and on any reported adapter change, so adjustMode
 * takes effect only at the next of these. currentIndex is kept across rebuilds and falls back to 0
 * when the new count is too small for it.
 */
package com.ellavik.jwcommon.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ellavik.jwcommon.magicindicator.abs.IPagerNavigator;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ellavik.jwcommon.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with an indicator under them. In adjust mode the titles share the width;
 * otherwise each takes its own width and the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    public boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    public LinearLayout titleContainer;
    public FrameLayout indicatorContainer;
    public HorizontalScrollView scrollView;
    public IPagerIndicator indicator;
    public int currentIndex;
    /**
     * One PositionData per title child, in child order, rebuilt on every layout; it is empty
     * between init and the first layout, so onPageSelected skips scrolling then.
     */
    public final List<PositionData> positions = new ArrayList<>();

    /**
     * This observer ties adapter changes to rebuilds; setAdapter keeps it registered on at most
     * one adapter at a time.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // init also runs for a null adapter, which leaves only the empty containers.
        init();
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Returns null before the first init and for an index outside the row; the cast holds
        // because init adds only IPagerTitleView views to titleContainer.
        return titleContainer == null ? null : (IPagerTitleView) titleContainer.getChildAt(index);
    }

    public void init() {
        // Everything built before is dropped (old views, stale positions and the old indicator),
        // so nothing from a previous adapter or mode survives.
        removeAllViews();
        positions.clear();
        indicator = null;
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        indicatorContainer = new FrameLayout(getContext());
        // The indicator container is added first, so in the shared FrameLayout it draws beneath
        // the titles.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // In adjust mode there is no scroll view and the title row fills the width; otherwise the
        // content sits in a HorizontalScrollView whose fillViewport stretches it when the titles
        // are narrower than the view.
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With no adapter the empty frame stays and no title is selected.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the child count can be lower than
            // getCount; select and onPageScrolled go by the child count.
            if (title instanceof View) {
                // Width 0 with weight 1 splits the row equally: four titles on a 1080-pixel row
                // get 270 pixels each.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Example: with tab 3 selected and an adapter that now returns 2 titles, 3 is out of range
        // and currentIndex becomes 0.
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        select(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        // Bounds are read only after super.onLayout has placed the titles; they are relative to
        // the title row, which sits at the top left of the content frame.
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            positions.add(data);
        }
        // The indicator gets the fresh bounds and is placed on the current tab with no offset, so
        // it lines up after every layout pass, the first one included.
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private void select(int index) {
        // Every title is told its state each time, so just one is selected when index is in range
        // and none when it is not, as with an empty row.
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // While a swipe sits between two pages (offset above 0) and a right neighbour exists, the
        // left title is told it is leaving and the right one that it is entering, both with the
        // same offset; position 1 with offset 0.25 updates titles 1 and 2, and the last title has
        // no neighbour to update.
        if (titleContainer != null && positionOffset > 0 && position + 1 < titleContainer.getChildCount()) {
            int count = titleContainer.getChildCount();
            ((IPagerTitleView) titleContainer.getChildAt(position)).onLeave(position, count, positionOffset, true);
            ((IPagerTitleView) titleContainer.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is stored before the title row check, so the choice also holds for a later
        // init.
        currentIndex = position;
        if (titleContainer != null) {
            select(position);
            if (scrollView != null && position < positions.size()) {
                PositionData data = positions.get(position);
                // The strip scrolls to centre the selected title: with centerX 500 in a view 1080
                // wide, the target is 500 - 540 = -40, which the scroll view keeps within its
                // range at 0.
                scrollView.smoothScrollTo(data.centerX() - scrollView.getWidth() / 2, 0);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching always rebuilds, so any views built before attachment are replaced.
        init();
    }

    @Override
    public void notifyDataSetChanged() {
        // The same full rebuild as an adapter change, making new views for every title and the
        // indicator.
        init();
    }
}
