/*
 * Exercises the salary tab of MainActivity end to end under Robolectric, with requests answered by
 * the test backend whose store the assertions read back. Helpers open the tab by posting a
 * MainTabEvent and pick pager pages by tapping their tab titles. They drive RecyclerView adapters
 * by creating and binding a holder by hand instead of laying the list out. Most tests sign in as
 * user 1 first; the login prompt test runs without a token. The checked outputs are toasts,
 * started intents, list rows and the store's JSON records.
 */
package com.quasaro.jwjob.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellavik.jwcommon.bean.JwInformation;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.MainTabEvent;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quasaro.jwjob.BackendTestBase;
import com.quasaro.jwjob.MainActivity;
import com.quasaro.jwjob.R;
import com.quasaro.jwjob.bean.SalaryBean;
import com.quasaro.jwjob.salary.viewmodel.SalaryReportViewModel;
import com.quasaro.user.login.LoginActivity;
import com.quasaro.user.my.ui.MyCollectionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;

/**
 * The salary tab from the app's start: the hub's login prompt, the inquiry, the scoop feed with
 * its "my" list, submitting a scoop, and the report list (also as "my collected reports").
 */
public class SalaryTabTest extends BackendTestBase {

    /**
     * Set by openTab and read by tests that inspect activities started from the main screen.
     */
    private MainActivity main;

    private SalaryFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting tab index 2 switches the main screen to the salary fragment. Idling lets the
        // switch and its requests finish before the current fragment is read.
        EventBus.getDefault().post(new MainTabEvent(2));
        idle();
        return (SalaryFragment) main.getCurrentFragment();
    }

    private static ViewPager pager(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.view_page);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Fragment parent, String title) {
        tapTab(parent.requireView(), title);
        return (T) ((FragmentStatePagerAdapter) pager(parent).getAdapter()).getItem(pager(parent).getCurrentItem());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void clickRow(RecyclerView.Adapter adapter, int position) {
        // A detached FrameLayout serves as the parent, so a row can be created and bound without
        // laying out the list. Clicking the bound item view fires the adapter's click handling for
        // that position.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        row.itemView.performClick();
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // A toast with a custom view has its text read from the view's jobs_toast_text field. A
        // plain toast's text is read through ShadowToast.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : String.valueOf(((TextView) view.findViewById(AppResources.id.jobs_toast_text)).getText());
    }

    private Intent nextStarted() {
        // Takes the next intent the application started, so each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads scoop ids straight from the store. A userId of 0 returns every scoop; any other value
     * returns only that user's scoops.
     */
    private List<Integer> scoopIds(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement scoop : server.store().list("salary_scoops")) {
            JsonObject record = scoop.getAsJsonObject();
            if (userId == 0 || record.get("user_id").getAsInt() == userId) {
                ids.add(record.get("id").getAsInt());
            }
        }
        return ids;
    }

    /**
     * The feed's rows come from its SalaryAdapter items, not from laid-out views.
     */
    private static List<SalaryBean> rows(SalaryDynamicFragment list) {
        return ((com.quasaro.jwjob.salary.adapter.SalaryAdapter) list.recyclerview.getAdapter()).getItems();
    }

    @Test
    public void scoopTabAsksALoggedOutUserToLogInAndBacksOutToTheInquiry() {
        SalaryFragment hub = openTab();
        // Moving to the scoop page while signed out makes the hub launch LoginActivity for a
        // result.
        pager(hub).setCurrentItem(1, false);
        idle();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Cancelling the login sends the pager back to page 0, the inquiry.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, pager(hub).getCurrentItem());
    }

    @Test
    public void inquiryRefusesMissingChoicesThenOpensTheInquiryPage() {
        UserInfoCache.putToken(server.store().signIn(1));
        RemunerationFragment inquiry = page(openTab(), "薪酬查询");
        TextView search = inquiry.requireView().findViewById(R.id.search_text);
        search.performClick();
        assertEquals("请选择职位名称", toast());

        ((EditText) inquiry.requireView().findViewById(R.id.position_edit)).setText("模拟");
        // Typing 模拟 filters the position suggestions down to one row, which the row click then
        // selects.
        assertEquals(1, inquiry.getPositionAdapter().getItemCount());
        clickRow(inquiry.getPositionAdapter(), 0);
        assertEquals("模拟IC设计工程师", inquiry.getSelectedPosition().name);
        search.performClick();
        assertEquals("请选择工作城市", toast());

        inquiry.requireView().findViewById(R.id.city_text).performClick();
        // The city picker is a dialog holding a RecyclerView, and its first row is chosen.
        RecyclerView cities = ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerview);
        clickRow(cities.getAdapter(), 0);
        search.performClick();

        // With both a position and a city chosen, search opens the common web screen. Its share
        // url carries both ids as query parameters.
        Intent web = nextStarted();
        assertEquals("com.ellavik.jwcommon.ui.CommonWebActivity", web.getComponent().getClassName());
        JwInformation info = (JwInformation) web.getSerializableExtra("data_info");
        assertTrue(info.getShare_url(), info.getShare_url().contains("city-id=" + inquiry.getSelectedCity().id));
        assertTrue(info.getShare_url(), info.getShare_url().contains("job-id=" + inquiry.getSelectedPosition().id));
    }

    @Test
    public void feedPagesAllScoopsAndTheMyListHoldsOnlyMine() {
        UserInfoCache.putToken(server.store().signIn(1));
        SalaryScoopFragment feed = page(openTab(), "薪酬爆料");
        SalaryDynamicFragment all = page(feed, "薪酬动态");
        int total = scoopIds(0).size();
        // The first page holds at most 20 rows; for example, 25 stored scoops would show 20.
        assertEquals(Math.min(20, total), rows(all).size());

        // Calls the list's load-more listener directly with its current page index and size. With
        // the seeded total, the second page brings every scoop into the list.
        all.recyclerview.loadMoreListener.onLoadMore(all.recyclerview.pageIndex, all.recyclerview.pageSize);
        idle();
        assertEquals(total, rows(all).size());

        SalaryDynamicFragment mine = page(feed, "我的爆料");
        List<Integer> myIds = scoopIds(1);
        // Guards that the seed data mixes users, so the "my" list filter is really tested.
        assertTrue(myIds.size() > 0 && myIds.size() < total);
        assertEquals(myIds.size(), rows(mine).size());
        for (SalaryBean row : rows(mine)) {
            assertTrue(myIds.contains(row.getId()));
        }
    }

    @Test
    public void submittingAScoopIsValidatedAndRefreshesTheFeed() {
        UserInfoCache.putToken(server.store().signIn(1));
        SalaryScoopFragment feed = page(openTab(), "薪酬爆料");
        SalaryDynamicFragment mine = page(feed, "我的爆料");
        int before = rows(mine).size();

        feed.requireView().findViewById(R.id.goto_scoop).performClick();
        Intent intent = nextStarted();
        // The scoop button's intent is captured, and the test builds the form screen from it
        // itself.
        GotoScoopActivity form = Robolectric.buildActivity(GotoScoopActivity.class, intent).setup().get();
        idle();
        // Submitting the empty form stops at the first check, the school field.
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入毕业院校", toast());

        String[][] fields = {{"shcool_edit", "复旦大学"}, {"education_edit", "硕士"}, {"terminology_edit", "微电子科学与工程"},
                {"job_years_edit", "2"}, {"company_edit", "芯源微电子"}, {"position_edit", "数字IC设计工程师"},
                {"city_edit", "江苏-苏州"}, {"salary", "0"}};
        for (String[] field : fields) {
            // Field ids are looked up by resource name at run time, so each name in the table must
            // match an id in the form's package.
            int id = form.getResources().getIdentifier(field[0], "id", form.getPackageName());
            ((EditText) form.findViewById(id)).setText(field[1]);
        }
        form.findViewById(R.id.submit).performClick();
        // A salary of 0 is refused with a toast, and nothing is written to the store.
        assertEquals("薪酬必须大于0", toast());
        assertEquals(before, scoopIds(1).size());

        ((EditText) form.findViewById(R.id.salary)).setText("25");
        // With a salary of 25 the submit goes through, the form finishes, and the "my" list
        // refreshes with the new scoop first.
        form.findViewById(R.id.submit).performClick();
        idle();
        assertTrue(form.isFinishing());
        assertEquals(before + 1, scoopIds(1).size());
        assertEquals(before + 1, rows(mine).size());
        assertEquals("芯源微电子", rows(mine).get(0).getEnterprise_name());
        // The city is entered as province-city, and the row shows only the part after the dash.
        assertEquals("苏州", rows(mine).get(0).getCity());
        // The new row's time field shows the current month in the yyyy年M月 pattern, so the scoop is
        // dated now.
        assertEquals(new java.text.SimpleDateFormat("yyyy年M月").format(new java.util.Date()),
                ((TextView) boundRow(mine.recyclerview.getAdapter(), 0).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void reportListPagesAndViewingAReportFetchesItsTokenThenItsUrl() {
        UserInfoCache.putToken(server.store().signIn(1));
        SalaryReportFragment reports = page(openTab(), "薪酬报告");
        int total = server.store().list("salary_reports").size();
        RecvHeaderFooterAdapter adapter = reportList(reports);
        // The report list also shows at most 20 data rows at first. Calling onLoadMore with page 1
        // and size 20 fetches the rest.
        assertEquals(Math.min(20, total), adapter.getDataCount());
        reports.onLoadMore(1, 20);
        idle();
        assertEquals(total, adapter.getDataCount());

        // Adapter positions count the header rows first, so the first data row sits at
        // getHeaderCount().
        View row = boundRow(adapter, adapter.getHeaderCount());
        assertEquals("2023年12月", ((TextView) row.findViewById(R.id.salary_report_time)).getText().toString());
        row.findViewById(R.id.salary_report_button).performClick();
        idle();
        // Tapping view requests a token and then the url, and the result lands in a
        // SalaryReportViewModel. A provider on the same owner and class returns the stored
        // instance, which is the one read here.
        SalaryReportViewModel model = new ViewModelProvider(reports).get(SalaryReportViewModel.class);
        assertNotNull(model.getReportUrl().getValue());
        // The url the model holds must equal the one stored for the report id that it names.
        JsonObject report = server.store().find("salary_reports", "id", model.getReportUrl().getValue().id);
        assertEquals(report.get("url").getAsString(), model.getReportUrl().getValue().url);
    }

    @Test
    public void myCollectionListsOnlyTheCollectedReports() {
        UserInfoCache.putToken(server.store().signIn(1));
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
        mine.add(3);
        mine.add(5);
        // User 1's collected report ids are set to 3 and 5 under the key "1" before the screen
        // opens.
        server.store().object("salary_collects").add("1", mine);
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        idle();
        tapTab(collection.getWindow().getDecorView(), "薪酬报告");
        // The reports tab is page 1 of the collection pager.
        assertEquals(1, ((ViewPager) collection.findViewById(R.id.viewpager)).getCurrentItem());
        SalaryReportFragment reports = null;
        // The reports fragment is found among the fragment manager's fragments, not through the
        // pager adapter. If several match, the last one wins.
        for (Fragment fragment : collection.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SalaryReportFragment) {
                reports = (SalaryReportFragment) fragment;
            }
        }
        assertNotNull(reports);
        // Only the two collected reports are listed.
        assertEquals(2, reportList(reports).getDataCount());
    }

    private static RecvHeaderFooterAdapter reportList(SalaryReportFragment reports) {
        // Reaches through the pull-to-refresh wrapper to its list's adapter. That adapter counts
        // header rows apart from data rows.
        com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView list = reports.requireView().findViewById(R.id.ptr_load_more_recyclerview);
        return (RecvHeaderFooterAdapter) list.getRefreshView().getAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View boundRow(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(row, position);
        return row.itemView;
    }
}
