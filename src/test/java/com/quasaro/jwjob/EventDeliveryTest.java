/*
 * Checks under Robolectric that an EventBus post of a MainTabEvent reaches only a live
 * MainActivity. One activity is set up and destroyed, a second one is set up, and then a single
 * post switches the live screen's tab while the destroyed screen keeps its starting tab.
 */
package com.quasaro.jwjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.ellavik.jwcommon.bean.event.MainTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventDeliveryTest {

    @Test
    public void aPostReachesTheRegisteredScreenAndNotOneThatUnregistered() {
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup closedTabs = closed.get().findViewById(R.id.main_tabs);
        // The test expects destroy to have unregistered this screen from the default bus, so the
        // later post must skip it.
        closed.pause().stop().destroy();
        MainActivity open = Robolectric.buildActivity(MainActivity.class).setup().get();

        EventBus.getDefault().post(new MainTabEvent(4));

        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
        assertTrue(EventBus.getDefault().isRegistered(open));
        assertEquals(R.id.main_tab_user, ((RadioGroup) open.findViewById(R.id.main_tabs)).getCheckedRadioButtonId());
        // The destroyed screen's tab group still shows the jobs tab, which shows that the post
        // with 4 never reached it.
        assertEquals(R.id.main_tab_jobs, closedTabs.getCheckedRadioButtonId());
    }
}
