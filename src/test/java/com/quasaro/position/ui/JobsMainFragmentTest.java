package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.jwjob.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class JobsMainFragmentTest extends BackendTestBase {

    @Test
    public void firstTabShowsTheJobFeedFromTheServer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof JobsMainFragment);
        JobsMainFragment home = (JobsMainFragment) activity.getCurrentFragment();
        assertEquals(20, home.searchJobAdapter.getDataCount());
        assertEquals(server.store().list("position_jobs").get(0).getAsJsonObject().get("position_name").getAsString(),
                home.searchJobAdapter.getData().get(0).getPosition_name());
    }
}
