/*
 * Opens company 1's page through its ARouter route and checks the header, the about section and
 * three paged lists against the store's records. Each list count is compared with the matching
 * store records capped at 20, the size of a first page.
 */
package com.quasaro.position.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.view.ptr.RecvWithHeaderFooter;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quasaro.position.PositionTestBase;
import com.quasaro.position.R;

import org.junit.Test;

public class CompanyInfoActivityTest extends PositionTestBase {

    /**
     * Finds the first fragment of the given class and counts its data rows through the wrapper's
     * inner header-footer adapter. It throws an AssertionError when no such page is attached.
     */
    private static int rows(CompanyInfoActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = ((PtrLoadMoreRecyclerView) fragment.requireView().findViewById(R.id.ptr_load_more_recyclerview)).getRefreshView().getContentView();
                return ((RecvHeaderFooterAdapter) ((RecvWithHeaderFooter) list).getInnerAdapter()).getDataCount();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Counts the store records whose field, read as a string, equals the value, capped at 20; for
     * example, 23 matching jobs give 20.
     */
    private int count(String key, String field, String value) {
        int n = 0;
        for (JsonElement e : server.store().list(key)) {
            n += e.getAsJsonObject().get(field).getAsString().equals(value) ? 1 : 0;
        }
        return Math.min(n, 20);
    }

    @Test
    public void homepageShowsHeaderJobsAboutWithExecutivesAndProductsAndTalks() {
        JsonObject company = server.store().find("position_companies", "id", 1);
        CompanyInfoActivity activity = open(ARouter.getInstance().build("/position/company-info").withInt("company_id", 1));

        assertEquals(company.get("company_name").getAsString(), ((TextView) activity.findViewById(R.id.company_name)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) activity.findViewById(R.id.company_position_text)).getText().toString());
        assertEquals(count("position_jobs", "company_id", "1"), rows(activity, CompanyPositionFragment.class));

        assertEquals(company.get("overview").getAsString(), ((TextView) activity.findViewById(R.id.company_info_text)).getText().toString());
        // The executives list is read straight from its RecyclerView adapter, which holds two
        // entries for this company.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.executives_recyclerview)).getAdapter().getItemCount());
        // Products are matched by middle_company_id 11, not by company_id 1.
        assertEquals(count("position_products", "middle_company_id", "11"), rows(activity, CompanyInfoFragment.class));

        assertEquals(count("position_talks", "company_id", "1"), rows(activity, CompanyPreachFragment.class));
    }
}
