/*
 * Covers the user centre's list screens and settings against the test backend, with user 1's
 * record cached before each test; ResumeTestBase supplies the server, navigation and view helpers.
 * Two depth-first view searches find the first adapter-backed RecyclerView or the first view of a
 * given class. firstRow lays a list out so its top row exists, and mine counts user 1's rows in a
 * store table so tests can compare counts before and after an action. The tests cover reading
 * history, cache clearing and logout, removing a collection, posting a comment and applying from
 * it, editing the profile, and a company's talks.
 */
package com.quasaro.user.my.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.JwUser;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quasaro.user.login.LoginActivity;
import com.quasaro.user.resume.ui.ResumeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppResources;
import unnamed.ResourceIds2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's lists and settings, signed in as the seed user, against the backend stand-in. */
public class UserCentreListsTest extends ResumeTestBase {

    /**
     * Caches user 1's record as the local profile, so screens that read UserInfoCache see the same
     * fields the server holds.
     */
    @Before
    public void cacheUser() {
        UserInfoCache.putUser(new Gson().fromJson(server.store().find("users", "id", 1), JwUser.class));
    }

    /**
     * Pre-order depth-first search. It returns the view itself if it is a RecyclerView with an
     * adapter, otherwise the first match among its children in child order, or null; a
     * RecyclerView without an adapter is not returned but is still searched into.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Calls layOut with 4000 so rows are bound before getChildAt(0) reads the top one; a
     * RecyclerView that has not been laid out has no children, and this would return null.
     */
    private static View firstRow(RecyclerView recycler) {
        layOut(recycler, 4000);
        return recycler.getChildAt(0);
    }

    /**
     * Counts entries of the named store table whose user_id is 1; every entry must carry an
     * integer user_id or getAsInt fails. For example, rows with user_id 1, 1 and 2 give 2.
     */
    private int mine(String key) {
        int count = 0;
        for (JsonElement element : server.store().list(key)) {
            count += element.getAsJsonObject().get("user_id").getAsInt() == 1 ? 1 : 0;
        }
        return count;
    }

    /**
     * Opens the job details screen through the router, with the job id in "data" and data_extra
     * set to false, and returns the started activity.
     */
    private com.quasaro.position.ui.JobDetailsActivity details(int job) {
        return open(ARouter.getInstance().build("/position/details").withInt("data", job).withBoolean("data_extra", false));
    }

    @Test
    public void readingHistoryListsTheJobJustOpenedFirst() {
        // Opening job 3 records it in the reading history before the history screen loads.
        details(3);
        ReadHistoryActivity activity = open("/user/history");
        // the job just opened moves up from the seed's second place, and is listed once
        assertTrue(holds(firstRow(list(activity.getWindow().getDecorView())), "产品经理"));
        // The searches put "|" on both sides so that only a whole shown text matches; equal first
        // and last indexes mean the title appears once.
        String shown = texts(activity);
        assertTrue(shown.contains("|前端开发工程师|"));
        assertEquals(shown.indexOf("|产品经理|"), shown.lastIndexOf("|产品经理|"));
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws IOException {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 4096-byte file in the external cache dir gives the cache something to remove.
        File cached = new File(activity.getExternalCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        cached.setLastModified(System.currentTimeMillis() - 60_000);
        activity.findViewById(ResourceIds2.ViewIds.ll_cache).performClick();
        assertFalse(cached.exists());
        // After clearing, the size line must read "0.0M", showing that the file was counted and is
        // gone.
        assertEquals("0.0M", ((TextView) activity.findViewById(ResourceIds2.ViewIds.tv_cache)).getText().toString());

        // Logout is confirmed through the dialog's positive button; idle lets the request finish,
        // after which the login screen is started from the application context.
        activity.findViewById(ResourceIds2.ViewIds.ll_loginout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(UserInfoCache.isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRemovedCollectionLeavesTheListAndTheServer() {
        int before = mine("position_collections");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idle();
        RecyclerView recycler = list(activity.getWindow().getDecorView());
        // getInnerAdapter unwraps the header/footer wrapper, so getContentItemCount counts
        // collection rows only and can be compared with the store count.
        com.quasaro.user.my.adapter.CollectionCareerAdapter adapter = (com.quasaro.user.my.adapter.CollectionCareerAdapter)
                ((com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter) recycler).getInnerAdapter();
        assertEquals(before, adapter.getContentItemCount());

        // Tapped twice before the list lays out again, the row is removed once.
        android.view.View remove = firstRow(recycler).findViewById(ResourceIds2.IdRes.ljsq);
        remove.performClick();
        remove.performClick();
        idle();
        // Both counts must drop by exactly one; a second delete would make them before - 2.
        assertEquals(before - 1, mine("position_collections"));
        assertEquals(before - 1, adapter.getContentItemCount());
    }

    @Test
    public void aPostedCommentIsListedFirstAndApplyingFromACommentRowRecordsTheApplication() {
        com.quasaro.position.ui.JobDetailsActivity job = details(4);
        // The comment is posted through the job screen's input dialog: the text goes into
        // et_content, surelText confirms it, and idle lets the post complete before the comments
        // list loads.
        job.commentText.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(unnamed.ResourceIds.Id.et_content)).setText("想了解加班情况");
        dialog.findViewById(unnamed.ResourceIds.Id.surelText).performClick();
        idle();
        // Counted after posting and before applying, so the later rise of one comes only from the
        // apply tap.
        int before = mine("position_applications");
        MyCommentsActivity activity = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        idle();
        View first = firstRow(list(activity.getWindow().getDecorView()));
        assertTrue(holds(first, "想了解加班情况"));
        // On a comment row, ljsq is the apply control; after a successful apply its label must
        // read "已申请".
        TextView apply = first.findViewById(ResourceIds2.IdRes.ljsq);
        apply.performClick();
        idle();
        assertEquals(before + 1, mine("position_applications"));
        assertEquals("已申请", apply.getText().toString().trim());
    }

    @Test
    public void theProfileEditorSavesANewNicknameAndASearchedProfession() {
        UserInfoEdtActivity activity = Robolectric.buildActivity(UserInfoEdtActivity.class).setup().get();
        idle();
        activity.findViewById(unnamed.R.id.ll_nickname_content).performClick();
        idle();
        // The nickname dialog's EditText is found by class and filled; the positive button accepts
        // the new name.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) list(input.getWindow().getDecorView(), EditText.class)).setText("小明同学");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The search keeps "教师" alone: its row is the first shown, and the pick is that entry.
        activity.findViewById(unnamed.R.id.ll_profession).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) list(chooser.getWindow().getDecorView(), EditText.class)).setText("教");
        // After "教" is typed, the chooser's list must filter to the single "教师" entry, so tapping
        // row 0 picks it.
        RecyclerView rows = list(chooser.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getItemCount());
        firstRow(rows).performClick();

        // common_right_text saves the profile; idle lets the save request finish before the users
        // row is read.
        activity.findViewById(AppResources.IdRes.common_right_text).performClick();
        idle();
        assertEquals("小明同学", server.store().find("users", "id", 1).get("nickname").getAsString());
        assertEquals("教师", server.store().find("users", "id", 1).get("profession").getAsString());
        // what was not changed reads as before
        assertEquals("男", ((TextView) activity.findViewById(unnamed.R.id.tv_gender)).getText().toString());
        assertEquals("互联网", ((TextView) activity.findViewById(unnamed.R.id.tv_vocation)).getText().toString());
    }

    /**
     * The same pre-order search as list(View), but it matches any instance of type, the root
     * included, with no adapter condition; it returns null if nothing matches.
     */
    private static View list(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = list(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCompanysTalksAreListed() {
        // Counts the store's talks for company 1, the number the list must show.
        int talks = 0;
        for (JsonElement talk : server.store().list("position_talks")) {
            talks += talk.getAsJsonObject().get("company_id").getAsInt() == 1 ? 1 : 0;
        }
        // The talks list is opened for company 1 through the router; its list must be visible and
        // its content count must equal that number.
        com.quasaro.user.preach.PreachListActivity activity = open(ARouter.getInstance().build("/user/preach/list").withInt("jobs_company_id", 1));
        RecyclerView recycler = list(activity.getWindow().getDecorView());
        assertTrue(recycler.isShown());
        assertEquals(talks, ((com.quasaro.user.preach.adapter.PreachAdapter) ((com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter) recycler).getInnerAdapter()).getContentItemCount());
    }
}
