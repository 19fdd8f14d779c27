/*
 * Shows a job search screen: a keyword, a city, a sort order, education, work-year and
 * company-scale filters and a salary range together decide which paged job list is requested and
 * shown. initView looks up the views and registers for EventBus events, and initData must run
 * after it because it wires every listener to those views and creates the filter adapters. The
 * options fetch in onInitFinished fills those adapters, so they must already exist. Every trigger
 * (search key, sort pick, filter confirm, city event, apply event, reload) sets the shared fields
 * page, orderIndex, the id strings, minValue/maxValue and cityId, then calls loadJobList, which
 * builds the request from whatever those fields hold at that moment.
 */
package com.quasaro.position.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.position.adapter.ChoseAdapter;
import com.quasaro.position.adapter.DefaultOrderAdapter;
import com.quasaro.position.bean.SelectCityEvent;
import com.ellavik.jwcommon.adapter.SearchJobAdapter;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.JobtChoseResponse;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobEdument;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.bean.job.JobOderDefault;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.SpaceItemDecoration;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppLog;
import unnamed.EmptyCallback;
import unnamed.IoScheduler;
import unnamed.ListLoader;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.OnLoadMoreListener;
import unnamed.R;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.SearchHistory;

/**
 * 搜索职位
 */
@Route(path = "/position/search")
public class SearchJobActivity extends CustomerActivity implements OnLoadMoreListener {

    public static final String TAG = "SearchJobActivity";
    /**
     * Adapter behind the result list; loadJobList clears it on page 1 and appends or replaces rows
     * through ListLoader.
     */
    public SearchJobAdapter jobAdapter = new SearchJobAdapter();

    public EditText searchEdit;
    public Button cancelButton;
    public PtrLoadMoreRecyclerView refreshRecycler;
    public TextView orderText;
    public TextView filterText;
    public LinearLayout defaultLayout;
    public LinearLayout filterLayout;
    public RelativeLayout choseRel;
    public LinearLayout sortPopup;
    public RecyclerView orderRecycler;
    public ImageView sortArrow;
    public LinearLayout filterPopup;
    public ImageView filterArrow;
    public RecyclerView educRecycler;
    public RecyclerView yearRecycler;
    public RelativeLayout confirmRel;
    public RelativeLayout clearRel;
    public EditText minEdit;
    public EditText maxEdit;

    /**
     * Page number is 1-based; every new query resets it to 1, and onLoadMore advances it.
     */
    public int page = 1;
    /**
     * Holds the order value of the chosen sort option; it stays 0 until the user picks one, and it
     * is sent as the order parameter.
     */
    public int orderIndex = 0;
    //学历
    public String educIds = "";
    //工作年限
    public String yearIds = "";
    //企业规模
    public String scaleIds = "";
    /**
     * -1 means no bound was entered; loadJobList leaves the min or max parameter out while the
     * value is -1.
     */
    public int minValue = -1;
    public int maxValue = -1;

    public LinearLayout topLayout;
    public LinearLayout cityLayout;
    public TextView cityText;
    /**
     * 0 is kept when the intent has no "city_id" extra.
     */
    public int cityId = 0;

    public DefaultOrderAdapter defaultOrderAdapter;
    public List<JobOderDefault> orderList;

    public View sortMaskView;
    public View filterMaskView;

    /**
     * Set only by the keyboard search action so that the next successful load scrolls the list
     * back to the top; both load callbacks clear it.
     */
    public boolean refreshing = false;

    public ChoseAdapter educAdapter;
    public ChoseAdapter yearAdapter;
    public ChoseAdapter scaleAdapter;

    /**
     * The filter options as last fetched or confirmed; opening the filter panel reloads the
     * adapters from these lists, and confirming reads the adapters back into them.
     */
    public List<JobEdument> educList = new ArrayList<>();
    public List<JobEdument> yearList = new ArrayList<>();
    public List<JobEdument> scaleList = new ArrayList<>();

    /**
     * Status wrapper around the result list, switched between the content view and the empty view
     * by the load callbacks.
     */
    public LoadService statusView;

    public RecyclerView enterpriseSizeRecycler;

    @Override
    public void onLoadMore(int currentPage, int total) {
        // The list reports the page it has already shown, so the next request is one higher:
        // currentPage 2 gives page 3.
        page = currentPage + 1;
        loadJobList();
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        RequestParams params = new RequestParams();
        // Type "9" selects the option set this screen needs; the response supplies the education,
        // year and scale choices.
        params.setType("9");
        ApiClient.getApi().getChoseOptions(params.build())
                .compose(IoScheduler.get())
                .subscribe(new ResponseCallback<JobtChoseResponse>(this) {
                    @Override
                    public void onFailure(String msg) {
                        AppLog.d(TAG, msg);
                    }

                    @Override
                    public void onSuccess(JobtChoseResponse result) {
                        //学历
                        if (result.getEduc() != null && result.getEduc().size() > 0) {
                            educList.addAll(result.getEduc());
                            educAdapter.setData(result.getEduc());
                        }
                        //工作年限
                        if (result.getYear() != null && result.getYear().size() > 0) {
                            yearList.addAll(result.getYear());
                            yearAdapter.setData(result.getYear());
                        }
                        //企业规模
                        if (result.getScale() != null && result.getScale().size() > 0) {
                            scaleList.addAll(result.getScale());
                            scaleAdapter.setData(result.getScale());
                        }
                    }
                });

    }

    @Override
    public void initData(Bundle bundle) {
        // The city id and name come in as extras, and the city picker can change them later
        // through citySelect.
        cityId = getIntent().getIntExtra("city_id", 0);
        cityText.setText(getIntent().getStringExtra("city_name"));
        searchEdit.setText(getIntent().getStringExtra("search_content"));

        // A reload from the status view repeats loadJobList with the current page and filters.
        statusView = LoadSir.getDefault().register(refreshRecycler, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadJobList();
            }
        });

        // Tapping the search box closes any open sort or filter panel so it does not cover the
        // keyboard.
        searchEdit.setOnClickListener(v -> hidePopups());

        cityLayout.setOnClickListener(v -> {
            hidePopups();
            Intent intent = new Intent(SearchJobActivity.this, SelectCityActivity.class);
            startActivity(intent);
        });

        cancelButton.setOnClickListener(v -> SearchJobActivity.this.finish());

        bindSearchAction();

        refreshRecycler.setHeader(new PtrAnimListHeader(this));
        refreshRecycler.setPtrEnabled(true);
        // The activity itself is passed as the pull-to-refresh listener; refresh() at the end
        // restarts the list from page 1.
        refreshRecycler.setOnPullRefreshListener(this);
        refreshRecycler.getRefreshView().setAdapter(jobAdapter);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecycler.setLayoutManager(linearManager);

        sortMaskView.setOnClickListener(v -> hidePopups());
        filterMaskView.setOnClickListener(v -> hidePopups());

        // The three sort choices are built here with order values 1 to 3; only the first is
        // flagged as selected.
        orderList = new ArrayList<>();
        JobOderDefault default1 = new JobOderDefault();
        default1.setOrder(1);
        default1.setName("按薪资由高到低");
        default1.setIscus(true);
        orderList.add(default1);

        JobOderDefault default2 = new JobOderDefault();
        default2.setOrder(2);
        default2.setName("按学历由低到高");
        default2.setIscus(false);
        orderList.add(default2);

        JobOderDefault default3 = new JobOderDefault();
        default3.setOrder(3);
        default3.setName("按工作年限由低到高");
        default3.setIscus(false);
        orderList.add(default3);

        defaultOrderAdapter = new DefaultOrderAdapter();
        defaultOrderAdapter.setData(orderList);

        // The pick counts only while the sort panel is open; it closes the panel, stores the order
        // and label, and reloads from page 1.
        defaultOrderAdapter.setOnItemClickListener((order, orderName) -> {
            if (sortPopup.getVisibility() == View.VISIBLE) {
                sortPopup.setVisibility(View.GONE);
                sortArrow.setImageResource(R.drawable.rec_down);
                orderIndex = order;
                orderText.setText(orderName);
                page = 1;
                loadJobList();
            }
        });

        educAdapter = new ChoseAdapter();
        yearAdapter = new ChoseAdapter();
        scaleAdapter = new ChoseAdapter();

        SpaceItemDecoration educDecoration = new SpaceItemDecoration(0, 0, 15, 15);
        // Four option chips per row in each filter grid.
        GridLayoutManager orderManager = new GridLayoutManager(this, 4);
        educRecycler.setLayoutManager(orderManager);
        educRecycler.addItemDecoration(educDecoration);
        educRecycler.setAdapter(educAdapter);

        SpaceItemDecoration yearDecoration = new SpaceItemDecoration(0, 0, 15, 15);
        GridLayoutManager yearManager = new GridLayoutManager(this, 4);
        yearRecycler.setLayoutManager(yearManager);
        yearRecycler.addItemDecoration(yearDecoration);
        yearRecycler.setAdapter(yearAdapter);

        orderRecycler.setAdapter(defaultOrderAdapter);

        GridLayoutManager enterpriseSizeManager = new GridLayoutManager(this, 4);
        enterpriseSizeRecycler.setLayoutManager(enterpriseSizeManager);
        enterpriseSizeRecycler.addItemDecoration(yearDecoration);
        enterpriseSizeRecycler.setAdapter(scaleAdapter);

        // The two panels are never open together: opening sort first closes filter, and a second
        // tap on the same tab closes it again.
        defaultLayout.setOnClickListener(v -> {
            if (filterPopup.getVisibility() == View.VISIBLE) {
                filterPopup.setVisibility(View.GONE);
                filterArrow.setImageResource(R.drawable.rec_down);
            }
            if (sortPopup.getVisibility() == View.GONE) {
                sortPopup.setVisibility(View.VISIBLE);
                sortArrow.setImageResource(R.drawable.rec_up);
            } else {
                sortPopup.setVisibility(View.GONE);
                sortArrow.setImageResource(R.drawable.rec_down);
            }
        });

        filterLayout.setOnClickListener(v -> {
            // The adapters are reset to the confirmed lists before the panel shows, so the grids
            // match the last confirmed filter state.
            educAdapter.setData(educList);
            yearAdapter.setData(yearList);
            scaleAdapter.setData(scaleList);

            if (sortPopup.getVisibility() == View.VISIBLE) {
                sortPopup.setVisibility(View.GONE);
                sortArrow.setImageResource(R.drawable.rec_down);
            }
            if (filterPopup.getVisibility() == View.GONE) {
                filterPopup.setVisibility(View.VISIBLE);
                filterArrow.setImageResource(R.drawable.rec_up);
            } else {
                filterPopup.setVisibility(View.GONE);
                filterArrow.setImageResource(R.drawable.rec_down);
            }
        });

        // Confirm turns the grids and salary boxes into request fields and reloads from page 1.
        confirmRel.setOnClickListener(v -> {

            // The id strings are rebuilt from scratch each time so that choices from an earlier
            // confirm cannot linger.
            educIds = "";
            yearIds = "";
            scaleIds = "";

            educList.clear();
            yearList.clear();
            scaleList.clear();

            educList.addAll(educAdapter.getData());
            yearList.addAll(yearAdapter.getData());
            scaleList.addAll(scaleAdapter.getData());

            // Selected ids are joined with commas and the trailing comma is then cut off: ids 3
            // and 5 give "3,5," and then "3,5". With nothing selected the string stays empty, and
            // the trim step is skipped.
            for (JobEdument item : educList) {
                if (item.isIscus()) {
                    educIds += item.getId() + ",";
                }
            }
            if (!TextUtils.isEmpty(educIds)) {
                educIds = educIds.substring(0, educIds.length() - 1);
            }

            for (JobEdument item : yearList) {
                if (item.isIscus()) {
                    yearIds += item.getId() + ",";
                }
            }
            if (!TextUtils.isEmpty(yearIds)) {
                yearIds = yearIds.substring(0, yearIds.length() - 1);
            }

            for (JobEdument item : scaleList) {
                if (item.isIscus()) {
                    scaleIds += item.getId() + ",";
                }
            }
            if (!TextUtils.isEmpty(scaleIds)) {
                scaleIds = scaleIds.substring(0, scaleIds.length() - 1);
            }

            // An empty box maps to -1, meaning no bound.
            if (!TextUtils.isEmpty(minEdit.getText().toString())) {
                minValue = Integer.valueOf(minEdit.getText().toString());
            } else {
                minValue = -1;
            }

            if (!TextUtils.isEmpty(maxEdit.getText().toString())) {
                maxValue = Integer.valueOf(maxEdit.getText().toString());
            } else {
                maxValue = -1;
            }

            // A reversed range is swapped in both the fields and the boxes: min 8000 and max 5000
            // become min 5000 and max 8000. The check runs only when both bounds are set.
            if (minValue != -1 && maxValue != -1) {
                if (minValue > maxValue) {
                    minEdit.setText(maxValue + "");
                    maxEdit.setText(minValue + "");
                    int middleValue = minValue;
                    minValue = maxValue;
                    maxValue = middleValue;
                }
            }

            if (filterPopup.getVisibility() == View.VISIBLE) {
                filterArrow.setImageResource(R.drawable.rec_down);
                filterPopup.setVisibility(View.GONE);
            }
            // Any filter change starts a new result set, so paging restarts at 1.
            page = 1;
            loadJobList();
        });

        // Clear resets the flags, id strings and salary boxes but sends no request; the cleared
        // state takes effect on the next confirm or load.
        clearRel.setOnClickListener(v -> {

            for (JobEdument item : educAdapter.getData()) {
                if (item.isIscus()) {
                    item.setIscus(false);
                }
            }
            educAdapter.notifyDataSetChanged();

            for (JobEdument item : yearAdapter.getData()) {
                if (item.isIscus()) {
                    item.setIscus(false);
                }
            }
            yearAdapter.notifyDataSetChanged();

            educIds = "";
            yearIds = "";

            for (JobEdument item : scaleAdapter.getData()) {
                if (item.isIscus()) {
                    item.setIscus(false);
                }
            }
            scaleAdapter.notifyDataSetChanged();
            scaleIds = "";

            if (!TextUtils.isEmpty(minEdit.getText().toString())) {
                minEdit.setText("");
                minValue = -1;
            }
            if (!TextUtils.isEmpty(maxEdit.getText().toString())) {
                maxEdit.setText("");
                maxValue = -1;
            }
        });

        // When the caller passed "search_content", the first search runs at once without a key
        // press.
        if (!searchEdit.getText().toString().isEmpty()) {
            page = 1;
            loadJobList();
        }


    }

    /**
     * Binds the keyboard search key to a new query.
     */
    public final void bindSearchAction() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions and empty text are ignored; a real search hides the
                // keyboard, resets to page 1 and sets refreshing so the list jumps to the top.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText())) {
                        SearchJobActivity.this.hideKeyboard();
                        page = 1;
                        refreshing = true;
                        loadJobList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Closes whichever panel is open and resets its arrow icon; the keyboard is hidden only for
     * the filter panel, because that panel holds the salary boxes.
     */
    public final void hidePopups() {
        if (sortPopup.getVisibility() == View.VISIBLE) {
            sortPopup.setVisibility(View.GONE);
            sortArrow.setImageResource(R.drawable.rec_down);
        }
        if (filterPopup.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            filterPopup.setVisibility(View.GONE);
            filterArrow.setImageResource(R.drawable.rec_down);
        }
    }

    public final void loadJobList() {
        // The keyword is saved to history only for a first-page request whose trimmed text is not
        // blank, so loading more pages adds no duplicate entries.
        if (page == 1) {
            if (!TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                SearchHistory.save(searchEdit.getText().toString(), 1);
            }
        }
        RequestParams params = new RequestParams();
        // Every filter is read from the shared fields at call time; the limit of 20 matches the
        // page size given to ListLoader below.
        params.setYear(yearIds)
                .setEduc(educIds)
                .setScale(scaleIds)
                .setCity(cityId + "")
                .setOrder(orderIndex + "")
                .setKeyword(searchEdit.getText().toString())
                .setPage(page + "")
                .setLimit("20");
        // Salary bounds still at -1 are left out of the request entirely.
        if (minValue != -1) {
            params.setMin(minValue + "");
        }
        if (maxValue != -1) {
            params.setMax(maxValue + "");
        }
        ApiClient.getApi().searchJobs(params.build())
                .compose(IoScheduler.get())
                .subscribe(new ResponseCallback<JobListBean>(this) {
                    @Override
                    public void onSuccess(JobListBean result) {
                        // The content view is restored first, so a request that follows an empty
                        // result can show rows again.
                        statusView.showSuccess();
                        if (refreshing) {
                            refreshing = false;
                            refreshRecycler.getRefreshView().moveToPosition(0);
                        }
                        // Page 1 means a new query, so old rows are cleared before the results are
                        // added.
                        if (page == 1) {
                            jobAdapter.clearJobs();
                        }
                        // ListLoader receives the page, the starting page 1, the page size 20 and
                        // the returned list, and it calls either the append lambda or the replace
                        // lambda.
                        ListLoader.Companion.handleSuccess(SearchJobActivity.this, page, 1,
                                20, result.getList(), refreshRecycler,
                                () -> {
                                    jobAdapter.addJobs(result.getList());
                                    return null;
                                },
                                () -> {
                                    jobAdapter.setData(result.getList());
                                    return null;
                                },
                                false);
                        // If nothing is in the adapter after the update, the empty view replaces
                        // the list.
                        if (jobAdapter.getData().size() <= 0) {
                            statusView.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure clears refreshing and hands the page and current row count to
                        // ListLoader.handleFailure.
                        statusView.showSuccess();
                        refreshing = false;
                        LogUtils.d(msg);
                        ListLoader.Companion.handleFailure(SearchJobActivity.this, refreshRecycler, page, 1, jobAdapter.getDataCount());
                    }
                }.withDialog(LoadingDialog.with(this).build()));
    }

    /**
     * Runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(JobApplyStatusEvent event) {
        // A job id of -1 asks for a full reload from page 1; any other id only marks that one job
        // as applied in the rows already loaded.
        if (event.getJobId() == -1) {
            page = 1;
            loadJobList();
        } else {
            jobAdapter.markJobApplied(event.getJobId());
        }
    }

    /**
     * A city chosen in the picker screen arrives here; it replaces the city label and id and
     * restarts the search from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void citySelect(SelectCityEvent event) {
        cityText.setText(event.getCityBean().getName());
        cityId = event.getCityBean().getCode();
        page = 1;
        loadJobList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so that events stop reaching this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration happens before the views exist, so an event that is delivered to this
        // object at once would reach null fields.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_job_search);
        searchEdit = (EditText) findViewById(R.id.et_content);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        refreshRecycler = (PtrLoadMoreRecyclerView) findViewById(R.id.lm_recv_content);
        orderText = (TextView) findViewById(R.id.mrText);
        filterText = (TextView) findViewById(R.id.sxText);
        defaultLayout = (LinearLayout) findViewById(R.id.default_layout);
        filterLayout = (LinearLayout) findViewById(R.id.filter_layout);
        choseRel = (RelativeLayout) findViewById(R.id.choseRea);
        sortPopup = (LinearLayout) findViewById(R.id.pupLinear);
        orderRecycler = (RecyclerView) findViewById(R.id.pxRecyler);
        sortArrow = (ImageView) findViewById(R.id.rec1Img);
        filterPopup = (LinearLayout) findViewById(R.id.choseLiner);
        filterArrow = (ImageView) findViewById(R.id.sxImg);
        educRecycler = (RecyclerView) findViewById(R.id.creeRec);
        yearRecycler = (RecyclerView) findViewById(R.id.yeareRec);
        confirmRel = (RelativeLayout) findViewById(R.id.makeSureRel);
        clearRel = (RelativeLayout) findViewById(R.id.clearRel);
        minEdit = (EditText) findViewById(R.id.minEdit);
        maxEdit = (EditText) findViewById(R.id.maxEdit);

        topLayout = (LinearLayout) findViewById(R.id.topLinear1);
        cityLayout = (LinearLayout) findViewById(R.id.cityLinear);
        cityText = (TextView) findViewById(R.id.cityText);

        sortMaskView = findViewById(R.id.sort_mask_view);
        filterMaskView = findViewById(R.id.filter_mask_view);

        enterpriseSizeRecycler = findViewById(R.id.enterprise_size_recyclerview);
    }

    @Override
    public void refresh() {
        // Pull-to-refresh restarts from page 1 with the current filters, which also clears the old
        // rows when the result arrives.
        page = 1;
        loadJobList();
    }
}
