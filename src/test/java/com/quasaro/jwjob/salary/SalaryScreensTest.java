/*
 * Opens the salary detail screens with Robolectric while signed in as user 1. It then checks what
 * they render and what the backend's store holds after a delete or a collect toggle. Every step
 * idles the main looper after acting, so that posted callbacks and responses land before the
 * assertions read views or the store.
 */
package com.quasaro.jwjob.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellavik.jwcommon.bean.UserInfoCache;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.jwjob.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The salary screens against the backend stand-in: a scoop's page (someone's, or mine with
 * delete) and a report's page with collect.
 */
public class SalaryScreensTest extends BackendTestBase {

    @Before
    public void signIn() {
        // Every test runs signed in as user 1, so the ownership checks below are judged against
        // that user.
        UserInfoCache.putToken(server.store().signIn(1));
    }

    /**
     * Builds the detail screen from an intent that carries the scoop id and a type extra. The type
     * decides whether delete is offered: scoop 5 shows the button with 2 and hides it with 1.
     */
    private ScoopDetailActivity openScoop(int id, int type) {
        Intent intent = new Intent().setClassName("com.quasaro.jwjob", ScoopDetailActivity.class.getName())
                .putExtra("id", id).putExtra("type", type);
        ScoopDetailActivity page = Robolectric.buildActivity(ScoopDetailActivity.class, intent).setup().get();
        // Idling lets the detail response be delivered before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private void confirmDelete(ScoopDetailActivity page) {
        page.findViewById(R.id.delete_scoop).performClick();
        // The delete button opens a confirmation dialog. The latest dialog Robolectric tracked is
        // taken, and its positive button confirms the delete.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myScoopShowsItsFiguresAndDeleteRemovesIt() {
        ScoopDetailActivity page = openScoop(4, 2);
        assertEquals("紫光展锐", ((TextView) page.findViewById(R.id.company)).getText().toString());
        assertEquals("19K/月·16薪", ((TextView) page.findViewById(R.id.salary)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.delete_scoop).getVisibility());

        confirmDelete(page);
        // A successful delete closes the page, and the record is gone from the store.
        assertTrue(page.isFinishing());
        assertNull(server.store().find("salary_scoops", "id", 4));
    }

    @Test
    public void someoneElsesScoopCannotBeDeletedAndThePageStays() {
        ScoopDetailActivity page = openScoop(5, 2);
        // With type 2 the button is offered even for another user's scoop, but the delete does not
        // go through. The page stays open and the record remains.
        confirmDelete(page);
        assertFalse(page.isFinishing());
        assertNotNull(server.store().find("salary_scoops", "id", 5));

        // Opened with type 1, the same scoop shows no delete button at all.
        assertEquals(View.GONE, openScoop(5, 1).findViewById(R.id.delete_scoop).getVisibility());
    }

    @Test
    public void reportPageCollectsAndUncollects() {
        Intent intent = new Intent().setClassName("com.quasaro.jwjob", SalaryReportInfoActivity.class.getName()).putExtra("report_id", 3);
        SalaryReportInfoActivity page = Robolectric.buildActivity(SalaryReportInfoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.getTitleBar().mRightImage.getVisibility());
        // Here a collect of 2 means not collected and 1 means collected, as the two toggles below
        // show.
        assertEquals(2, page.salaryReportInfoBean.collect);

        page.getTitleBar().mRightImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.salaryReportInfoBean.collect);
        // The store keeps collected report ids per user under the user id as a string key. User
        // 1's array grows to one entry and empties again on the second tap.
        assertEquals(1, server.store().object("salary_collects").getAsJsonArray("1").size());

        page.getTitleBar().mRightImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, page.salaryReportInfoBean.collect);
        assertEquals(0, server.store().object("salary_collects").getAsJsonArray("1").size());
    }
}
