/*
 * Builds, in code, a round blue bubble holding one large, centred white text, and setText only
 * swaps that text.
 */
package com.ellavik.jwcommon.view.sidebar.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The bubble beside the side bar that shows the touched letter large.
 */
public class QuickSideBarTipsItemView extends RelativeLayout {
    public final TextView tipsLayout;

    public QuickSideBarTipsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 56 dp in pixels for this screen, for example 168 px at density 3. It is used for
        // both sides, so the oval background draws as a circle.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        tipsLayout = new TextView(context);
        tipsLayout.setGravity(Gravity.CENTER);
        tipsLayout.setTextColor(Color.WHITE);
        // The text size is in sp, so it follows the user's font scale, while the bubble, sized in
        // dp, does not.
        tipsLayout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(Color.parseColor("#0077FF"));
        tipsLayout.setBackground(bubble);
        addView(tipsLayout, new LayoutParams(size, size));
    }

    public void setText(String text) {
        tipsLayout.setText(text);
    }
}
