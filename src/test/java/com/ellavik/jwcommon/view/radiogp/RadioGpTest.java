/*
 * Builds a RadioGp inside a plain Activity holding three RadioItems with ids 1 to 3. It drives the
 * group with real down and up touch events rather than performClick, and reads the outcome from
 * getCheckId and from each item's ui_ctv_title CheckedTextView. The change listener refuses id 3
 * and accepts the others, and the double-check listener records ids in doubleChecks. setUp builds
 * a fresh group for each test, so no choice or recorded double check carries from one test to the
 * next.
 */
package com.ellavik.jwcommon.view.radiogp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppResources;

/**
 * The radio group's single choice: a released tap checks the item its listener accepts and no
 * other, a refused one keeps the old choice, and two quick taps on one item (not on two) are a
 * double check.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioGpTest {
    private final List<Integer> doubleChecks = new ArrayList<>();
    private RadioGp group;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        group = new RadioGp(activity, attrs);
        for (int id = 1; id <= 3; id++) {
            RadioItem item = new RadioItem(activity, attrs);
            item.setId(id);
            group.addView(item);
        }
        // Returning false for id 3 is how these tests model a refused change.
        group.setOnCheckChangeListener(id -> id != 3);
        group.setOnDoubleCheckListener(id -> {
            doubleChecks.add(id);
            return true;
        });
        // Setting the content view and draining the looper attach and lay out the group, so each
        // item has a screen position for tap() to aim at.
        activity.setContentView(group);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends ACTION_DOWN and then ACTION_UP one pixel inside the item's top-left corner, both
     * stamped with the same current uptime, so taps made back to back are as quick as taps can be.
     */
    private void tap(int id) {
        View item = group.findViewById(id);
        int[] at = new int[2];
        item.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0);
            item.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private boolean checked(int id) {
        // The checked state lives on the CheckedTextView inside each item, not on the RadioItem
        // itself.
        return ((CheckedTextView) group.findViewById(id).findViewById(AppResources.IdRes.ui_ctv_title)).isChecked();
    }

    @Test
    public void tapChecksOnlyTheAcceptedItem() {
        // Id 2 is accepted, so it becomes the check id. Id 3 is refused, so 2 stays checked and 3
        // is never marked.
        tap(2);
        assertEquals(2, group.getCheckId());
        assertTrue(checked(2));
        assertFalse(checked(1));

        tap(3);
        assertEquals(2, group.getCheckId());
        assertTrue(checked(2));
        assertFalse(checked(3));
    }

    @Test
    public void quickTapsOnOneItemAreADoubleCheck() {
        // Taps on 1 and then 2 are quick but land on different items, so no double check is
        // recorded. The next tap on 2 repeats the last item and records id 2 exactly once.
        tap(1);
        tap(2);
        assertTrue(doubleChecks.isEmpty());

        tap(2);
        assertEquals(Collections.singletonList(2), doubleChecks);
    }
}
