/*
 * Builds an ItemAdapter over three Items by hand, creating and binding one holder per row under a
 * plain FrameLayout instead of a RecyclerView. It then clicks rows and reads the Items' checked
 * flags and the adapter's selection index. The callback is a Kotlin lambda seen from Java, so it
 * must return kotlin.Unit.INSTANCE.
 */
package com.ellavik.jwcommon.view.cascadeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.ellavik.jwcommon.bean.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A cascade level is a single choice: a tapped node is the only checked one, and the callback
 * already sees it checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void tapChecksOnlyTheTappedNode() {
        List<Item> items = new ArrayList<>(Arrays.asList(new Item("北京", "1"), new Item("上海", "2"), new Item("广州", "3")));
        List<Boolean> checkedWhenPicked = new ArrayList<>();
        // The callback records getChecked() at the moment it runs; two true values prove the flag
        // is set before the callback fires.
        ItemAdapter adapter = new ItemAdapter(items, item -> {
            checkedWhenPicked.add(item.getChecked());
            return kotlin.Unit.INSTANCE;
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        List<ItemAdapter.ItemHolder> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ItemAdapter.ItemHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            rows.add(holder);
        }

        // Tapping row 1 and then row 2 clears the earlier pick, leaving only Item 2 checked and
        // the selection index at 2.
        rows.get(1).itemView.performClick();
        rows.get(2).itemView.performClick();

        assertEquals(Arrays.asList(true, true), checkedWhenPicked);
        assertFalse(items.get(0).getChecked());
        assertFalse(items.get(1).getChecked());
        assertTrue(items.get(2).getChecked());
        assertEquals(2, adapter.getSelection().getIndex());
    }
}
