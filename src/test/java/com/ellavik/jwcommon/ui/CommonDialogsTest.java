/*
 * Runs TipDialogActivity with Robolectric twice, once tapping the resume button and once the close
 * image, and checks what each starts and that each finishes. The second test finds the first
 * banner of type 2 on the home feed, sends its click through the banner adapter's handler and
 * checks the ImagePreviewActivity that this starts.
 */
package com.ellavik.jwcommon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ellavik.jwcommon.adapter.ImagePreviewAdapter;
import com.ellavik.jwcommon.adapter.JobsBannerAdapter;
import com.ellavik.jwcommon.bean.JobSlideShowBean;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.ui.JobsMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppResources;

/** The "complete your resume" dialog and the image preview a type-2 banner opens. */
public class CommonDialogsTest extends PositionTestBase {

    @Test
    public void theResumeTipGoesToTheResumeOrCloses() {
        TipDialogActivity tip = Robolectric.buildActivity(TipDialogActivity.class).setup().get();
        // One tap on the resume button both starts the resume screen and finishes the dialog
        // activity.
        tip.resumeButton.performClick();
        assertEquals("com.quasaro.user.resume.ui.MyResumeMainActivity", shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());

        TipDialogActivity closed = Robolectric.buildActivity(TipDialogActivity.class).setup().get();
        closed.closeImage.performClick();
        assertTrue(closed.isFinishing());
        // The close image must start no activity, only finish the dialog.
        assertEquals(null, shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void aType2BannerPreviewsItsImagesAndATapCloses() {
        JobsMainFragment home = openHome();
        for (JobSlideShowBean slide : home.bannerList) {
            // Only the first slide of type 2 is tried; the test returns after it, and a feed
            // without one fails.
            if (slide.getType() == 2) {
                JobsBannerAdapter.Companion.handleBannerClick(slide, home.bannerAdapter, new View(home.getContext()));
                ImagePreviewActivity preview = started();
                ViewPager pager = preview.findViewById(AppResources.IdRes.viewPager);
                // The pager holds every banner, not only the tapped one, and opens at the tapped
                // banner's index in the list.
                assertEquals(home.bannerList.size(), pager.getAdapter().getCount());
                assertEquals(home.bannerList.indexOf(slide), pager.getCurrentItem());
                assertFalse(preview.isFinishing());
                ((ImagePreviewAdapter) pager.getAdapter()).onPhotoTap(null, 0, 0);
                // A photo tap on the pager's adapter closes the preview.
                assertTrue(preview.isFinishing());
                return;
            }
        }
        throw new AssertionError("no slide of type 2");
    }
}
