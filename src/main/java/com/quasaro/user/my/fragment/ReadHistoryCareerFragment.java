/*
 * Shows this device's job browsing history in a pull-to-refresh list, 20 jobs per page from
 * getReadHistory, sending the device id from UserInfoCache with every request. The
 * SearchJobAdapter is created once in the constructor. createView finds the list view, and
 * initView attaches that adapter, registers on the default EventBus and calls reload. Pages then
 * arrive through onLoadMore, refresh restarts at page 1, and ListLoader decides whether a response
 * is appended with addJobs or replaces the data. A JobApplyStatusEvent either reloads the list or
 * marks one job as applied.
 */
package com.quasaro.user.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ellavik.jwcommon.adapter.SearchJobAdapter;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient2;
import unnamed.ApiRequest;
import unnamed.IoScheduler;
import unnamed.ListLoader;
import unnamed.OnLoadMoreListener;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseCallback;

/**
 * 浏览历史
 */
public class ReadHistoryCareerFragment extends CustomerFragment implements OnLoadMoreListener {

    public LinearLayout emptyView;
    public SearchJobAdapter adapter;
    public PtrLoadMoreRecyclerView recyclerView;

    /**
     * Creating the adapter here rather than in initView lets it outlive a recreated view, and each
     * initView attaches the same instance to the new list.
     */
    public ReadHistoryCareerFragment() {
        adapter = new SearchJobAdapter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.job_read_history_fragment, null);
        // This layout has its own list id and an empty-state container, unlike the shared list
        // layout inflated by the collection and comment fragments.
        recyclerView = view.findViewById(ViewIds.lm_recv_content);
        emptyView = view.findViewById(ViewIds.ll_empty);
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Unlike the collection and comment lists, pull-to-refresh is not explicitly enabled here
        // and no background colour is set.
        recyclerView.setHeader(new PtrAnimListHeader(getHostActivity()));
        recyclerView.setOnPullRefreshListener(this);
        recyclerView.getRefreshView().setAdapter(adapter);
        recyclerView.reload();
    }


    @Override
    public void onLoadMore(int page, int count) {
        // A call with page 3 requests page 4.
        loadPage(page + 1);
    }

    public final void loadPage(final int pageNo) {
        ApiRequest build = new ApiRequest();
        // History is requested by the device id from UserInfoCache, with the page and a limit of
        // "20" as strings; the literal 20 given to ListLoader repeats this limit.
        build.setDeviceId(UserInfoCache.getDeviceId()).setPage(pageNo + "").setLimit("20");
        ApiClient2.getInstance().getReadHistory(build.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobListBean>(this) {
            @Override
            public void onSuccess(JobListBean data) {
                // ListLoader picks between appendPage and replaceData using the requested page, 1
                // and 20 along with the response list.
                ListLoader.Companion.onLoadSuccess(getHostActivity(), pageNo, 1, 20, data.getList(),
                        recyclerView, () -> appendPage(data), () -> replaceData(data), true);
            }

            @Override
            public void onFailure(String error) {
                // 错误处理
                ListLoader.Companion.onLoadFailed(getHostActivity(), recyclerView, pageNo,
                        1, adapter.getDataCount());
            }

            // Appends through addJobs rather than the addItems used by the collection and comment
            // adapters.
            private Unit appendPage(JobListBean data) {
                adapter.addJobs(data.getList());
                return null;
            }

            private Unit replaceData(JobListBean data) {
                adapter.setData(data.getList());
                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(JobApplyStatusEvent event) {
        // An id of -1 reloads page 1; any other id, for example 7, only calls markJobApplied(7) on
        // the adapter.
        if (event.getJobId() == -1) {
            loadPage(1);
        } else {
            adapter.markJobApplied(event.getJobId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps the subscription alive while the view is destroyed
        // and recreated, and the isRegistered check in initView then prevents a second
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refresh() {
        loadPage(1);
    }

}
