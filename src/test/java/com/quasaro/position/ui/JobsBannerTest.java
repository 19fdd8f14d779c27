/*
 * Checks what each home banner slide type opens when tapped. The tap helper finds the first slide
 * of a given type in the fragment's bannerList and runs the adapter's static click handler on it.
 * It then checks that the slide's clicks count in the server store is exactly 1 and returns the
 * next activity the application started. The test walks types 1, 2, 4, 5 and 6, and type 6 both
 * signed out and signed in.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ellavik.jwcommon.adapter.JobsBannerAdapter;
import com.ellavik.jwcommon.bean.JobSlideShowBean;
import com.quasaro.position.PositionTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** A tap on a home banner slide counts the click and opens what the slide's type names. */
public class JobsBannerTest extends PositionTestBase {

    private Intent tap(JobsMainFragment home, int type) {
        for (JobSlideShowBean slide : home.bannerList) {
            if (slide.getType() == type) {
                JobsBannerAdapter.Companion.handleBannerClick(slide, home.bannerAdapter, new View(home.getContext()));
                ShadowLooper.idleMainLooper();
                // The count must be exactly 1, so a slide tapped a second time needs its clicks
                // reset first, as done for slide 6.
                assertEquals(1, server.store().find("position_slideshows", "id", slide.getId()).get("clicks").getAsInt());
                // The intent is taken from the application's record of started activities, since
                // the handler only gets a bare View built on the fragment's context.
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no slide of type " + type);
    }

    @Test
    public void eachSlideTypeOpensItsScreen() {
        // Slide 6's unit_info is flagged is_login before the home screen loads, so the banner data
        // carries the flag from the start.
        server.store().find("position_slideshows", "id", 6).getAsJsonObject("unit_info").addProperty("is_login", true);
        JobsMainFragment home = openHome();
        // The banner gets a layout pass at 450 before any slide is tapped.
        layOut(home.banner, 450);

        Intent web = tap(home, 1);
        assertEquals("com.ellavik.jwcommon.ui.CommonWebActivity", web.getComponent().getClassName());
        assertEquals("https://jobs.example/spring", web.getStringExtra("data_url"));

        Intent image = tap(home, 2);
        assertEquals("com.ellavik.jwcommon.ui.ImagePreviewActivity", image.getComponent().getClassName());
        // The image slide opens the previewer at index 1 of a six-URL list.
        assertEquals(1, image.getIntExtra("image_index", -1));
        assertEquals(6, image.getStringArrayListExtra("image_urls").size());

        Intent fair = tap(home, 4);
        assertEquals("com.quasaro.activity.ui.DChooseDetialActivity", fair.getComponent().getClassName());
        // The fair slide passes its id as the string 1 under data_extra.
        assertEquals("1", fair.getStringExtra("data_extra"));

        Intent talk = tap(home, 5);
        assertEquals("com.ellavik.jwcommon.ui.CommonWebActivity", talk.getComponent().getClassName());
        assertEquals(1, talk.getIntExtra("talk_id", 0));

        // The apply form of a slide that asks for login: the login screen while signed out.
        assertEquals("com.quasaro.user.login.LoginActivity", tap(home, 6).getComponent().getClassName());
        signIn();
        // signing in reloads the feed (UserStateChangeEvent), and with it a new banner adapter
        layOut(home.banner, 450);
        // Removing clicks resets slide 6's counter, so the helper's check for exactly 1 still
        // holds on this second tap.
        server.store().find("position_slideshows", "id", 6).remove("clicks");
        Intent apply = tap(home, 6);
        assertEquals("com.quasaro.position.ui.JobApplyActivity", apply.getComponent().getClassName());
        // The extras carry banner id 6 and apply id 1, compared as one pair.
        assertEquals(Arrays.asList(6, 1), Arrays.asList(apply.getIntExtra("apply_banner_id", 0), apply.getIntExtra("apply_id", 0)));
    }
}
