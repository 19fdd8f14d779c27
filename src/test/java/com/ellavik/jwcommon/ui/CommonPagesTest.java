/*
 * Drives three pages with Robolectric: a salary report whose button fetches a PDF from the test
 * server, a type-3 banner whose intro is loaded as HTML, and the video page through its lifecycle.
 * The PDF test puts the file's bytes, Base64-encoded, in the store's files object under the path
 * of the report's URL, so the server serves exactly those bytes; the page's title, its text view
 * and the cached file are then checked against them. The video test starts the page through
 * ARouter and builds it from the intent that navigation queued.
 */
package com.ellavik.jwcommon.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.adapter.JobsBannerAdapter;
import com.ellavik.jwcommon.bean.JobSlideShowBean;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.ui.JobsMainFragment;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.R;

/** The PDF page as a salary report opens it, the HTML page as a banner of type 3 opens it, the video page. */
public class CommonPagesTest extends PositionTestBase {

    /**
     * Title text of the shared title bar that these pages use.
     */
    private static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.common_title_text)).getText().toString();
    }

    @Test
    public void aReportOpensAsAFetchedPdf() throws java.io.IOException {
        signIn();
        // a real PDF holds bytes that are no UTF-8 text (its second line marks the file as binary)
        byte[] bytes = {'%', 'P', 'D', 'F', '-', '1', '.', '4', '\n', '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'};
        // The URL comes from stored report 1, so the file is keyed by the same path the page will
        // request.
        String url = server.store().find("salary_reports", "id", 1).get("url").getAsString();
        server.store().object("files").addProperty(java.net.URI.create(url).getPath(), java.util.Base64.getEncoder().encodeToString(bytes));
        android.app.Activity report = open(ARouter.getInstance().build("/app/salary/report/info/activity").withInt("report_id", 1));
        report.findViewById(R.id.report_button).performClick();
        // Lets the fetch and the file write finish on the main looper before PDFActivity is read.
        ShadowLooper.idleMainLooper();
        PDFActivity pdf = started();
        String name = server.store().find("salary_reports", "id", 1).get("title").getAsString();
        assertEquals(name, title(pdf));
        // The text view shows the title, a line break and the byte count; these 15 bytes read as
        // the title, then 15 B.
        assertEquals(name + "\n" + bytes.length + " B", ((TextView) pdf.findViewById(R.id.pdf_view)).getText().toString());
        // The cached pdf.pdf must match byte for byte, so any text decoding on the way would fail
        // here.
        assertArrayEquals(bytes, java.nio.file.Files.readAllBytes(new java.io.File(pdf.getCacheDir(), "pdf.pdf").toPath()));
        // The left image of the title bar finishes the page.
        pdf.findViewById(R.id.common_left_image).performClick();
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void aType3BannerShowsItsHtml() {
        JobsMainFragment home = openHome();
        for (JobSlideShowBean slide : home.bannerList) {
            if (slide.getType() == 3) {
                JobsBannerAdapter.Companion.handleBannerClick(slide, home.bannerAdapter, new View(home.getContext()));
                HtmlWebActivity page = started();
                assertEquals(slide.getName(), title(page));
                // The WebView's last loadDataWithBaseURL data must be the slide's intro itself.
                assertEquals(slide.getIntro(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
                return;
            }
        }
        throw new AssertionError("no slide of type 3");
    }

    @Test
    public void theVideoPlaysPausesAndResumesWithTheScreenAndIsReleased() {
        ARouter.getInstance().build("/common/video").withString("video_url", "https://video.example/talk.mp4")
                .withString("video_title", "宣讲会回放").navigation();
        // navigation only queues an intent; building the activity from getNextStartedActivity
        // gives it the url and title extras.
        ActivityController<VideoDetialActivity> controller = Robolectric.buildActivity(VideoDetialActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        StandardGSYVideoPlayer player = controller.get().findViewById(R.id.sgsyvp_content);
        assertEquals("宣讲会回放", player.titleTextView.getText().toString());
        // setup alone must start playback; pause stops it, resume restarts it, and destroy leaves
        // it stopped.
        assertTrue(player.isPlaying());
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());
        controller.destroy();
        assertFalse(player.isPlaying());
    }
}
