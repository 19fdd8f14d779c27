/*
 * Keeps a row of RadioItem children behaving like radio buttons, with the checked id held in
 * checkId. On each global layout pass the group checks that every child is a RadioItem and gives
 * it a touch listener. A press shows the item as checked. A release inside an item with a positive
 * id asks the check-change listener whether to move the check there, then calls setcheck to redraw
 * every item from checkId. Two releases on the same item within doubleClickInterval also notify
 * the double-check listener, and touches leaving the item or cancelled gestures restore the
 * display to checkId.
 */
package com.ellavik.jwcommon.view.radiogp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class RadioGp extends LinearLayout {

    /**
     * Id of the checked child, or -1 when none is checked; it changes when the listener accepts a
     * release or when setcheck finds a child with the given id.
     */
    private int checkId = -1;
    /**
     * Time in ms of the last recorded release on lastClickId; it is reset to 0 when the released
     * item changes, so the first release on a new item always counts as a fresh click.
     */
    private long lastClickTime;
    private int lastClickId;
    /**
     * Longest gap in milliseconds between two releases on the same item for them to count as a
     * double check.
     */
    private long doubleClickInterval = 500;
    private OnCheckChangeListener checkChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public int getCheckId() {
        return checkId;
    }

    public OnCheckChangeListener getOnCheckChangeListener() {

        return checkChangeListener;
    }

    public RadioGp(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastClickId = 0;
        // The listener runs after every layout pass, so children added later also get a touch
        // listener; each pass replaces the existing listeners with fresh instances.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                for (int i = 0; i < getChildCount(); i++) {
                    if (!(getChildAt(i) instanceof RadioItem)) {
                        // Children that are not RadioItems fail here, since the touch code and
                        // setcheck cast every child to RadioItem.
                        throw new RuntimeException("RadioGp,child must be RadioItem");
                    }
                    getChildAt(i).setOnTouchListener(new OnTouchListener() {

                        @SuppressLint("ResourceType")
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (isTouchInside(v, event)) {
                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                    // Only items with a positive id take part in checking and
                                    // double-check counting.
                                    if (v.getId() > 0) {
                                        // A release on another item starts a new count.
                                        if (lastClickId != v.getId()) {
                                            lastClickId = v.getId();
                                            lastClickTime = 0;
                                        }
                                        if (lastClickId == v.getId()) {
                                            long currentTime = System.currentTimeMillis();
                                            // lastClickTime is recorded only when the gap exceeds
                                            // doubleClickInterval.
                                            // Release at 1000 ms is recorded; a release at 1300 ms
                                            // (gap 300 ≤ 500) fires the double-check listener with
                                            // the id checked before this touch.
                                            if (currentTime - lastClickTime > doubleClickInterval) {
                                                lastClickTime = currentTime;
                                            } else if (doubleCheckListener != null) {
                                                doubleCheckListener.onCheck(checkId);
                                            }
                                        }
                                        // The listener decides whether the check moves: on true,
                                        // checkId becomes this item's id; on false or with no
                                        // listener, checkId keeps its old value and the setcheck
                                        // below turns the pressed item back to unchecked.
                                        if (checkChangeListener != null) {
                                            if (checkChangeListener.onCheck(v.getId())) {
                                                checkId = v.getId();
                                            }
                                        }
                                        setcheck(checkId);
                                    }
                                }
                                // Down only changes the look of the pressed item; the group state
                                // is settled on up or cancel.
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    ((RadioItem) v).setchecked(true);
                                }
                                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                                    setcheck(checkId);
                                }
                                return true;
                            } else {
                                // Moving outside the item's bounds undoes the pressed look and
                                // returns false, so the event is not consumed.
                                setcheck(checkId);
                                return false;
                            }
                        }
                    });

                }
            }

        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener registered only once, since the two-argument
        // constructor already added it.
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included: for a
     * view at screen x 100 with width 50, a raw x of 150 is inside and 151 is outside.
     */
    private boolean isTouchInside(View v, MotionEvent motionEvent) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        if (motionEvent.getRawX() < x) {
            return false;
        }
        if (motionEvent.getRawX() > x + v.getWidth()) {
            return false;
        }
        if (motionEvent.getRawY() < y) {
            return false;
        }
        if (motionEvent.getRawY() > y + v.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * Leaves layoutListener null, so this constructor sets up no touch handling on the children.
     */
    public RadioGp(Context context) {
        super(context);
    }

    OnCheckChangeListener doubleCheckListener;

    public void setOnDoubleCheckListener(OnCheckChangeListener onDoubleCheckListener) {
        doubleCheckListener = onDoubleCheckListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        checkChangeListener = onCheckChangeListener;
    }

    /**
     * Returning true accepts the new id; for the double-check listener the return value is ignored
     * and the argument is the id checked before the release.
     */
    public interface OnCheckChangeListener {
        boolean onCheck(int toCheckedId);
    }

    /**
     * Checks the child whose id equals checkId and unchecks all others; if no child has that id,
     * for example -1, every item ends unchecked and the field keeps its old value.
     */
    public void setcheck(int checkId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == checkId) {
                ((RadioItem) getChildAt(i)).setchecked(true);
                this.checkId = checkId;
            } else {
                ((RadioItem) getChildAt(i)).setchecked(false);
            }
        }
    }

}
