/*
 * Runs the /position/search screen for a keyword across the whole country and checks the matches,
 * the saved history, sorting, education filtering and the empty state. Each search opens the route
 * with city name 全国 and city id 0. Salaries for the sort check are read from the server store by
 * job id, because list rows are compared by their stored max_salary.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.quasaro.position.PositionTestBase;

import org.junit.Test;

import unnamed.SearchHistory;

public class SearchJobActivityTest extends PositionTestBase {

    private SearchJobActivity search(String keyword) {
        return open(ARouter.getInstance().build("/position/search")
                .withString("search_content", keyword).withString("city_name", "全国").withInt("city_id", 0));
    }

    /**
     * Looks up the stored job by its id and returns max_salary, the field the sort order is
     * checked against.
     */
    private int salary(JobListBean.JobItemBean job) {
        return server.store().find("position_jobs", "id", job.getId()).get("max_salary").getAsInt();
    }

    @Test
    public void keywordSearchShowsMatchesAndIsSaved() {
        SearchJobActivity activity = search("工程师");
        assertTrue(activity.jobAdapter.getDataCount() > 0);
        for (JobListBean.JobItemBean job : activity.jobAdapter.getData()) {
            assertTrue(job.getPosition_name().contains("工程师"));
        }
        assertTrue(SearchHistory.INSTANCE.getHistory().contains("工程师"));
    }

    @Test
    public void sortAndFilterReachTheRequestAndChangeTheResult() {
        SearchJobActivity activity = search("工程师");
        int all = activity.jobAdapter.getDataCount();

        // Opening the order list and picking highest salary first sets orderIndex to 1.
        activity.defaultLayout.performClick();
        row(activity.orderRecycler, "按薪资由高到低").performClick();
        assertEquals(1, activity.orderIndex);
        // Each neighbouring pair must be non-increasing in stored max_salary.
        for (int i = 1; i < activity.jobAdapter.getDataCount(); i++) {
            assertTrue(salary(activity.jobAdapter.getData().get(i - 1)) >= salary(activity.jobAdapter.getData().get(i)));
        }

        activity.filterLayout.performClick();
        // Choosing this education and confirming sets educIds to 2 and narrows the result: the
        // count must drop below the unfiltered total but stay above zero.
        row(activity.educRecycler, "本科").performClick();
        activity.confirmRel.performClick();
        assertEquals("2", activity.educIds);
        assertTrue(activity.jobAdapter.getDataCount() > 0 && activity.jobAdapter.getDataCount() < all);
        for (JobListBean.JobItemBean job : activity.jobAdapter.getData()) {
            assertEquals("本科", job.getEduc());
        }
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        SearchJobActivity activity = search("没有这个职位");
        assertEquals(0, activity.jobAdapter.getDataCount());
        // No matches leave the adapter empty and switch the status view to EmptyCallback.
        assertEquals(unnamed.EmptyCallback.class, activity.statusView.getCurrentCallback());
    }
}
