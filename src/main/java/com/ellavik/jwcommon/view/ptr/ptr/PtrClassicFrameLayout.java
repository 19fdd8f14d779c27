package com.ellavik.jwcommon.view.ptr.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Once a gesture is judged horizontal, touch events go to dispatchTouchEventSupper(ev) instead of normal dispatch.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout  {

    public float downX;
    public float downY;
    public boolean intercepting;
    public boolean directionLocked;
    public int touchSlop;
    public boolean interceptEnabled;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchSlop is set only when disableWhenHorizontalMove(true) is called; while interception is disabled every event
        // takes the normal path.
        if(!interceptEnabled){
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                intercepting = false;
                directionLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the direction locks, each move goes to dispatchTouchEventSupper. The first axis to pass touchSlop
                // locks the gesture: horizontal keeps routing to dispatchTouchEventSupper, vertical returns to normal
                // dispatch. Equal dx and dy decide nothing.
                if (!directionLocked) {
                    intercepting = true;
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx != dy) {
                        if (dx > touchSlop && dx > dy) {
                            intercepting = true;
                            directionLocked = true;
                        } else if (dy > touchSlop) {
                            intercepting = false;
                            directionLocked = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                intercepting = false;
                directionLocked = false;
                break;
        }

        if(intercepting) {
            return dispatchTouchEventSupper(ev);
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void disableWhenHorizontalMove(boolean enabled){
        super.disableWhenHorizontalMove(enabled);
        this.interceptEnabled=enabled;
        if(!enabled){
            return;
        }
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Read again from ViewConfiguration on each disableWhenHorizontalMove(true) call.
        touchSlop = configuration.getScaledPagingTouchSlop();
    }
}
