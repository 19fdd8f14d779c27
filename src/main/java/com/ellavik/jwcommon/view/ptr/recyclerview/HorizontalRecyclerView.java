/*
 * RecyclerView that decides, once per gesture, whether its parent may intercept touches. Down
 * blocks the parent. The first move keeps that block when horizontal travel is at least as large
 * as vertical travel, and lifts it otherwise. Up or cancel lifts the block and resets the state.
 * Every event still goes on to the normal RecyclerView dispatch, and its return value is passed
 * back.
 */
package com.ellavik.jwcommon.view.ptr.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 外层为RecyclerView/Viewpager控件包裹的RecyclerView，用来处理事件分发
 */
public class HorizontalRecyclerView extends RecyclerView {
    public static final String TAG = "HorizontalRecyclerView";

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    /**
     * Set by the first move and cleared only on up or cancel; while it is true, later moves skip
     * the direction test.
     */
    public boolean intercepting = false;
    public int lastX = 0;
    public int lastY = 0;

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录按下位置，作为判断滑动方向的起点
                lastX = x;
                lastY = y;
                // Blocking on down keeps an outer pager or list from taking the gesture before its
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!intercepting) {
                    int absValueX = 0;
                    int absValueY = 0;
                    // Uses raw screen distances from the down point. Down at (100,200) and a first
                    // move at (130,210) give 30 against 10, so the parent stays blocked; a tie
                    // counts as horizontal.
                    absValueX += Math.abs(x - lastX);
                    absValueY += Math.abs(y - lastY);
                    if (absValueX >= absValueY) {//水平方向移动
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {//Y轴方向
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    lastX = x;
                    lastY = y;
                }
                intercepting = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {//在UP时改为false
                intercepting = false;
                lastX = 0;
                lastY = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }


}
