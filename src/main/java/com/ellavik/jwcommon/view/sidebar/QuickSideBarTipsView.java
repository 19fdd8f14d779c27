/*
 * Hosts a single tip item that moves vertically to follow the letter touched on the side bar.
 */
package com.ellavik.jwcommon.view.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ellavik.jwcommon.view.sidebar.tipsview.QuickSideBarTipsItemView;

public class QuickSideBarTipsView extends RelativeLayout {

    private QuickSideBarTipsItemView itemView ;

    public QuickSideBarTipsView(Context context) {
        this(context,null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItemView(context,attrs);
    }

    private void initItemView(Context context,AttributeSet attrs) {
        itemView=new QuickSideBarTipsItemView(context,attrs);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(itemView, params);
    }

    public void showTip(String letter, int pos,float y){
        itemView.setText(letter);
        LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
        // Centres the tip on y by subtracting half its current height: with y at 300 and a tip
        // 60px high, the top margin is 270.
        layoutParams.topMargin= ((int) (y - itemView.tipsLayout.getHeight() / 2));
        itemView.setLayoutParams(layoutParams);
    }

}
