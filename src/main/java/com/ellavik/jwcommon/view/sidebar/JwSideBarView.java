/*
 * Combines a letter side bar with a floating tip view from one inflated layout and forwards the
 * bar's touches. Each newly touched letter moves the tip to that letter's height and is passed to
 * the select listener, while the bar shows the tip as a gesture starts and hides it when the
 * gesture ends.
 */
package com.ellavik.jwcommon.view.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.AppResources;
import unnamed.OnQuickSideBarTouchListener;

public class JwSideBarView extends FrameLayout implements OnQuickSideBarTouchListener {

    private QuickSideBarTipsView tipsView;
    private QuickSideBarView sideBarView;
    /**
     * Must be set before the first letter touch, since onLetterTouch calls it without a null
     * check.
     */
    private OnSelectListener selectListener;

    public JwSideBarView(Context context) {
        super(context);
        initView(context);
    }

    public JwSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JwSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setTipsVisible(boolean visible) {
        if (visible) {
            tipsView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tips view laid out between gestures.
            tipsView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLetterTouch(String letter, int position, float y) {
        tipsView.showTip(letter, position, y);
        this.selectListener.onSelect(letter);
    }

    private void initView(Context context) {
        View removeSideBarView = View.inflate(context, AppResources.LayoutRes.jw_sile_view, this);
        tipsView = (QuickSideBarTipsView)removeSideBarView.findViewById(AppResources.IdRes.side_bar_tips);
        sideBarView = (QuickSideBarView)removeSideBarView.findViewById(AppResources.IdRes.side_bar);
        // Registering this view routes the bar's touch callbacks to onLetterTouch and
        // setTipsVisible.
        sideBarView.setOnQuickSideBarTouchListener(this);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Listener for the letter selected on the side bar
     */
    public interface OnSelectListener {

        /**
         * Called when a letter on the side bar is touched
         *
         * @param letter the touched letter
         */
        void onSelect(String letter);
    }
}
