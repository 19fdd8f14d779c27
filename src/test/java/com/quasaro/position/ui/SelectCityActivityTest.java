/*
 * Opens the city picker from a country-wide search and checks that it lists every stored city and
 * every hot city. It then checks that picking a hot city closes the picker and reruns the search
 * for that city.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.google.gson.JsonElement;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.weight.CitySelectView;

import org.junit.Test;

import unnamed.ResourceIds;

public class SelectCityActivityTest extends PositionTestBase {

    @Test
    public void aPickedCityReachesTheSearch() {
        SearchJobActivity search = open(ARouter.getInstance().build("/position/search")
                .withString("search_content", "工程师").withString("city_name", "全国").withInt("city_id", 0));
        search.cityLayout.performClick();
        SelectCityActivity picker = started();
        CitySelectView cities = (CitySelectView) picker.findViewById(ResourceIds.Id.city_select_view);
        // The expected total adds up the sizes of each group array under cities, and the all-city
        // adapter's list must match that sum.
        int all = 0;
        for (JsonElement group : server.store().object("position_cities").getAsJsonArray("cities")) {
            all += group.getAsJsonArray().size();
        }
        assertEquals(all, cities.allCityAdapter.cities.size());
        assertEquals(server.store().list("position_hot_cities").size(), cities.hotAdapter.getItemCount());

        // Tapping a hot city finishes the picker; the search then shows the city name and only
        // jobs whose city matches it.
        row(cities.hotRecyclerView, "北京").performClick();
        assertTrue(picker.isFinishing());
        assertEquals("北京", search.cityText.getText().toString());
        assertTrue(search.jobAdapter.getDataCount() > 0);
        for (JobListBean.JobItemBean job : search.jobAdapter.getData()) {
            assertEquals("北京", job.getCity());
        }
    }
}
