/*
 * Draws a pull-to-refresh header whose arrow, title, progress bar and last-update label follow the
 * callbacks of a PtrFrameLayout. initView builds the two flip animations and inflates the layout.
 * After that, the frame's callbacks drive visibility: onUIRefreshPrepare shows the arrow,
 * onUIRefreshBegin swaps it for the progress bar, and onUIRefreshComplete and onUIReset hide both.
 * The shared refreshing flag decides whether updateLastUpdateText shows the label. The time it
 * shows comes from a per-key timestamp in SharedPreferences, which is written on each reset and
 * read back lazily.
 */
package com.ellavik.jwcommon.view.ptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppResources;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrDefHeader extends PtrHeaderBase {

    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;
    public TextView titleView;
    /**
     * Gates the last-update label. It is true after prepare and complete and false after begin, so
     * the label is hidden while a refresh runs.
     */
    public boolean refreshing;

    public TextView lastUpdateView;
    public View rotateView;
    public View progressBar;
    public int rotateAniTime = 150;
    public String lastUpdateKey;
    /**
     * -1 means no time is known. While it stays -1, getLastUpdateTime reads SharedPreferences
     * again on each call.
     */
    public long lastUpdateMillis = -1;

    public PtrDefHeader(Context context) {
        super(context);
        initView(null);
    }

    public PtrDefHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public PtrDefHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public static final String PREFS_NAME = "cube_ptr_classic_last_update";

    public void setLastUpdateTimeRelateObject(Object object) {
        // Keys the stored time by the object's class name, so every instance of one class shares a
        // single timestamp. A null object throws NullPointerException here.
        setLastUpdateTimeKey(object.getClass().getName());
    }

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds the label from lastUpdateMillis by comparing only the day-of-month, hour and minute
     * fields with now. Example: stored 10:05 and now 10:12 on the same day gives the label plus 7
     * and a minutes suffix. Now 10:30 gives the label plus 10:05, and a different day of month
     * gives the full yyyy-MM-dd HH:mm:ss text.
     */
    private String getLastUpdateTime() {

        if (lastUpdateMillis == -1&&!TextUtils.isEmpty(lastUpdateKey) ) {
             lastUpdateMillis = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(lastUpdateKey, lastUpdateMillis);
        }

        if (lastUpdateMillis == -1) {
            // An empty string makes updateLastUpdateText hide the label.
            return "";
        }
        Date date = new Date(lastUpdateMillis);
        Date current = new Date();

        // Same day, hour and minute means a difference of exactly 0, so a fixed suffix is shown
        // with no number.
        if (date.getDate() == current.getDate() &&
                (current.getHours()
                        == date.getHours())
                && current.getMinutes()
                - date.getMinutes() == 0) {

            return getResources().getString(AppResources.string.ui_last_update) + "刚刚";

        } else if (date.getDate() == current.getDate() &&
                current.getHours() == date.getHours()
                && current.getMinutes()
                - date.getMinutes() < 15) {
            return getResources().getString(AppResources.string.ui_last_update) + (current.getMinutes() - date.getMinutes()) + "分钟前";
        } else if (date.getDate() == current.getDate()) {
            // Characters 11 to 16 of the formatted date are its HH:mm part.
            return getResources().getString(AppResources.string.ui_last_update) + dateFormat.format(date).substring(11, 16);
        }

        return getResources().getString(AppResources.string.ui_last_update) + dateFormat.format(date);


    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(INVISIBLE);
        titleView.setVisibility(VISIBLE);
        // Stamps the current time under lastUpdateKey with commit(), which writes synchronously,
        // so the next pull reports when this reset happened. With no key, nothing is stored.
        SharedPreferences sharedPreferences =  getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if(!TextUtils.isEmpty(lastUpdateKey)) {
            lastUpdateMillis = new Date().getTime();
            sharedPreferences.edit().putLong(lastUpdateKey, lastUpdateMillis).commit();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // Set before updateLastUpdateText, which hides the label whenever refreshing is false.
        refreshing = true;    
        updateLastUpdateText();
        
        progressBar.setVisibility(INVISIBLE);
        rotateView.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {        
        // Cleared first so the updateLastUpdateText call below hides the label while the progress
        // bar shows.
        refreshing = false;
        hideArrow();
        progressBar.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);    
        updateLastUpdateText();
        
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        resetView();
       // resetView has hidden the arrow and progress bar. Setting the flag back to true lets the
       // label show the stored time again.
       refreshing = true;
        updateLastUpdateText();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Detects the single move that crosses the refresh offset. For example, with an offset of
        // 100, last 90 and current 110 plays the -180 to 0 flip, and last 110 and current 90 plays
        // the 0 to -180 flip.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // status 2: the header is being pulled, before refreshing starts
        if (lastPos < mOffsetToRefresh && currentPos >= mOffsetToRefresh) {
            // Only touch-driven moves in status 2 animate; other states cross the offset without a
            // flip.
            if (isUnderTouch && status == 2) {
                flipArrowDown(frame);
                if (rotateView != null) {
					// Stops any flip still running before the opposite one starts.
					rotateView.clearAnimation();
                    rotateView.startAnimation(flipDownAnimation);
                }
            }
        } else if (lastPos > mOffsetToRefresh && currentPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                flipArrowUp(frame);
                if (rotateView != null) {
					rotateView.clearAnimation();
                    rotateView.startAnimation(flipUpAnimation);
                }
            }
        }
    }

    /**
     * Both flips pivot on the view's centre, and setFillAfter keeps the final angle after the
     * animation ends. The duration is read from rotateAniTime only here, so a new time needs a
     * rebuild.
     */
    public final void initAnimations() {
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(rotateAniTime);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(rotateAniTime);
        flipDownAnimation.setFillAfter(true);
    }

    @Override
    public String getLastUpdateTimeKey() {
        return lastUpdateKey;
    }

    public final void flipArrowDown(PtrFrameLayout frame) {
        titleView.setVisibility(VISIBLE);
    }

    public final void flipArrowUp(PtrFrameLayout frame) {
		// Shows the title only when the frame is not in pull-to-refresh mode; otherwise nothing
		// changes.
		if (!frame.isPullToRefresh()) {
            titleView.setVisibility(VISIBLE);
		}
    }

    public final void hideArrow() {
        // Clears the kept rotation so the arrow starts unrotated the next time it is shown.
        rotateView.clearAnimation();
        rotateView.setVisibility(INVISIBLE);
    }

    public void initView(AttributeSet attrs) {
        // The callbacks and hideArrow use rotateView, progressBar and titleView without null
        // checks, so the inflated layout has to supply them.
        initAnimations();
        View header = LayoutInflater.from(getContext()).inflate(AppResources.layout.ui_ptr_default_header, this, true);
        rotateView = header.findViewById(AppResources.id.ui_ptr_classic_header_rotate_view);
        titleView = (TextView) header.findViewById(AppResources.id.ui_ptr_classic_header_rotate_view_header_title);
        lastUpdateView = (TextView) header.findViewById(AppResources.id.ui_ptr_classic_header_rotate_view_header_last_update);
        progressBar = header.findViewById(AppResources.id.ui_ptr_classic_header_rotate_view_progressbar);
        resetView();
    }

	public final void resetView() {
		hideArrow();
		progressBar.setVisibility(View.INVISIBLE);
	}

    public void setRotateAniTime(int time) {
        // Zero or an unchanged time is ignored; any other value rebuilds both animations with the
        // new duration.
        if (time == rotateAniTime || time == 0) {
            return;
        }
        rotateAniTime = time;
        initAnimations();
    }

    @Override
    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored, and the previous key is kept.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateKey = key;
    }

    public final void updateLastUpdateText() {
        // The label is hidden when no key is set or during a refresh. Otherwise it is shown only
        // if getLastUpdateTime yields text.
        if (TextUtils.isEmpty(lastUpdateKey) || !refreshing) {
            lastUpdateView.setVisibility(GONE);
        } else {
            String time = getLastUpdateTime();
            if (TextUtils.isEmpty(time)) {
                lastUpdateView.setVisibility(GONE);

            } else {
                lastUpdateView.setVisibility(View.VISIBLE);
                lastUpdateView
                        .setText(time);
            }
        }
    }
}
