/*
 * Shows a pull-to-refresh list of the user's collected jobs, fetched 20 at a time from
 * getCollectionList on the IO scheduler. initView wires up the list view, the adapter and the
 * adapter's remove callback, then calls reload. Later pages arrive through onLoadMore, and both
 * refresh and a CancelCollectionEvent restart from page 1. loadPage passes each response to
 * ListLoader, which runs either the append callback or the replace callback to write into the
 * shared adapter.
 */
package com.quasaro.user.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaro.user.my.adapter.CollectionCareerAdapter;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.ellavik.jwcommon.bean.event.CancelCollectionEvent;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppResources.ColorRes;
import unnamed.ApiClient;
import unnamed.ApiClient2;
import unnamed.IoScheduler;
import unnamed.ListLoader;
import unnamed.LogUtils;
import unnamed.OnLoadMoreListener;
import unnamed.RequestBuilder2;
import unnamed.RequestParams;
import unnamed.ApiRequest;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseCallback;

// 收藏
public class CollectionCareerFragment extends CustomerFragment implements OnLoadMoreListener {

    /**
     * Assigned in createView, so initView and the load callbacks depend on createView having run
     * first.
     */
    public PtrLoadMoreRecyclerView recyclerView;
    public CollectionCareerAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // With a null parent, the root's own layout_* attributes are not applied during inflation,
        // and the returned view is attached by the caller.
        View view = inflater.inflate(LayoutIds.jw_fragment_common_ptrloadmorerecyclerview, null);
        recyclerView = view.findViewById(ViewIds.plm_recv_content);
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registers with EventBus.getDefault() when the view is set up, unless already registered. The matching EventBus.getDefault().unregister(this) runs
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setHeader(new PtrAnimListHeader(getHostActivity()));
        recyclerView.setPtrEnabled(true);
        recyclerView.setOnPullRefreshListener(this);
        recyclerView.setBackgroundColor(getResources().getColor(ColorRes.base_main_bg_color));
        adapter = new CollectionCareerAdapter(getHostActivity());
        recyclerView.getRefreshView().setAdapter(adapter);
        // The adapter's remove callback passes a row position straight into removeCollection.
        adapter.setRemoveListener(position -> {
            removeCollection(position);
        });
        recyclerView.reload();
    }

    public final void removeCollection(int position) {
        RequestParams params = new RequestParams();
        params.setId(position + "");
        // A failure is only written to the debug log, and success does nothing further, so the
        // visible rows change only through the adapter or a later load.
        ApiClient.getInstance().cancelCollection(params.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<String>(this) {
            @Override
            public void onFailure(String error) {
                LogUtils.d(error);
            }
            @Override
            public void onSuccess(String s) {
            }
        });
    }

    @Override
    public void onLoadMore(int page, int count) {
        // Requests the page after the given number; a call with page 2 asks for page 3.
        loadPage(page + 1);
    }

    public final void loadPage(final int pageNo) {
        RequestBuilder2 build = new ApiRequest();
        // Page and limit are sent as strings, and the limit "20" is repeated as the literal 20
        // passed to ListLoader below.
        build.setPage(pageNo + "").setLimit("20");
        ApiClient2.getInstance().getCollectionList(build.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobListBean>(this) {
            @Override
            public void onSuccess(JobListBean data) {
                // ListLoader receives the requested page, 1, 20, the response list and the list
                // view, together with appendPage and replaceData, and runs one of them to update
                // the adapter.
                ListLoader.Companion.onLoadSuccess(getHostActivity(), pageNo, 1, 20, data.getList(),
                        recyclerView, () -> appendPage(data), () -> replaceData(data), true);
            }

            // On failure ListLoader is given the page number and the adapter's current row count
            // instead of the response.
            @Override
            public void onFailure(String error) {
                // 错误处理
                ListLoader.Companion.onLoadFailed(getHostActivity(), recyclerView, pageNo,
                        1, adapter.getDataCount());
            }

            // Adds this page's rows after those already in the adapter.
            private Unit appendPage(JobListBean data) {
                adapter.addItems(data.getList(), false);
                return null;
            }

            // Replaces all adapter rows with this response's list, dropping any earlier pages.
            private Unit replaceData(JobListBean data) {
                adapter.setData(data.getList());
                return null;
            }
        });
    }

    /**
     * EventBus calls this on the main thread, and the whole list reloads from page 1 rather than
     * removing a single row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelCollection(CancelCollectionEvent event) {
        loadPage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        loadPage(1);
    }
}
