/*
 * Exercises the activities tab of MainActivity and the screens it leads to: the fair list with its
 * banner and hot fairs, the live-room list, a fair's detail page with its companies, the search
 * screens, and the sign-ups that appear in MySignUpActivity. openTab reaches the tab by posting
 * MainTabEvent(3) and draining the looper. child picks out the tab's inner fragments by class, and
 * fairList digs the RecyclerView out of its pull-to-refresh wrapper. Most counts are fixed numbers
 * tied to the store's seed data. The search test compares against the store's list sizes instead.
 */
package com.quasaro.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.MainTabEvent;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.quasaro.activity.R;
import com.google.gson.JsonArray;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.quasaro.position.PositionTestBase;
import com.quasaro.user.my.ui.MySignUpActivity;
import com.quasaro.jwjob.MainActivity;
import com.quasaro.position.ui.CompanyInfoActivity;
import com.quasaro.position.ui.JobApplyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppResources;
import unnamed.PositionResources;
import unnamed.ResourceIds2;

/**
 * The activities tab from the app's start: job fairs with banner and hot fairs, live rooms, a
 * fair's page with its companies, and the activity search.
 */
public class ActivityTabTest extends PositionTestBase {

    /**
     * The looper must be drained after the event, or getCurrentFragment would not yet return the
     * activities tab's fragment.
     */
    private ActivityFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new MainTabEvent(3));
        shadowOf(Looper.getMainLooper()).idle();
        return (ActivityFragment) main.getCurrentFragment();
    }

    /**
     * Returns the first attached child fragment of the given class, and fails the test with an
     * AssertionError when none is found.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fair list's rows, as the 双选会 tab shows them. */
    private static RecyclerView fairList(DoubleChooseFragment fairs) {
        // PtrLoadMoreRecyclerView wraps a refresh view, and that view's content view is the
        // RecyclerView the rows are bound in.
        return ((PtrLoadMoreRecyclerView) fairs.requireView().findViewById(R.id.plm_recv_content)).getRefreshView().getContentView();
    }

    @Test
    public void fairListShowsBannerHotFairsAndPages() {
        DoubleChooseFragment fairs = child(openTab(), DoubleChooseFragment.class);
        // The first page holds 20 fairs, 3 hot fairs in a visible list, and a banner with 2 real
        // pages.
        assertEquals(20, fairs.mAdapter.getDataCount());
        assertEquals(3, fairs.mHotAdapter.getContentItemCount());
        assertEquals(View.VISIBLE, fairs.getHotActivityRv().getVisibility());
        assertEquals(2, fairs.mBanner.getRealCount());

        // a login reloads the first page; the list, laid out whole, then loads the next by itself
        UserInfoCache.putToken(server.store().signIn(1));
        shadowOf(Looper.getMainLooper()).idle();
        layOut(fairList(fairs), 20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(23, fairs.mAdapter.getDataCount());
        // A one-day fair shows its time whole with the end label hidden; a several-day one is split.
        RecyclerView list = fairList(fairs);
        View oneDay = row(list, "北京集成电路专场双选会 第1场");
        assertEquals("2025年05月11日 09:00-17:00", ((TextView) oneDay.findViewById(unnamed.R.id.meeting_time)).getText().toString());
        assertEquals(View.GONE, oneDay.findViewById(unnamed.R.id.meeting_end_time).getVisibility());
        View severalDays = row(list, "南京集成电路专场双选会 第4场");
        TextView end = severalDays.findViewById(unnamed.R.id.meeting_end_time);
        assertEquals("05月14日 09:00-", ((TextView) severalDays.findViewById(unnamed.R.id.meeting_time)).getText().toString());
        assertEquals("05月16日 17:00", end.getText().toString());
        assertEquals(View.VISIBLE, end.getVisibility());
    }

    @Test
    public void liveRoomsKeepTheHeaderAndAReservationIsShownAndJoinsAFairSignUpInMySignUps() {
        // Signing in before the tab opens makes every list in this test load as a signed-in user.
        UserInfoCache.putToken(server.store().signIn(1));
        ActivityFragment tab = openTab();
        tapTab(tab.requireView(), "职播间");
        // tapTab clicks the 职播间 title and drains the looper, which leaves the ViewPager on page 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tab.requireView().findViewById(R.id.view_page)).getCurrentItem());
        LiveRoomFragment rooms = child(tab, LiveRoomFragment.class);
        assertEquals(20, rooms.mAdapter.getDataCount());
        // There are 21 items for 20 data rows because the adapter adds a header, so the third room
        // under it sits at position 3.
        assertEquals(21, rooms.mAdapter.getItemCount());
        assertEquals(1, rooms.mBanner.getRealCount());

        RecyclerView list = rooms.mAdapter.recyclerView;
        // One holder is created and bound by hand rather than by scrolling, and the same holder is
        // bound again after the reservation.
        RecvHolder row = rooms.mAdapter.onCreateViewHolder(list, 0);
        // room 403 (coming, with a reserve button) is the third row under the header
        rooms.mAdapter.onBindViewHolder(row, 3);
        TextView reserve = row.itemView.findViewById(R.id.live_flag);
        assertEquals(View.VISIBLE, reserve.getVisibility());
        assertEquals("预约", reserve.getText().toString());

        reserve.performClick();
        JobApplyActivity form = started();
        idle();
        assertEquals("宣讲会预约", ((TextView) form.findViewById(AppResources.id.common_title_text)).getText().toString());
        click(form, PositionResources.ResourceIds.apply_button);
        assertTrue(form.isFinishing());
        // Rebinding the held view reads the row's data again, and the label now reads 已预约, showing
        // the reservation was recorded for that room.
        rooms.mAdapter.onBindViewHolder(row, 3);
        assertEquals("已预约", reserve.getText().toString());

        // A fair's sign-up (its form cut to name and phone here) then joins them in 我的报名, the newest first.
        JsonArray fields = server.store().find("applies", "unit_id", 1).getAsJsonArray("modules");
        // Removes index 2 until only two modules remain, editing the stored JSON directly, before
        // the sign-up form is opened.
        while (fields.size() > 2) {
            fields.remove(2);
        }
        tapTab(tab.requireView(), "双选会");
        DoubleChooseFragment fairs = child(tab, DoubleChooseFragment.class);
        // The fair's row opens DChooseDetialActivity, whose sign_up button opens the
        // JobApplyActivity form that is filled in and submitted.
        row(fairList(fairs), "北京集成电路专场双选会 第1场").performClick();
        ((DChooseDetialActivity) started()).sign_up.performClick();
        JobApplyActivity signUp = started();
        ((EditText) group(signUp, 1).findViewById(unnamed.R.id.form_simple_text)).setText("王小明");
        ((EditText) group(signUp, 2).findViewById(unnamed.R.id.form_simple_text)).setText("13800000001");
        click(signUp, PositionResources.ResourceIds.apply_button);
        assertTrue(signUp.isFinishing());

        // The user tab and then rl_jobs_signup open MySignUpActivity, whose list is laid out 4000
        // px tall so that its first rows are bound.
        tab.requireActivity().findViewById(com.quasaro.jwjob.R.id.main_tab_user).performClick();
        idle();
        tab.requireActivity().findViewById(ResourceIds2.ViewIds.rl_jobs_signup).performClick();
        MySignUpActivity mine = started();
        RecyclerView signUps = ((PtrLoadMoreRecyclerView) mine.findViewById(ResourceIds2.ViewIds.recyclerview)).getRefreshView().getContentView();
        layOut(signUps, 4000);
        // The fair that starts on 2025-05-11 sits above an item that starts on 2025-06-03, so the
        // order does not follow start dates.
        assertTrue(holds(signUps.getChildAt(0), "北京集成电路专场双选会 第1场"));
        assertTrue(holds(signUps.getChildAt(0), "开始时间：2025-05-11 09:00"));
        assertTrue(holds(signUps.getChildAt(1), "紫光科技 校园宣讲会 3"));
        assertTrue(holds(signUps.getChildAt(1), "开始时间：2025-06-03 14:00"));
    }

    @Test
    public void fairPageShowsItsSiteAndPagesItsCompaniesByCursor() {
        Intent intent = new Intent().putExtra("data_extra", "1");
        // The fair id goes in as the string "1" under data_extra.
        DChooseDetialActivity page = Robolectric.buildActivity(DChooseDetialActivity.class, intent.setClassName("com.quasaro.jwjob", DChooseDetialActivity.class.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京集成电路专场双选会 第1场", page.activity_name.getText().toString());
        assertEquals(View.VISIBLE, page.sign_up.getVisibility());
        assertEquals(20, page.mAdapter.getDataCount());

        // onLoadMore(1, 20) is called directly, not by scrolling. The next page adds 2 companies,
        // and getLastCompanyId moves to 22.
        page.onLoadMore(1, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22, page.mAdapter.getDataCount());
        assertEquals(22, page.mAdapter.getLastCompanyId());

        // a company's row opens that company's page
        RecvHolder row = page.mAdapter.onCreateViewHolder(new FrameLayout(page), page.mAdapter.getItemViewType(1));
        page.mAdapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.apply).performClick();
        CompanyInfoActivity company = started();
        idle();
        assertEquals("蓝海科技", ((TextView) company.findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void searchFiltersBothListsAndAnUnknownKeywordLeavesThemEmpty() {
        // Submitting 上海 with IME_ACTION_SEARCH starts the result screen with the keyword in the
        // "text" extra, and that same intent then builds SearchActActivity.
        SearchActivityHistoryActivity history = Robolectric.buildActivity(SearchActivityHistoryActivity.class).setup().get();
        EditText box = history.findViewById(R.id.search_content);
        box.setText("上海");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals("上海", started.getStringExtra("text"));

        SearchActActivity search = Robolectric.buildActivity(SearchActActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The result screen hosts an ActivityFragment at activity_fragment, so both of its lists
        // are filtered: 3 fairs, the first of them naming 上海.
        ActivityFragment tab = (ActivityFragment) search.getSupportFragmentManager().findFragmentById(R.id.activity_fragment);
        assertNotNull(tab);
        DoubleChooseFragment fairs = child(tab, DoubleChooseFragment.class);
        assertEquals(3, fairs.mAdapter.getDataCount());
        assertTrue(fairs.mAdapter.getMeetings().get(0).name.contains("上海"));

        EditText again = search.findViewById(R.id.search_content);
        // A keyword that matches nothing empties both the fair list and the live-room list after a
        // single search.
        again.setText("不存在的活动");
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, fairs.mAdapter.getDataCount());
        LiveRoomFragment rooms = child(tab, LiveRoomFragment.class);
        assertEquals(0, rooms.mAdapter.getDataCount());

        // an empty search lists everything again, and so do the next pages, which the lists laid
        // out whole load by themselves
        again.setText("");
        // An empty keyword lifts the filter. The lists, laid out 20000 px tall, keep paging on
        // their own until their counts equal the store's fairs and live_rooms sizes.
        again.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(fairList(fairs), 20000);
        layOut(((PtrLoadMoreRecyclerView) rooms.requireView().findViewById(R.id.live_room_list)).getRefreshView().getContentView(), 20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.store().list("fairs").size(), fairs.mAdapter.getDataCount());
        assertEquals(server.store().list("live_rooms").size(), rooms.mAdapter.getDataCount());
    }
}
