/*
 * Switches between a Lottie animation and a text view as the pull-to-refresh frame calls back. A
 * pull scrubs the animation, a refresh plays it, and completion stops it and shows completeText
 * when that text is set. Reset and prepare both restore the animation-visible, text-hidden state
 * for the next pull.
 */
package com.ellavik.jwcommon.weight.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ellavik.jwcommon.R;
import com.ellavik.jwcommon.view.ptr.PtrHeaderBase;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import unnamed.AppResources;

/**
 * Pull-to-refresh header of the lists: a loading animation while refreshing, then the text the
 * screen sets for the result (setCompleteText).
 */
public class PtrAnimListHeader extends PtrHeaderBase {
    public LottieAnimationView animationView;
    public TextView textView;
    /**
     * Nothing here clears this text, so a text set once shows after every later refresh until it
     * is replaced.
     */
    public String completeText;

    public PtrAnimListHeader(Context context) {
        this(context, null);
    }

    public PtrAnimListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.ptr_anim_list_header, this, true);
        animationView = findViewById(R.id.ptr_anim_view);
        textView = findViewById(R.id.ptr_anim_text);
    }

    public String getCompleteText() {
        return completeText;
    }

    public void setCompleteText(String completeText) {
        this.completeText = completeText;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        animationView.cancelAnimation();
        animationView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        animationView.setVisibility(VISIBLE);
        textView.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        animationView.playAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        animationView.cancelAnimation();
        // With no text, the stopped animation stays visible and the text view stays hidden.
        if (completeText != null && !completeText.isEmpty()) {
            animationView.setVisibility(GONE);
            textView.setText(completeText);
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // This is skipped while the animation plays, so pulling does not fight the refresh loop.
        if (!animationView.isAnimating()) {
            // Progress is the pull distance over the refresh offset, capped at 1. An offset of 120
            // with a pull of 60 gives 0.5, and a pull of 180 gives 1. Math.max(1, …) avoids
            // dividing by zero.
            animationView.setProgress(Math.min(1f, indicator.getCurrentPosY() / (float) Math.max(1, frame.getOffsetToRefresh())));
        }
    }
}
