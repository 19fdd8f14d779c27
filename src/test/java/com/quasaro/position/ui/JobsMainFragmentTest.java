/*
 * Covers the home fragment's first tab: the feed's first page, paging to the end, the type filter,
 * and applying from a row. Expected values come from the server store, through job(i) and the
 * position_jobs list, so the tests follow the seeded jobs instead of fixed counts. The apply test
 * also posts a JobApplyStatusEvent on the default EventBus to check that another row's applied
 * flag follows the event without a request.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import android.app.AlertDialog;

import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.quasaro.position.PositionTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppResources;

public class JobsMainFragmentTest extends PositionTestBase {

    @Test
    public void firstTabShowsTheJobFeedAndOpensAJob() {
        JobsMainFragment home = openHome();
        // The first page holds 20 jobs, in the same order as the store, so row 0's name equals job
        // 0's.
        assertEquals(20, home.searchJobAdapter.getDataCount());
        assertEquals(job(0).get("position_name").getAsString(), home.searchJobAdapter.getData().get(0).getPosition_name());

        // The row is found by job 0's name in the refresh view's content list; clicking it starts
        // JobDetailsActivity, whose name text must match.
        row(home.loadMoreRecyclerView.getRefreshView().getContentView(), job(0).get("position_name").getAsString()).performClick();
        JobDetailsActivity details = started();
        assertEquals(job(0).get("position_name").getAsString(), details.positionNameText.getText().toString());
    }

    @Test
    public void loadMoreStopsAfterTheLastPage() {
        JobsMainFragment home = openHome();
        assertTrue(home.loadMoreRecyclerView.getHasNext());
        // Page 1 with size 20 brings the count to 40 and still reports a next page; page 2 brings
        // in the rest of position_jobs, after which paging stops.
        home.onLoadMore(1, 20);
        assertEquals(40, home.searchJobAdapter.getDataCount());
        assertTrue(home.loadMoreRecyclerView.getHasNext());
        home.onLoadMore(2, 20);
        assertEquals(server.store().list("position_jobs").size(), home.searchJobAdapter.getDataCount());
        assertFalse(home.loadMoreRecyclerView.getHasNext());
    }

    @Test
    public void typeFilterReachesTheRequest() {
        JobsMainFragment home = openHome();
        // Tapping this type's row sets selectedTypeId to 2 and reloads the feed, where every job's
        // first type must carry that name; the count check keeps the loop from passing on an empty
        // list.
        row(home.filterRecycler, "实习").performClick();
        assertEquals(2, home.selectedTypeId);
        for (JobListBean.JobItemBean job : home.searchJobAdapter.getData()) {
            assertEquals("实习", job.getTypes().get(0).getName());
        }
        assertTrue(home.searchJobAdapter.getDataCount() > 0);
    }

    @Test
    public void applyFromARowRecordsItAndTheRowFollowsTheEvent() {
        signIn();
        JobsMainFragment home = openHome();
        TextView apply = row(home.loadMoreRecyclerView.getRefreshView().getContentView(), job(0).get("position_name").getAsString()).findViewById(AppResources.IdRes.ljsq);
        int before = server.store().list("position_applications").size();
        apply.performClick();
        // Applying asks for confirmation first; the positive button sends the application, and
        // idling lets the response mark row 0 as pushed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, server.store().list("position_applications").size());
        assertTrue(home.searchJobAdapter.getData().get(0).isIs_push());

        int otherId = home.searchJobAdapter.getData().get(1).getId();
        // Posting the event with row 1's id flips that row's is_push, while row 2 is checked to
        // stay false.
        EventBus.getDefault().post(new JobApplyStatusEvent(otherId));
        assertTrue(home.searchJobAdapter.getData().get(1).isIs_push());
        assertFalse(home.searchJobAdapter.getData().get(2).isIs_push());
    }
}
