/*
 * Tests the resume attachments screen: listing, setting the default, deleting, showing the tip
 * instead of the list for an incomplete resume, and refusing an upload without WeChat. menu opens
 * a row's more-options dialog and taps an item by index, and attachment reads a row of
 * resume_attachments from the server's store.
 */
package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.R;
import unnamed.ResourceIds2;

public class ResumeAnnexActivityTest extends ResumeTestBase {

    private JsonObject attachment(int id) {
        return server.store().find("resume_attachments", "attachment_id", id);
    }

    /**
     * Taps annex_more on the row-th visible child, picks the item-th entry of the dialog that
     * opens, and idles so the request completes; the rows must already be laid out.
     */
    private void menu(RecyclerView list, int row, int item) {
        list.getChildAt(row).findViewById(ResourceIds2.ViewIds.annex_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(item);
        idle();
    }

    @Test
    public void attachmentsListSetDefaultAndDelete() {
        ResumeAnnexActivity activity = open("/user/annex");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.resume_layout).getVisibility());
        assertTrue(texts(activity).contains("王小明-Java开发.pdf"));

        // Item 0 on row 1 makes attachment 2 active and clears attachment 1; item 1 deletes it,
        // after which the remaining attachment 1 is active again, and deleting that last one hides
        // resume_layout.
        menu(list, 1, 0);
        assertTrue(attachment(2).get("active").getAsBoolean());
        assertEquals(false, attachment(1).get("active").getAsBoolean());

        menu(list, 1, 1);
        assertEquals(1, server.store().list("resume_attachments").size());
        assertTrue(attachment(1).get("active").getAsBoolean());
        menu(list, 0, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.resume_layout).getVisibility());
    }

    @Test
    public void anIncompleteResumeShowsTheTipInsteadOfTheList() {
        // An empty educ_list makes the resume incomplete.
        resume().add("educ_list", new com.google.gson.JsonArray());
        ResumeAnnexActivity activity = open("/user/annex");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tip_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.resume_layout).getVisibility());
    }

    @Test
    public void uploadWithoutWeChatSendsNothing() {
        ResumeAnnexActivity activity = open("/user/annex");
        activity.findViewById(R.id.wx_upload_layout).performClick();
        assertEquals("未检测到您的微信客户端", toast());
    }
}
