/*
 * Follows the home search bar into the history screen. It checks that a saved history chip and a
 * category leaf each start a job search, and that clearing history empties the chips and hides the
 * title row. One entry is saved before the home screen opens, so exactly one chip is expected.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.weight.ChangeLineGroup;
import com.kunminx.linkage.LinkageRecyclerView;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.R;

import org.junit.Test;

import unnamed.SearchHistory;

public class SearchJobHistoryActivityTest extends PositionTestBase {

    @Test
    public void searchBarOpensHistoryChipsAndCategoriesThatStartASearch() {
        SearchHistory.save("测试", 1);
        openHome().marqueeView.performClick();
        SearchJobHistoryActivity history = started();

        ChangeLineGroup chips = history.findViewById(R.id.change_line_group);
        assertEquals(1, chips.getChildCount());
        // The chip starts SearchJobActivity with its text as search_content and the country-wide
        // city name.
        chips.getChildAt(0).performClick();
        SearchJobActivity search = started();
        assertEquals("测试", search.getIntent().getStringExtra("search_content"));
        assertEquals("全国", search.getIntent().getStringExtra("city_name"));

        // Switching to the category tab moves the pager to page 1; the linkage view's first child
        // lists one group per stored category, and its second child the leaves.
        tapTab(history.getWindow().getDecorView(), "职位分类");
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.viewpage)).getCurrentItem());
        LinkageRecyclerView tree = history.findViewById(R.id.linkage_recyclerview);
        RecyclerView groups = (RecyclerView) tree.getChildAt(0);
        row(groups, "市场与销售");
        assertEquals(server.store().list("position_categories").size(), groups.getAdapter().getItemCount());
        // Tapping a leaf starts another search with the leaf's name as the keyword, which must
        // find jobs.
        row((RecyclerView) tree.getChildAt(1), "算法工程师").performClick();
        search = started();
        assertEquals("算法工程师", search.getIntent().getStringExtra("search_content"));
        assertTrue(search.jobAdapter.getDataCount() > 0);

        // Clearing removes every chip and hides the title_layout above them.
        history.findViewById(R.id.clear_history_image).performClick();
        assertEquals(0, chips.getChildCount());
        assertEquals(View.GONE, history.findViewById(R.id.title_layout).getVisibility());
    }
}
