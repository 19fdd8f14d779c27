/*
 * Exercises the job details screen opened through the /position/details route: comment paging,
 * posting a comment, collecting and uncollecting, and applying. Every action is checked against a
 * server store list, read before and after the action, so the counts are relative to the data the
 * store starts with. The second test empties the resume's wish list first, so applying opens the
 * resume tip instead of recording an application.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.ui.TipDialogActivity;
import com.quasaro.position.PositionTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ResourceIds;

import static org.robolectric.Shadows.shadowOf;

public class JobDetailsActivityTest extends PositionTestBase {

    /**
     * Builds the route with the job id under data and data_extra set to false, and open starts the
     * screen from that postcard.
     */
    private JobDetailsActivity details(int id) {
        return open(ARouter.getInstance().build("/position/details").withInt("data", id).withBoolean("data_extra", false));
    }

    @Test
    public void commentsPageAndASignedInUserCommentsCollectsAndApplies() {
        signIn();
        JobDetailsActivity activity = details(1);
        // The first page holds 20 comments; loading page 1 with size 20 adds the remaining 5,
        // after which the list reports no next page.
        assertEquals(20, activity.commentsAdapter.getDataCount());
        activity.onLoadMore(1, 20);
        assertEquals(25, activity.commentsAdapter.getDataCount());
        assertFalse(activity.listView.getHasNext());

        // Tapping the comment text opens a dialog whose confirm button posts the typed text; after
        // idling, the new comment is expected at position 0.
        activity.commentText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ResourceIds.Id.et_content)).setText("想了解加班情况");
        dialog.findViewById(ResourceIds.Id.surelText).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("想了解加班情况", activity.commentsAdapter.getComment(0).getContent());

        int collected = server.store().list("position_collections").size();
        activity.collectText.performClick();
        assertEquals(collected + 1, server.store().list("position_collections").size());
        // A second tap undoes the collection, so the count returns to the starting value.
        activity.collectText.performClick();
        assertEquals(collected, server.store().list("position_collections").size());

        int applied = server.store().list("position_applications").size();
        activity.applyLayout.performClick();
        assertEquals("已申请", activity.applyText.getText().toString());
        assertEquals(applied + 1, server.store().list("position_applications").size());
    }

    @Test
    public void applyWithAnIncompleteResumeOpensTheResumeTip() {
        signIn();
        // Adding an empty wish_list array to user 1's resume makes it incomplete for this test.
        server.store().find("resumes", "user_id", 1).add("wish_list", new com.google.gson.JsonArray());
        JobDetailsActivity activity = details(1);
        int applied = server.store().list("position_applications").size();
        activity.applyLayout.performClick();
        // Applying starts TipDialogActivity, and the unchanged count shows that no application was
        // recorded.
        assertEquals(TipDialogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(applied, server.store().list("position_applications").size());
    }
}
