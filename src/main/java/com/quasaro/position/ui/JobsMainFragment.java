/*
 * Shows a job list with pull-to-refresh and paged load-more, headed by a banner, a horizontal row
 * of job types and a category grid, plus a top bar with a search hint, avatar and VIP flags.
 * createView binds the top bar views, initView builds the list header and footer and registers for
 * EventBus, and initListener sets up the search hint and VIP flags, then triggers the first load.
 * refresh, load-more, filter taps and events all end in loadJobs, whose callback fills or appends
 * to SearchJobAdapter. The shared selectedTypeId decides whether job requests carry a type filter:
 * filter taps set it and refresh clears it. Static accessors at the end give the anonymous
 * callbacks access to the fragment's fields.
 */
package com.quasaro.position.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gongwen.marqueen.MarqueeView;
import com.quasaro.position.adapter.JobMainChildAdapter;
import com.quasaro.position.adapter.JobMainTopAdapter;
import com.quasaro.position.bean.FilterListBean;
import com.quasaro.position.bean.JobTypesBean;
import com.quasaro.position.bean.Type;
import com.renrarel.jwnet.RequestFormatUtil;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.adapter.JobsBannerAdapter;
import com.ellavik.jwcommon.adapter.SearchJobAdapter;
import com.ellavik.jwcommon.base.CustomerFragment;
import com.ellavik.jwcommon.bean.JobSlideShowBean;
import com.ellavik.jwcommon.bean.JwCommonListBean;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.GoToHomeOtherTop;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.event.UserStateChangeEvent;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.view.GridSpacingItemDecoration;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import com.gongwen.marqueen.MarqueeFactory;
import com.kingja.loadsir.callback.Callback;
import unnamed.CommonR;
import unnamed.DensityUtil;
import unnamed.ErrorCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FormRequestBody;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.ListLoader;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import com.gongwen.marqueen.SimpleMF;
import unnamed.OnLoadMoreListener;
import unnamed.R;
import unnamed.RequestBuilder2;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers the fragment under this path so ARouter can create it by route rather than by class
 * reference.
 */
@Route(path = "/position/main-fragment")
public class JobsMainFragment extends CustomerFragment implements OnLoadMoreListener {
    public static final String TAG = "JobsMainFragment";
    /**
     * Footer shown under the job list while more pages load; built in initLoadMoreView and only
     * attached if it is non-null.
     */
    public View loadMoreView;
    public LottieAnimationView lottieView;
    public PtrLoadMoreRecyclerView loadMoreRecyclerView;

    public MarqueeView marqueeView;
    public ImageView userImage;
    public TextView loginText;
    public TextView messageCountText;
    public ImageView topLeftLogo;
    public ImageView vipCircleFlag;
    public ImageView userVipFlag;
    /**
     * List header holding the banner, type filter row, category grid and load-state view; built in
     * initHeader.
     */
    public View headerView;


    public Banner banner;
    public JobsBannerAdapter bannerAdapter;
    public List<JobSlideShowBean> bannerList = new ArrayList<>();
    public View loadServiceView;
    public RecyclerView childCategoryRecycler;
    public ConstraintLayout moreFilterLayout;
    public LoadService loadService;
    public SearchJobAdapter searchJobAdapter;
    /**
     * A value of -1 means no job-type filter, and loadJobs then leaves out the type_id parameter
     * entirely.
     */
    public int selectedTypeId = -1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View root = inflater.inflate(R.layout.fragment_jobs_main, null);
        loadMoreRecyclerView = root.findViewById(R.id.plm_recv_content);
        marqueeView = root.findViewById(R.id.marquee);
        userImage = root.findViewById(R.id.home_user_image);
        loginText = root.findViewById(R.id.home_user_login);
        messageCountText = root.findViewById(R.id.home_user_message_count);
        topLeftLogo = root.findViewById(R.id.home_top_left_logo);
        vipCircleFlag = root.findViewById(R.id.vip_circle_flag);
        userVipFlag = root.findViewById(R.id.home_user_vip_flag);
        return root;
    }

    @Override
    public void initView(Bundle view) {
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the two must stay balanced across view re-creation.
        EventBus.getDefault().register(this);
        loadMoreRecyclerView.setHeader(new PtrAnimListHeader(getAttachedContext()));
        // The fragment itself serves as the refresh listener, so its refresh and onLoadMore
        // overrides receive the list's callbacks.
        loadMoreRecyclerView.setOnPullRefreshListener(this);
        loadMoreRecyclerView.setPtrEnabled(true);
        searchJobAdapter = new SearchJobAdapter();
        loadMoreRecyclerView.getRefreshView().setAdapter(searchJobAdapter);
        // The header must be inflated before it is added; addHeaderView is skipped if initHeader
        // left headerView null.
        initHeader();
        if (headerView != null) {
            searchJobAdapter.addHeaderView(headerView);
        }
        initLoadMoreView();
        if (loadMoreView != null) {
            loadMoreRecyclerView.setFooterView(loadMoreView);
        }
        // Tapping the top-left logo reloads the whole list.
        topLeftLogo.setOnClickListener(v -> refreshList(v));
    }

    @Override
    public void initListener() {
        super.initListener();
        MarqueeFactory marqueeAdapter = new SimpleMF<String>(getContext());
        List<String> hints = new ArrayList<>();
        // Only one hint is supplied, so the size check below keeps the marquee static; adding a
        // second hint would start it flipping.
        hints.add("搜索职位或公司");
        marqueeAdapter.setData(hints);
        marqueeView.setMarqueeFactory(marqueeAdapter);
        marqueeView.setOnItemClickListener((view, o, position) -> onMarqueeItemClick(view, o, position));
        if (hints.size() > 1) {
            marqueeView.startFlipping();
        }
        // VIP status is checked against the current time once here, so the flags do not update
        // until initListener runs again.
        if (UserInfoCache.isVip(System.currentTimeMillis())) {
            vipCircleFlag.setVisibility(View.VISIBLE);
            userVipFlag.setVisibility(View.VISIBLE);
        } else {
            vipCircleFlag.setVisibility(View.GONE);
            userVipFlag.setVisibility(View.GONE);
        }
        // Kicks off the first load through the list widget rather than by calling loadJobs
        // directly.
        loadMoreRecyclerView.reload();
    }

    public List<FilterListBean> filterList = new ArrayList<>();
    public JobMainTopAdapter topAdapter = new JobMainTopAdapter();
    public RecyclerView filterRecycler;

    @Override
    public void refresh() {
        loadBanners();
        loadJobTypes();
        // The reset comes before loadJobs so page 1 is requested without type_id even if a filter
        // was selected before the pull.
        selectedTypeId = -1; // 下拉刷新重置id 保证加载全部
        loadJobs(1, true);
    }

    private void refreshList(View view) {
        loadMoreRecyclerView.reload();
    }

    @Override
    public void onLoadMore(int pagePosition, int pageSize) {
        // The list widget's position is shifted by one to get the server page, so a pagePosition
        // of 2 requests page 3; isRefresh is false, but no loading dialog appears because page is
        // above 1.
        int page = pagePosition + 1;
        loadJobs(page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void changeStatus(JobApplyStatusEvent event) {
        // A job id of -1 reloads page 1 with a loading dialog; any other id only marks that one
        // job as applied in the adapter, with no request.
        if (event.getJobId() == -1) {
            loadJobs(1, false);
        } else {
            getSearchJobAdapter(this).markJobApplied(event.getJobId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userStateChange(UserStateChangeEvent event) {
        loadBanners();
        loadJobTypes();
        loadJobs(1, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homeRefresh(GoToHomeOtherTop event) {
        // Only an event for page 1 causes a reload; other pages are ignored.
        if (event.getPage() == 1) {
            loadMoreRecyclerView.reload();
        }
    }

    /**
     * 加载轮播
     */
    public final void loadBanners() {
        // Both parameters are sent as fixed string values.
        RequestBuilder2 requestParams = new RequestParams();
        requestParams.put("target", "1");
        requestParams.put("location", "6");
        ApiClient.getApi().getJobSlideShows(requestParams.build())
                .compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<List<JobSlideShowBean>>(this) {
                    @Override
                    public void onFail(String msg) {
                    }

                    @Override
                    public void onSuccess(List<JobSlideShowBean> datas) {
                        // The list is replaced only on success; a failure leaves the previous
                        // banners on screen.
                        bannerList.clear();
                        bannerList.addAll(datas);
                        if (bannerList.size() > 0) {
                            // Each successful load builds a new banner adapter through setupBanner
                            // rather than updating the old one.
                            getBanner(JobsMainFragment.this).setVisibility(View.VISIBLE);
                            setupBanner(getBannerList(JobsMainFragment.this));
                        } else {
                            getBanner(JobsMainFragment.this).setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void loadJobTypes() {
        FormRequestBody requestBody = RequestFormatUtil.getFormRequestBody();
        ApiClient.getApi().getJobTypes(requestBody)
                .compose(IoScheduler.applySchedulers())
                .subscribe(new ResponseCallback<JobTypesBean>(this) {
                    @Override
                    public void onFail(String msg) {
                        ((PtrAnimListHeader) loadMoreRecyclerView.getHeader()).setCompleteText(getString(CommonR.string.refresh_error));
                        // Ends the pull-refresh state, passing false if the type row already holds
                        // items and true if it is empty; the adapter is created with the field, so
                        // the null check always passes here.
                        if (getTopAdapter(JobsMainFragment.this)!=null){
                            if (getTopAdapter(JobsMainFragment.this).getItemCount()>0){
                                loadMoreRecyclerView.onRefreshComplete(false);

                            }else {
                                loadMoreRecyclerView.onRefreshComplete(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(JobTypesBean jobTypes) {
                        // An empty type list hides the row but leaves the adapter's old data in
                        // place.
                        if (jobTypes.getList().isEmpty()) {
                            getFilterRecycler(JobsMainFragment.this).setVisibility(View.GONE);
                        } else {
                            getFilterRecycler(JobsMainFragment.this).setVisibility(View.VISIBLE);
                            getTopAdapter(JobsMainFragment.this).setData(jobTypes.getList());
                        }
                    }
                });
    }

    public final void loadJobs(final int page, boolean isRefresh) {
        RequestBuilder2 requestParams = new RequestParams();
        // The limit of 20 must stay equal to the page size passed to loadPageData below, or page
        // boundaries will be judged wrongly.
        requestParams.setPage(page + "");
        if (selectedTypeId != -1) {
            requestParams.put("type_id", selectedTypeId + "");
        }
        requestParams.setLimit("20");
        ResponseCallback<JwCommonListBean<JobListBean.JobItemBean>> callback = new ResponseCallback<JwCommonListBean<JobListBean.JobItemBean>>(this) {
            @Override
            public void onFail(String msg) {
                LogUtils.d(msg);
                ((PtrAnimListHeader) loadMoreRecyclerView.getHeader()).setCompleteText(getString(CommonR.string.refresh_error));
                loadMoreRecyclerView.onRefreshComplete(false);
                // Only a non-refresh first-page failure empties the list and shows the error view
                // with its retry; for example, a failed filter tap clears the list, while a failed
                // pull-to-refresh or load-more keeps the current jobs.
                if (page == 1 && !isRefresh) {
                    getSearchJobAdapter(JobsMainFragment.this).clearJobs();
                    getSearchJobAdapter(JobsMainFragment.this).setLoadFailed(true);
                    loadMoreRecyclerView.resetLoadMore();
                    getLoadService(JobsMainFragment.this).showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void onSuccess(JwCommonListBean<JobListBean.JobItemBean> jobListBean) {
                // Any success switches the header's load-state view back from the error state and
                // clears the adapter's failed flag before the data is applied.
                getLoadService(JobsMainFragment.this).showSuccess();
                getSearchJobAdapter(JobsMainFragment.this).setLoadFailed(false);
                // Passes the requested page, 1 as the first page number, 20 as the page size, the
                // new items and the list widget; loadPageData picks between the first lambda,
                // which appends, and the second, which replaces the adapter's data.
                ListLoader.Companion.loadPageData(JobsMainFragment.this.getAttachedContext(), page, 1, 20, jobListBean.getList(), loadMoreRecyclerView,
                        () -> {
                            getSearchJobAdapter(JobsMainFragment.this).addJobs(jobListBean.getList());
                            return null;
                        },
                        () -> {
                            getSearchJobAdapter(JobsMainFragment.this).setData(jobListBean.getList());
                            return null;
                        },
                        true);
            }
        };
        // The loading dialog is used only for non-refresh first-page loads such as filter taps,
        // error retries and event reloads, since pull-to-refresh and load-more already show their
        // own header or footer animation.
        if (!isRefresh && page <= 1) {
            callback.setLoadingDialog(LoadingDialog.builder(getContext()).build());
        }
        ApiClient.getApi().getJobList(requestParams.buildBody())
                .compose(IoScheduler.applySchedulers())
                .subscribe(callback);
    }

    /**
     * 初始化load_more
     */
    public final void initLoadMoreView() {
        loadMoreView = LayoutInflater.from(getAttachedContext()).inflate(R.layout.layout_load_more, null);
        lottieView = loadMoreView.findViewById(R.id.lottie_animation_view);
        lottieView.setAnimation(R.raw.jobs_loading_more);
        // The footer animation loops indefinitely until the footer is hidden.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
    }

    /**
     * 初始化HeaderView
     */
    public final void initHeader() {
        headerView = LayoutInflater.from(getAttachedContext()).inflate(R.layout.job_main_header, null);
        loadServiceView = headerView.findViewById(R.id.loadservice_view);
        // LoadSir wraps only the view inside the header, so the error state covers that area and
        // its retry reloads page 1 with the current filter.
        loadService = LoadSir.getDefault().register(loadServiceView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadJobs(1, false); // 网络出错可以重试
            }
        });
        loadService.showSuccess(); // 默认展示成功

        banner = headerView.findViewById(R.id.cb_content);
        banner.addBannerLifecycleObserver(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The banner is screen width minus 30dp wide, with height at 5/12 of the width; for
        // example a 1080px screen where dpToPx(30) gives 90 yields 990 by 412, since 4950 / 12
        // truncates to 412.
        params.width = DensityUtil.screenWidth - DensityUtil.dpToPx(30);
        params.height = params.width * 5 / 12; // 轮播比例
        banner.setLayoutParams(params);

        childCategoryRecycler = headerView.findViewById(R.id.child_category_recyclerview);
        // Three columns with 8dp spacing, matching the three-span GridLayoutManager set below.
        GridSpacingItemDecoration decoration =
                new GridSpacingItemDecoration(3, DensityUtil.dpToPx(8), 0, false);
        childCategoryRecycler.addItemDecoration(decoration);
        childCategoryRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        JobMainChildAdapter childAdapter = new JobMainChildAdapter();
        childCategoryRecycler.setAdapter(childAdapter);

        filterRecycler = headerView.findViewById(R.id.filter_recyclerview);
        filterRecycler.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL,
                false));
        filterRecycler.setAdapter(topAdapter);
        topAdapter.setItemClickListener(new JobMainTopAdapter.ItemClickListener() {
            @Override
            public void onItemClick(@NonNull Type type) {
                // A filter tap stores the type id and loads page 1 as a non-refresh, which shows
                // the loading dialog and, on failure, the error view.
                selectedTypeId = type.getId();
                loadJobs(1, false);
            }
        });

        moreFilterLayout = headerView.findViewById(R.id.more_filter_layout);
        moreFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public final void setupBanner(List<JobSlideShowBean> bannerList) {
        // Auto-loops every 5000 ms with a circle indicator; a new adapter is built on each call
        // from the given list.
        banner.isAutoLoop(true);
        banner.setLoopTime(5000L)
                .setIndicator(new CircleIndicator(getContext()));
        bannerAdapter = new JobsBannerAdapter(bannerList);
        banner.setAdapter(bannerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results are ignored; request 100 stores the
        // returned "filter" list and request 0 reloads the job list.
        if (resultCode == -1) {
            if (requestCode == 100) {
                filterList = (List<FilterListBean>) data.getSerializableExtra("filter");
            } else if (requestCode == 0) {
                loadMoreRecyclerView.reload();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here rather than in onDestroy matches the registration done in initView,
        // which runs per view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the avatar and login prompt follow the cached user after the
        // user returns from a login or profile screen.
        if (UserInfoCache.getUser() != null) {
            ImageLoader.load(UserInfoCache.getUser().getAvatar())
                    .options(ImageOptions.getAvatarOptions())
                    .into(userImage);
            loginText.setVisibility(View.GONE);
        } else {
            userImage.setImageResource(CommonR.drawable.home_top_right_image);
            loginText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The static accessors below let the anonymous callbacks and lambdas reach this fragment's
     * fields through an explicit instance argument.
     */
    public static LoadService getLoadService(JobsMainFragment instance) {
        return instance.loadService;
    }

    public static SearchJobAdapter getSearchJobAdapter(JobsMainFragment instance) {
        return instance.searchJobAdapter;
    }

    public static void loadJobsPage(JobsMainFragment instance, int i, boolean b) {
        instance.loadJobs(i, b);
    }

    /**
     * Assigns the type filter and returns the assigned value.
     */
    public static int setSelectedTypeId(JobsMainFragment instance, int i) {
        return instance.selectedTypeId = i;
    }

    public static List getBannerList(JobsMainFragment instance) {
        return instance.bannerList;
    }

    public static Banner getBanner(JobsMainFragment instance) {
        return instance.banner;
    }

    public static void setBannerData(JobsMainFragment instance, List bannerList) {
        instance.setupBanner(bannerList);
    }

    public static RecyclerView getFilterRecycler(JobsMainFragment instance) {
        return instance.filterRecycler;
    }

    public static JobMainTopAdapter getTopAdapter(JobsMainFragment instance) {
        return instance.topAdapter;
    }

    /**
     * Ignores its arguments and always opens the search history route, whichever hint was tapped.
     */
    public static void onMarqueeItemClick(View view, Object o, int position){
        ARouter.getInstance().build("/position/search-history").navigation();
    }
}
