/*
 * Shows one company's details in a header above a paged, pull-to-refresh list of its jobs.
 * initView reads the company id from the launching intent and finds the root views; initData
 * registers with EventBus, builds the header, and attaches it and the job adapter to the list.
 * Company info and job pages are fetched through ApiClient on IoScheduler, and ResponseCallback
 * writes the results into views. The company overview is measured after layout and cut to three
 * lines with a tappable toggle, and EventBus events update sign-up and apply state.
 */
package com.quasaro.position.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.position.adapter.PreachAdapter;
import com.quasaro.position.bean.SignUpSuccessEvent;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.adapter.SearchJobAdapter;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.JobtMoreDelResponse;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.view.GridSpacingItemDecoration;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppResources;
import unnamed.RequestParams;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.LogUtils;
import unnamed.ImageOptions;
import unnamed.ListLoader;
import unnamed.IoScheduler;
import unnamed.OnLoadMoreListener;
import unnamed.ResourceIds;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseCallback;
import unnamed.WindowUtils;

/**
 * 职位更多
 */
@Route(path = "/position/company-details")
public class JobMoreActivity extends CustomerActivity implements OnLoadMoreListener {

  private ImageView backImageView;
  /**
   * Job list adapter; headerView is added to it as a header in initData.
   */
  private SearchJobAdapter jobAdapter = new SearchJobAdapter();
  private PtrLoadMoreRecyclerView loadMoreRecyclerView;
  private View headerView;
  private TextView companyNameView;
  private TextView overviewTextView;
  private ImageView logoImageView;
  private TextView scaleTextView;
  private TextView addressTextView;
  private LinearLayout addressLayout;
  private LinearLayout moreJobsLayout;
  /**
   * True when the next global layout of the overview should be measured; it is cleared after one
   * measurement so that the truncated text set afterwards is not truncated again.
   */
  private boolean layoutPending = true;
  /**
   * Line count of the full overview from the last measured layout; taps toggle the text only when
   * it exceeds 3.
   */
  private int lineCount;
  /**
   * Full overview text from the last company response, used when the overview is shown in full.
   */
  private String overview;
  /**
   * Toggle flag: while true a tap shows the full overview, while false a tap shows
   * collapsedOverview; it starts true, matching the collapsed text set after the first
   * measurement.
   */
  private boolean expanded = true;
  /**
   * First three laid-out lines of the overview, minus their last three characters, followed by the
   * expand label.
   */
  private String collapsedOverview;
  private PreachAdapter preachAdapter = new PreachAdapter();
  private ConstraintLayout preachLayout;
  private TextView preachMoreView;
  private RecyclerView preachRecyclerView;
  private TextView recruitingTitleView;

  /**
   * 公司相关信息
   */
  private JobtMoreDelResponse jobMoreResponse;

  /**
   * Company id from the intent extra "data", defaulting to 0; it is sent with both requests and
   * with the career-talk list route.
   */
  private int companyId;

  @Override
  public void onLoadMore(int page, int currentItem) {
    // Loads the page after the one given, e.g. page 1 requests page 2; currentItem is not used.
    int nextPage = page + 1;
    loadJobs(nextPage);
  }

  private void setJobMoreResponse(JobtMoreDelResponse jobMoreResponse) {
    this.jobMoreResponse = jobMoreResponse;
  }

  private JobtMoreDelResponse getJobMoreResponse() {
    return jobMoreResponse;
  }
  private int getCompanyId() {
    return companyId;
  }

  /**
   * 加载公司信息
   */
  private void loadCompanyInfo() {
    RequestParams params = new RequestParams();
    params.setCompanyId(companyId + "");

    ApiClient.getService().getCompanyDetail(params.build())
        .compose(IoScheduler.transformer())
        .subscribe(new ResponseCallback<JobtMoreDelResponse>(this) {
          @Override
          public void onSuccess(JobtMoreDelResponse nodeResponse) {
            // Stored first so that onError can tell whether any company response has arrived.
            setJobMoreResponse(nodeResponse);
            companyNameView.setText(nodeResponse.getCompany_info().getCompany_name());
            ImageLoader.load(nodeResponse.getCompany_info().getLogo())
                .options(ImageOptions.defaultOptions())
                .into(logoImageView);
            scaleTextView.setText(nodeResponse.getCompany_info().getScale());
            // Hunter companies hide the address row; other companies show it with their address.
            if (nodeResponse.getCompany_info().isIs_hunter()) {
              addressLayout.setVisibility(View.GONE);
            } else {
              addressLayout.setVisibility(View.VISIBLE);
              addressTextView.setText(nodeResponse.getCompany_info().getAddress());
            }
            // Set before the new text so the layout that text triggers is measured and the
            // overview is re-truncated.
            layoutPending = true;
            overviewTextView.setText(nodeResponse.getCompany_info().getOverview());
            overview = nodeResponse.getCompany_info().getOverview();
            // The career-talk section shows only when there is at least one talk, and the more
            // link only past two: 2 talks show the section without the link, 3 show both.
            if (nodeResponse.getCareer_talks_count() > 0) {
              preachLayout.setVisibility(View.VISIBLE);
              if (nodeResponse.getCareer_talks_count() > 2) {
                preachMoreView.setVisibility(View.VISIBLE);
              } else {
                preachMoreView.setVisibility(View.GONE);
              }
            } else {
              preachLayout.setVisibility(View.GONE);
            }
            // The adapter gets the talks even when the section is hidden.
            preachAdapter.setData(nodeResponse.getCareer_talks());
          }

          @Override
          public void onError(String error) {
            LogUtils.d(error);
            // The header is cast to PtrAnimListHeader, the type initData installs, so the error
            // text can be shown.
            PtrAnimListHeader ptrAnimListHeader = (PtrAnimListHeader) loadMoreRecyclerView.getHeader();
            ptrAnimListHeader.setCompleteText(getString(AppResources.StringRes.refresh_error));
            // Passes true only while no company response has been stored, and false once an
            // earlier load has succeeded.
            if (getJobMoreResponse() == null) {
              loadMoreRecyclerView.onRefreshComplete(true);
            } else {
              loadMoreRecyclerView.onRefreshComplete(false);
            }
          }
        });

  }

  // 最开始展示的头部
  private void initHeaderViews() {
    // Inflated without a parent; it is attached later as an adapter header.
    headerView = LayoutInflater.from(this)
        .inflate(ResourceIds.Layout2.job_more_header, null);
    companyNameView = (TextView) headerView.findViewById(ResourceIds.Id.comtitle);
    overviewTextView = (TextView) headerView.findViewById(ResourceIds.Id.comContent);
    logoImageView = (ImageView) headerView.findViewById(ResourceIds.Id.logo);
    scaleTextView = (TextView) headerView.findViewById(ResourceIds.Id.textCount);
    addressTextView = (TextView) headerView.findViewById(ResourceIds.Id.texAddre);
    addressLayout = (LinearLayout) headerView.findViewById(ResourceIds.Id.addLinear);
    moreJobsLayout = (LinearLayout) headerView.findViewById(ResourceIds.Id.moreJbLindar);// 看更多

    preachLayout = (ConstraintLayout) headerView.findViewById(ResourceIds.Id.preach_layout);
    preachMoreView =(TextView) headerView.findViewById(ResourceIds.Id.preach_more);
    preachRecyclerView = (RecyclerView) headerView.findViewById(ResourceIds.Id.preach_recyclerview);
    recruitingTitleView = (TextView) headerView.findViewById(ResourceIds.Id.recruiting_title) ;
    // Line breaks exist only after layout, so truncation runs in a global layout listener rather
    // than right after setText.
    overviewTextView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            if (layoutPending) {
              layoutPending = false;
              Layout layout = overviewTextView.getLayout();
              // Counts the lines of whatever text is currently set, which is normally the full
              // overview just set in onSuccess.
              lineCount = layout.getLineCount();
              if (lineCount > 3) {
                String text = overviewTextView.getText()
                    .toString();
                StringBuffer buffer = new StringBuffer(); // 只显示3行
                for (int i = 0; i < 3; i++) {
                  buffer.append(text.substring(layout.getLineStart(i), layout.getLineEnd(i)));
                }
                // Drops the last three characters to make room for the five-character label: 60
                // characters from three lines become 57 plus the label, 62 in all.
                collapsedOverview = buffer.substring(0, buffer.length() - 3) + "...展开";
                // Shows the collapsed text; the layout this triggers is ignored because
                // layoutPending is now false.
                setOverviewText(collapsedOverview);
              }
            }
          }
        });
    overviewTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Overviews of three lines or fewer are shown whole, and taps do nothing.
        if (lineCount > 3) {
          if (expanded) { // 展开
            expanded = false;
            // The full text gets the two-character collapse label appended, which setOverviewText
            // colors.
            setOverviewText(overview + "收起");
          } else { // 折叠
            expanded = true;
            setOverviewText(collapsedOverview);
          }
        }
      }
    });

        //宣讲会
        preachRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid, matching the span count of 2 given to GridSpacingItemDecoration, with
        // 10dp spacing converted to pixels.
        preachRecyclerView.setAdapter(preachAdapter);
        preachRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dpToPx(10.0F), false));

        preachMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the career-talk list route, passing the company id as jobs_company_id.
                ARouter.getInstance().build("/user/preach/list").withInt("jobs_company_id", getCompanyId())
                        .navigation();
            }
        });
    }

  /**
   * Colors the last two characters of text, which are the expand or collapse label the callers
   * append, with a fixed color; text must be at least two characters long.
   */
  private void setOverviewText(String text) {
    SpannableString spannableString = new SpannableString(text);
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0077FF"));
    spannableString.setSpan(colorSpan, text.length() - 2, text.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    overviewTextView.setText(spannableString);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Paired with EventBus.getDefault().unregister(this) in onDestroy.
    EventBus.getDefault()
        .register(this);
    // Header views must exist before the adapter header below is added.
    initHeaderViews();
    backImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The header installed here is the one both onError callbacks cast back to PtrAnimListHeader.
    loadMoreRecyclerView.setHeader(new PtrAnimListHeader(this));
    // The activity receives the pull-to-refresh callbacks itself.
    loadMoreRecyclerView.setOnPullRefreshListener(this);
    loadMoreRecyclerView.setPtrEnabled(true);
    loadMoreRecyclerView.getRefreshView().setAdapter(jobAdapter);
    if (headerView != null) {
      jobAdapter.addHeaderView(headerView);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault()
        .unregister(this);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(ResourceIds.Layout2.activity_job_more);
    backImageView = (ImageView) findViewById(ResourceIds.Id.backImg);
    loadMoreRecyclerView = (PtrLoadMoreRecyclerView) findViewById(ResourceIds.Id.lm_rv_content);
      WindowUtils.init(this);
    // The company id comes from the int extra "data" and is 0 when that extra is absent.
    companyId = getIntent()
        .getIntExtra("data", 0);
  }

  @Override
  public void onInitFinished() {
    super.onInitFinished();
    // Fetches company info, then triggers the list's own reload.
    loadCompanyInfo();
    loadMoreRecyclerView.reload();
  }

  @Override
  public void refresh() {
    // A refresh reloads both the company header and the first page of jobs.
    loadCompanyInfo();
    loadJobs(1);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void signupSuccess(SignUpSuccessEvent signUpSuccessEvent) {
    // Sign-up results are passed on to the career-talk adapter on the main thread.
    preachAdapter.onSignUpSuccess(signUpSuccessEvent);
  }

  /**
   * 加载职位
   */
  private void loadJobs(int pageNo) {
    RequestParams params = new RequestParams();
    // Page number and limit are sent as strings; the limit of 20 matches the page size given to
    // handleResult.
    params.setPage(pageNo + "");
    params.setCompanyId(companyId + "")
        .setLimit("20");

    ApiClient.getService().getCompanyJobs(params.buildMap())
        .compose(IoScheduler.transformer())
        .subscribe(new ResponseCallback<List<JobListBean.JobItemBean>>(this) {
          @Override
          public void onSuccess(final List<JobListBean.JobItemBean> list) {
            // handleResult receives the requested page, 1, the page size 20, the returned list and
            // the appendJobs and replaceJobs callbacks.
            ListLoader.Companion.handleResult(JobMoreActivity.this, pageNo, 1,
                20, list, loadMoreRecyclerView, () -> appendJobs(list), () -> replaceJobs(list), false);
          }

          @Override
          public void onError(String error) {
            LogUtils.d(error);
            PtrAnimListHeader ptrAnimListHeader = (PtrAnimListHeader) loadMoreRecyclerView.getHeader();
            ptrAnimListHeader.setCompleteText(getString(AppResources.StringRes.refresh_error));
            // Unlike the company request, a failed job request always passes false.
            loadMoreRecyclerView.onRefreshComplete(false);
          }

          private Unit replaceJobs(List<JobListBean.JobItemBean> list) {
            jobAdapter.setData(list);

            // Returns null to satisfy the Kotlin Unit return of the callback type.
            return null;
          }

          private Unit appendJobs(List<JobListBean.JobItemBean> list) {
            jobAdapter.addJobs(list);

            // Same Unit-returning shape as replaceJobs, but it adds to the existing jobs instead
            // of replacing them.
            return null;
          }
        });
  }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void changeStatus(JobApplyStatusEvent jobApplyStatusEvent) {
        // A job id of -1 reloads the first page of jobs; any other id marks only that job as
        // applied in the adapter.
        if (jobApplyStatusEvent.getJobId() == -1) {
            loadJobs(1);
        } else {
            jobAdapter.markJobApplied(jobApplyStatusEvent.getJobId());
        }
    }
}
