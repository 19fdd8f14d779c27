/*
 * Lists the user's own comments in a pull-to-refresh list, loaded 20 per page from getUserComments
 * on the IO scheduler. initView sets up the list and adapter and registers on the default
 * EventBus. The first load starts from initListener through reload. Further pages come through
 * onLoadMore, refresh restarts at page 1, and ListLoader decides whether a response is appended to
 * the adapter's rows or replaces them. A JobApplyStatusEvent either reloads everything or marks
 * one job as applied in place.
 */
package com.quasaro.user.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasaro.user.my.adapter.CommentCareerAdapter;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.ellavik.jwcommon.bean.JobUserCommentResponse;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppResources.ColorRes;
import unnamed.ApiClient;
import unnamed.IoScheduler;
import unnamed.ListLoader;
import unnamed.OnLoadMoreListener;
import unnamed.RequestBuilder2;
import unnamed.RequestParams;
import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseCallback;

/**
 * 我的评论
 */
public class MyCommentCareerFragment extends CustomerFragment implements OnLoadMoreListener {

    public static final String TAG = "MyCommentCareerFragment";
    public PtrLoadMoreRecyclerView recyclerView;
    public CommentCareerAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.jw_fragment_common_ptrloadmorerecyclerview, null);
        recyclerView = view.findViewById(ViewIds.plm_recv_content);
        return view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration is skipped when EventBus.getDefault().isRegistered(this) is already true, so repeated initView calls
        // on one instance do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setHeader(new PtrAnimListHeader(getHostActivity()));
        recyclerView.setPtrEnabled(true);
        recyclerView.setOnPullRefreshListener(this);
        recyclerView.setBackgroundColor(getResources().getColor(ColorRes.base_main_bg_color));
        adapter = new CommentCareerAdapter(getHostActivity());
        recyclerView.getRefreshView().setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The initial load is triggered here, after the base class's initListener, rather than in
        // initView.
        recyclerView.reload();
    }

    @Override
    public void onLoadMore(int page, int count) {
        // Asks for the page after the given one; page 1 leads to a request for page 2.
        loadPage(page + 1);
    }

    public final void loadPage(final int pageNo) {
        // Only page and limit are sent, and the literal 20 handed to ListLoader repeats this
        // limit.
        RequestBuilder2 build = new RequestParams();
        build.setPage(pageNo + "").setLimit("20");
        ApiClient.getInstance().getUserComments(build.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobUserCommentResponse>(this) {
            @Override
            public void onSuccess(JobUserCommentResponse data) {
                // The response list, the requested page, 1 and 20 go to ListLoader together with
                // appendPage and replaceData, and ListLoader runs one of them to update the
                // adapter.
                ListLoader.Companion.onLoadSuccess(getHostActivity(), pageNo, 1, 20, data.getList(),
                        recyclerView, () -> appendPage(data), () -> replaceData(data), true);
            }

            // Failure handling passes the adapter's current row count instead of any response
            // data.
            @Override
            public void onFailure(String error) {
                // 错误处理
                ListLoader.Companion.onLoadFailed(getHostActivity(), recyclerView, pageNo,
                        1, adapter.getDataCount());
            }

            private Unit appendPage(JobUserCommentResponse data) {
                adapter.addItems(data.getList(), false);
                return null;
            }

            private Unit replaceData(JobUserCommentResponse data) {
                adapter.setData(data.getList());
                return null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(JobApplyStatusEvent event) {
        // A job id of -1 reloads page 1 from the server. Any other id, say 42, only calls
        // markApplied(42) on the adapter, with no request.
        if (event.getJobId() == -1) {
            loadPage(1);
        } else {
            adapter.markApplied(event.getJobId());
        }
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
