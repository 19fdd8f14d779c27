/*
 * Opens the jobs home and taps its first category tile, then builds the company directory the app
 * started. It checks that the 热招榜 tab moves the pager to index 2. It also checks that the first
 * page's list holds the first 20 stored companies, or all of them if there are fewer.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.quasaro.position.PositionTestBase;

import org.junit.Test;

import unnamed.ResourceIds;

public class CompanyCatalogActivityTest extends PositionTestBase {

    @Test
    public void homeTileOpensTheDirectoryWithEveryCompany() {
        JobsMainFragment home = openHome();
        // openHome idles the main looper first, so the tile row already has a holder at position
        // 0.
        home.childCategoryRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        FragmentActivity catalog = started();
        tapTab(catalog.getWindow().getDecorView(), "热招榜");
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) catalog.findViewById(ResourceIds.Id.viewpager)).getCurrentItem());
        // The first fragment the manager holds is taken as the directory's first page. Its list is
        // unwrapped to the inner header-footer adapter so that only data rows are counted.
        CompanyCatalogFragment first = (CompanyCatalogFragment) catalog.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = ((PtrLoadMoreRecyclerView) first.requireView().findViewById(ResourceIds.Id.ptr_load_more_recyclerview)).getRefreshView().getContentView();
        assertEquals(Math.min(20, server.store().list("position_companies").size()),
                ((com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter) ((com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter) list).getInnerAdapter()).getDataCount());
    }
}
