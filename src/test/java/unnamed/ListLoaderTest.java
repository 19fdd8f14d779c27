/*
 * Wires a PtrLoadMoreRecyclerView to a row adapter and to a listener that fakes a paged server,
 * then drives it by calling refresh and by scrolling the recycler to its end. load records each
 * requested page, builds that page's rows and posts ListLoader's handling to the main looper, so
 * nothing changes until the looper is idled. ListLoader receives the page, the first page number
 * 1, a page size of 20, the rows, the list and two callbacks, one that appends and one that
 * replaces. The result of that call sets the list's hasNext flag, which decides whether load-more
 * runs again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The paging rules of the list screens, through the real pull-to-refresh load-more list: the screen
 * answers refresh() with page 1 and onLoadMore(page, size) with page + 1, as JobsMainFragment does,
 * from a server of 45 rows in pages of 20 (answers arrive later, as from the network).
 */
@RunWith(RobolectricTestRunner.class)
public class ListLoaderTest {
    /**
     * Holds page numbers in the order they were asked for, and the assertions compare the whole
     * sequence.
     */
    private final List<Integer> requested = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private Activity activity;
    private PtrLoadMoreRecyclerView list;
    private RowAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PtrLoadMoreRecyclerView(activity);
        list.setHeader(new PtrAnimListHeader(activity));
        adapter = new RowAdapter();
        // The adapter goes on the inner refreshView, whose content view the scroll helper lays
        // out.
        list.refreshView.setAdapter(adapter);
        list.setOnPullRefreshListener(new OnLoadMoreListener() {
            @Override
            public void refresh() {
                load(1);
            }

            @Override
            public void onLoadMore(int pageIndex, int pageSize) {
                load(pageIndex + 1);
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Every test starts after page 1 has loaded, so requested begins as [1] and the adapter
        // holds 20 rows.
        pull();
    }

    /**
     * What a pull on the frame starts (PtrBase's PtrHandler.onRefreshBegin).
     */
    private void pull() {
        list.refreshListener.refresh();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Page p covers rows (p-1)*20 to min(45, p*20)-1, so page 1 is rows 0-19, page 2 is rows
     * 20-39, and page 3 is rows 40-44, only 5 rows.
     */
    private void load(int page) {
        requested.add(page);
        List<String> items = new ArrayList<>();
        for (int i = (page - 1) * 20; i < Math.min(45, page * 20); i++) {
            items.add("row " + i);
        }
        // The answer is posted rather than applied at once, so it lands only when the main looper
        // is idled, after load has returned, as a network answer would.
        new Handler(Looper.getMainLooper()).post(() -> ListLoader.Companion.handleResult(activity, page, 1, 20, items, list,
                () -> {
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                    return null;
                },
                () -> {
                    adapter.items.clear();
                    adapter.items.addAll(items);
                    adapter.notifyDataSetChanged();
                    return null;
                }, true));
    }

    private void scrollToEnd() {
        RecyclerView recycler = list.refreshView.getContentView();
        // Exact 480x800 specs give the recycler a real size so that layout creates rows. Scrolling
        // 100000 px then reaches the last row and triggers load-more, and idling delivers the
        // posted page.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        recycler.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadMoreAsksForTheNextPageAndStopsAfterTheLast() {
        assertEquals(Arrays.asList(1), requested);
        assertEquals(20, adapter.getDataCount());
        // A full page of 20 rows leaves more to load.
        assertTrue(list.getHasNext());

        scrollToEnd();
        assertEquals(Arrays.asList(1, 2), requested);
        assertEquals(40, adapter.getDataCount());

        scrollToEnd();
        // Page 3 returns 5 rows, fewer than 20, so hasNext turns false.
        assertEquals(Arrays.asList(1, 2, 3), requested);
        assertEquals(45, adapter.getDataCount());
        assertFalse(list.getHasNext());

        // With no next page, scrolling to the end again requests nothing, and all 45 rows stay in
        // order.
        scrollToEnd();
        assertEquals(Arrays.asList(1, 2, 3), requested);
        assertEquals("row 44", adapter.items.get(44));
    }

    @Test
    public void pullToRefreshReloadsPageOneAndPagingStartsAgain() {
        scrollToEnd();
        scrollToEnd();
        assertEquals(45, adapter.getDataCount());

        pull();
        // A pull asks for page 1 again, and the 45 rows are replaced by 20.
        assertEquals(Arrays.asList(1, 2, 3, 1), requested);
        assertEquals(20, adapter.getDataCount());
        assertEquals("row 0", adapter.items.get(0));
        assertTrue(list.getHasNext());

        scrollToEnd();
        // Paging resumes at page 2, which shows the refresh reset hasNext.
        assertEquals(Arrays.asList(1, 2, 3, 1, 2), requested);
        assertEquals(40, adapter.getDataCount());
    }

    /**
     * A minimal adapter over a list of strings that the test fills directly; getDataCount reports
     * the size of that list.
     */
    static class RowAdapter extends RecvHeaderFooterAdapter {
        final List<String> items = new ArrayList<>();

        @Override
        public int getDataCount() {
            return items.size();
        }

        @Override
        public RecvHolder onCreateHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // Each row is 100 px high, so the 800 px recycler shows about eight rows at a time.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecvHolder(view, viewType) {
                @Override
                public void bindData(RecvHolder holder, int position) {
                    ((TextView) holder.itemView).setText(items.get(position));
                }
            };
        }
    }
}
