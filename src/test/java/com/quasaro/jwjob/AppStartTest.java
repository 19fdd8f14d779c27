/*
 * Starts MainActivity under JwJobApplication with BackendTestBase's setup: store reset, RxJava on
 * trampoline schedulers, signed out. It checks the bottom RadioGroup of four tabs, switching tabs
 * through MainTabEvent, and that a recreate after visiting the salary, 薪酬爆料 and activities tabs
 * leaves the activities tab showing. A last test reads two resources through the AppResources and
 * ResourceIds2 id classes.
 */
package com.quasaro.jwjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.ellavik.jwcommon.bean.event.MainTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppResources;

public class AppStartTest extends BackendTestBase {

    @Test
    public void appStartsFromManifestAndSwitchesTabsOnEvent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JwJobApplication);
        // The jobs tab is checked at start. MainTabEvent(2) checks main_tab_salary with no looper
        // drain in between, so the event is handled before post returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.main_tab_jobs, tabs.getCheckedRadioButtonId());
        EventBus.getDefault().post(new MainTabEvent(2));
        assertEquals(R.id.main_tab_salary, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void aRebuildAfterTheSalaryScoopsAndActivitiesTabsKeepsTheAppRunning() {
        // Each tab switch is followed by idle() so its fragment is in place before the next step.
        // recreate() then rebuilds the activity, and tapping the activities tab again must show
        // its view.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_salary).performClick();
        idle();
        tapTab(controller.get().getCurrentFragment().requireView(), "薪酬爆料");
        controller.get().findViewById(R.id.main_tab_activity).performClick();
        idle();
        controller.recreate();
        idle();
        controller.get().findViewById(R.id.main_tab_activity).performClick();
        idle();
        assertTrue(controller.get().getCurrentFragment().requireView().isShown());
    }

    @Test
    public void pinnedNumbersReachTheirResources() {
        // Resolves the ids against the app's values: opaque white 0xFFFFFFFF for the main
        // background and JWJob for the app name.
        assertEquals(0xFFFFFFFF, RuntimeEnvironment.getApplication().getColor(AppResources.ColorRes.base_main_bg_color));
        assertEquals("JWJob", RuntimeEnvironment.getApplication().getString(unnamed.ResourceIds2.StringIds.app_name));
    }
}
