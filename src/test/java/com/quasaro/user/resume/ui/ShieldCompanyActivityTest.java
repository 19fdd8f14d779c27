/*
 * Exercises the blocked-company screen from start to end. It lists the user's one existing shield,
 * and a search shows matches in a popup whose first row adds a shield. The relieve button on the
 * first list row then removes one shield. Each change is checked both in the adapter and in the
 * server's resume_shields table.
 */
package com.quasaro.user.resume.ui;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import unnamed.ResourceIds2;

public class ShieldCompanyActivityTest extends ResumeTestBase {

    /**
     * Counts shield records on the server side, independent of what the screen shows.
     */
    private int shields() {
        return server.store().list("resume_shields").size();
    }

    @Test
    public void listSearchShieldAndUnshield() {
        ShieldCompanyActivity activity = open("/user/shieldcompanysearch");
        RecyclerView list = activity.findViewById(ResourceIds2.id.shield_recycler);
        assertEquals(1, activity.adapter.items.size());

        EditText search = activity.findViewById(ResourceIds2.id.shield_top_edit);
        search.setText("云图");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView found = (RecyclerView) popup();
        // The popup's RecyclerView is not laid out by any window here, so it is measured and laid
        // out by hand to create child rows that can be clicked.
        found.measure(0, 0);
        found.layout(0, 0, 320, 400);
        found.getChildAt(0).findViewById(ResourceIds2.id.item).performClick();
        idle();
        assertEquals(2, shields());
        assertEquals(2, activity.adapter.items.size());

        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        list.getChildAt(0).findViewById(ResourceIds2.id.shield_company_item_relieve).performClick();
        idle();
        assertEquals(1, shields());
        // The surviving record is the company picked from the search results, so the relieved
        // first row was the shield that existed before.
        assertEquals("广州云图网络有限公司", server.store().list("resume_shields").get(0).getAsJsonObject().get("company_name").getAsString());
    }
}
