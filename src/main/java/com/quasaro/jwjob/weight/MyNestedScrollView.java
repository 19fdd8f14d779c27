package com.quasaro.jwjob.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自定义封装 NestedScrollView
 */

public class MyNestedScrollView extends NestedScrollView {

    /**
     * Own listener type, separate from NestedScrollView's, so the callback receives this subclass
     * under a distinct method name.
     */
    public interface OnScrollChangeListener {
        /**
         * Called when the scroll position of this view changes.
         *
         * @param v          The view whose scroll position has changed.
         * @param scrollX    Current horizontal scroll origin.
         * @param scrollY    Current vertical scroll origin.
         * @param oldScrollX Previous horizontal scroll origin.
         * @param oldScrollY Previous vertical scroll origin.
         */
        void onScrollChanged2(MyNestedScrollView v, int scrollX, int scrollY,
                              int oldScrollX, int oldScrollY);
    }

    /**
     * Holds one listener only; a later set replaces it, and null means no callback is made.
     */
    public OnScrollChangeListener scrollListener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Base scroll handling runs first; the listener then gets the new origin (l, t) and the
        // previous one (oldl, oldt).
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * This overloads the base setter, since its parameter type differs.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        this.scrollListener = scrollChangeListener;
    }

}
