/*
 * Host replacement for Robolectric: its clock stands still while the main looper runs, so a
 * Scroller-driven animation that reposts itself every frame (ultra-ptr's auto-refresh) would never
 * end. Each step of an unfinished scroll here lets one 16 ms frame pass, as a device would.
 * Enabled in robolectric.properties (shadows).
 */
package com.quasaro.jwjob.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

@Implements(Scroller.class)
public class ShadowFrameClockScroller {

    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (!realScroller.isFinished()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        return reflector(ScrollerReflector.class, realScroller).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
