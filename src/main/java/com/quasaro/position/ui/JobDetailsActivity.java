/*
 * Shows one job posting above its comment list. The job's details fill a header view placed over
 * the comments in a pull-to-refresh, load-more recycler, and a bottom bar offers comment, collect
 * and apply actions. initView must run first: it binds the bar and the list and reads the job id
 * and the optional share-site and career-talk ids from the Intent. initData then builds the header
 * and the adapter, and onInitFinished starts the first detail request and page 1 of comments. Each
 * request goes through ApiClient and updates views in its callback, while fields such as
 * isApplied, isCollected, isActive and jobDetail hold the last known state. EventBus carries
 * apply-status changes between screens and brings in comment text to send.
 */
package com.quasaro.position.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quasaro.position.adapter.JobCommentsAdapter;
import com.quasaro.position.bean.CommentJobEvent;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.base.BaseTitleActivity;
import com.ellavik.jwcommon.bean.JobCommentListResponse;
import com.ellavik.jwcommon.bean.JobtCommentResponse;
import com.ellavik.jwcommon.bean.JobtDetillResponse;
import com.ellavik.jwcommon.bean.JwBannerSenser;
import com.ellavik.jwcommon.bean.JwCommonShareBean;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.CancelCollectionEvent;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobTreatment;
import com.ellavik.jwcommon.ui.TipDialogActivity;
import com.ellavik.jwcommon.view.ptr.ptrloadmore.PtrLoadMoreRecyclerView;
import com.ellavik.jwcommon.weight.ChangeLineGroup;
import com.ellavik.jwcommon.weight.ptr.PtrAnimListHeader;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiClient;
import unnamed.AppResources;
import unnamed.RequestParams;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.LogUtils;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.SocialShare;
import unnamed.DateUtils;
import unnamed.OnLoadMoreListener;
import unnamed.TipUtils;
import unnamed.ResourceIds;
import unnamed.CommentDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.DrawableUtils;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ShareConstants;
import unnamed.ResponseCallback;
import unnamed.ShareDialog;

/**
 * Other screens open this screen by this ARouter path, passing the job id as the int extra "data"
 * and the initial applied flag as the boolean extra "data_extra".
 */
@Route(path = "/position/details")
public class JobDetailsActivity extends BaseTitleActivity implements OnLoadMoreListener, View.OnClickListener {

    /**
     * Bottom-bar and list views, bound with findViewById in initView; countText shows the comment
     * total once a load reports a total above zero.
     */
    public ImageView commentImage;
    public TextView commentText;
    public TextView collectText;
    public ImageView collectImage;
    public TextView applyText;
    public RelativeLayout applyLayout;
    public TextView countText;
    /**
     * Header views, bound from the inflated header layout in initHeaderView and filled in
     * loadJobDetail's onSuccess.
     */
    public TextView positionNameText;
    public TextView areaText;
    public TextView degreeText;
    public TextView timeText;
    public TextView payText;
    public ChangeLineGroup treatmentGroup;
    public TextView descText;
    public TextView companyIntro;
    public TextView companyScale;
    public TextView authorText;
    public TextView updateTimeText;
    public TextView fieldPositionText;
    public ImageView companyLogo;
    public TextView companyNameText;
    public TextView companyCountText;
    public TextView jobTypeText;
    public ImageView authorAvatar;
    public TextView authorNameText;
    public TextView publishTimeText;
    public TextView authorIntroText;
    public TextView seekMoreText;

    /**
     * Last successful detail response. It is null until the first load succeeds, and that null
     * check gates sharing in onClick and picks the argument to onRefreshComplete in
     * loadJobDetail's onFailure.
     */
    public JobtDetillResponse jobDetail;

    /**
     * Inflated with a null parent by the init*View methods; the header goes into the adapter, and
     * the empty view is added or removed as an adapter footer after each comment page.
     */
    public View headerView;
    public View emptyView;
    public View loadMoreView;
    public TextView tipText;
    public PtrLoadMoreRecyclerView listView;
    /**
     * Job id from the "data" extra, defaulting to 0; it is sent as the id in every request and
     * matched against incoming JobApplyStatusEvent ids.
     */
    public int positionId;
    /**
     * All three flags start true. isApplied is overwritten in initView from the Intent and again
     * from is_push, and isCollected is overwritten from is_favourite. isActive stays true until a
     * detail arrives, so clicks are accepted before the first load.
     */
    public boolean isApplied = true;
    public boolean isActive = true;
    public boolean isCollected = true;
    public JobCommentsAdapter commentsAdapter;
    public static final String TAG = "JobDetailsActivity";
    /**
     * Copies taken from the last detail response; companyId is what the "seek more" link sends to
     * the company-info screen, and it is 0 until a detail loads.
     */
    public String shareUrl;
    public JwCommonShareBean shareBean;
    public int companyId;
    public int jobId;
    /**
     * Read from the "data_jw_bannar_senser" serializable extra in initView.
     */
    public JwBannerSenser bannerSenser;
    /**
     * A value of 0 means the extra was absent. A non-zero value is added to the apply and detail
     * requests and forwarded to the company-info route.
     */
    public int shareSiteIdValue = 0;
    public int careerTalkIdValue = 0;

    /**
     * Runs on the main thread because it touches views. Ids that match neither -1 nor positionId
     * are ignored. This screen is registered too, so it also receives the events it posts itself
     * from applyForJob and onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void changeStatus(JobApplyStatusEvent event) {
        // A jobId of -1 comes from onActivityResult after a login and means "state unknown,
        // reload". The id of this job marks this screen applied.
        if (event.getJobId() == -1) {
            loadJobDetail();
        } else if (event.getJobId() == positionId) {
            isApplied = true;
            applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_pre);
            applyText.setText("已申请");
        }
    }

    /**
     * The detail request and the first comment page start back to back and don't depend on each
     * other, so either callback can arrive first.
     */
    @Override
    public void onInitFinished() {
        super.onInitFinished();
        loadJobDetail();
        loadCommentPage(1);
    }


    /**
     * Reloads comments from page 1 and refetches the detail; the header keeps its old values until
     * the new detail arrives.
     */
    @Override
    public void refresh() {
        loadCommentPage(1);
        loadJobDetail();
    }

    /**
     * The list reports the page it already has, so with nowPage 2 this asks for page 3.
     */
    @Override
    public void onLoadMore(int nowPage, int pageSize) {
        loadCommentPage(nowPage + 1);
    }

    /**
     * countText is made visible before the request. On success the count comes from comment_count
     * and page 1 is reloaded so the new comment appears at the top. On failure the error is only
     * logged, and the count stays visible with its old text.
     */
    public final void sendComment(String content) {
        countText.setVisibility(View.VISIBLE);
        RequestParams requestParams = new RequestParams();
        requestParams.setId(positionId + "").setContent(content);
        ApiClient.getApi().commentJob(requestParams.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobtCommentResponse>(this) {

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d(errorCode);
            }

            @Override
            public void onSuccess(JobtCommentResponse jobtCommentResponse) {
                if (countText != null) {
                    countText.setText(jobtCommentResponse.getComment_count() + "");
                }
                LogUtils.d("评论成功！");
                loadCommentPage(1);
            }
        });
    }

    /**
     * Appends one 12sp chip per treatment, padded 8dp by 4dp, and never removes existing children,
     * so callers must clear the group first, as loadJobDetail does before re-adding.
     */
    public void addTreatmentTags(ChangeLineGroup changeLineGroup, List<JobTreatment> treatmentList) {
        for (JobTreatment treatment : treatmentList) {
            TextView tv = new TextView(this);
            tv.setText(treatment.getName());
            tv.setTextSize(12);
            tv.setTextColor(getResources().getColor(AppResources.ColorRes.career_text_color));
            tv.setBackgroundResource(ResourceIds.Drawable2.career_back);
            tv.setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(4), DensityUtil.dp2px(8), DensityUtil.dp2px(4));
            changeLineGroup.addView(tv);
        }
    }

    /**
     * Has no guard of its own; onClick calls it only while isApplied is false. The button, the
     * flag and the status event change only in onSuccess.
     */
    public final void applyForJob() {
        RequestParams requestParams = new RequestParams();
        requestParams.setJobId(positionId + "");
        if (shareSiteIdValue != 0) {
            requestParams.addParam("job_share_site_id", shareSiteIdValue + "");
        }
        if (careerTalkIdValue != 0) {
            requestParams.addParam("job_career_talk_id", careerTalkIdValue + "");
        }

        ApiClient.getApi().applyJob(requestParams.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<String>(this) {

            @Override
            public void onFailure(String errorCode) {

            }

            // super.onError runs first for every code; then the single code "100072" opens
            // TipDialogActivity, and any other code is only logged.
            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                if (errorCode.equals("100072")) {
                    Intent intent1 = new Intent(JobDetailsActivity.this, TipDialogActivity.class);
                    startActivity(intent1);
                } else {
                    LogUtils.d(errorMsg);
                }
            }

            @Override
            public void onSuccess(String s) {
                applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_pre);
                applyText.setText("已申请");
                // Broadcasts the applied state so other screens showing this job can update; this
                // screen's changeStatus also receives it and sets the same values again.
                EventBus.getDefault().post(new JobApplyStatusEvent(positionId));
                isApplied = true;
                TipUtils.show("申请成功,等待HR联系吧!", true);
            }
        });
    }

    /**
     * Sends only the job id to the toggle endpoint, so the request is the same whether the user is
     * collecting or uncollecting; onClick has already flipped isCollected and the icon.
     */
    public final void cancelCollection() {
        RequestParams requestParams = new RequestParams();
        requestParams.setId(positionId + "");
        ApiClient.getApi().toggleJobCollection(requestParams.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<String>(this) {

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d(errorCode);
                // Undoes the optimistic flip made in onClick, so the icon and text go back to the
                // state before the tap.
                isCollected = !isCollected;
                collectImage.setImageResource(isCollected ? ResourceIds.Drawable2.career_col_pre : ResourceIds.Drawable2.career_col_nor);
                collectText.setText(isCollected ? "已收藏" : "  收藏");
            }

            @Override
            public void onSuccess(String s) {
                EventBus.getDefault().post(new CancelCollectionEvent());
            }
        });
    }

    /**
     * Requests pages of 20 comments for this job, numbering pages from 1. Page 1 replaces the
     * list, and later pages append to it.
     */
    public final void loadCommentPage(final int page) {
        RequestParams params = new RequestParams();
        params.setId(positionId + "").setLimit(20 + "").setPage(page + "");
        ApiClient.getApi().getJobComments(params.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobCommentListResponse>(this) {

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d(errorCode);
                ((PtrAnimListHeader) listView.getHeader()).setCompleteText(getString(AppResources.StringRes.refresh_error));
                listView.onLoadMoreComplete();
            }

            @Override
            public void onSuccess(JobCommentListResponse response) {
                if (response.getList() != null) {
                    // The list has no next page when a page is short or is the last one. For
                    // example, 20 items on page 2 of 3 keeps hasNext true, while 15 items, or page
                    // 3 of 3, turns it off.
                    if (response.getList().size() < 20 || response.getCurrent_page() == response.getLast_page()) {
                        listView.setHasNext(false);
                    } else {
                        listView.setHasNext(true);
                    }
                    // Page 1 scrolls back to the top and replaces the adapter data, so a refresh
                    // or a new comment doesn't leave old rows behind.
                    if (page == 1) {
                        listView.getRefreshView().moveToPosition(0);
                        commentsAdapter.setData(response.getList());
                    } else {
                        commentsAdapter.addComments(response.getList());
                    }
                }
                // A total of 0 leaves countText as it was rather than showing zero.
                if (response.getTotal() > 0) {
                    countText.setText(response.getTotal() + "");
                    countText.setVisibility(View.VISIBLE);
                }
                listView.onRefreshBegin();
                ((PtrAnimListHeader) listView.getHeader()).setCompleteText(getString(AppResources.StringRes.refresh_success_01));

                // The empty footer depends only on the page just loaded, not on how many comments
                // the adapter already holds.
                if (response.getList() != null && response.getList().size() > 0) {
                    commentsAdapter.removeFooterView(emptyView);
                } else {
                    commentsAdapter.addFooterView(emptyView);
                }
            }
        });
    }

    /**
     * Sends the job id and the cached device id, plus the share-site and career-talk ids when they
     * are non-zero.
     */
    public final void loadJobDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.setId(positionId + "").setDeviceId(UserInfoCache.getDeviceId());

        if (shareSiteIdValue != 0) {
            requestParams.addParam("job_share_site_id", shareSiteIdValue + "");
        }
        if (careerTalkIdValue != 0) {
            requestParams.addParam("job_career_talk_id", careerTalkIdValue + "");
        }

        ApiClient.getApi().getJobDetail(requestParams.build()).compose(IoScheduler.io()).subscribe(new ResponseCallback<JobtDetillResponse>(this) {

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d(errorCode);
                listView.setVisibility(View.VISIBLE);
                // Passes true to onRefreshComplete when no detail has ever loaded and false when
                // an earlier detail is still on screen.
                if (jobDetail == null) {
                    listView.onRefreshComplete(true);
                } else {
                    listView.onRefreshComplete(false);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Code "9000101" hides the list and skips the base handling; every other error
                // goes to super.onError.
                if (errorCode.equals("9000101")) {
                    listView.setVisibility(View.GONE);
                } else {
                    super.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(JobtDetillResponse response) {
                // Stores the response and builds the share data from it. The description falls
                // back to the position name when the intro is empty, and shareBean exists only
                // from here on, which is why sharing waits for jobDetail.
                jobDetail = response;
                shareBean = new JwCommonShareBean();
                shareBean.setTitle(jobDetail.getPosition_name());
                shareBean.setDescriptio(TextUtils.isEmpty(jobDetail.getPosition_intro()) ? jobDetail.getPosition_name() : jobDetail.getPosition_intro());
                shareBean.setImageUrl(jobDetail.getCompany_logo());
                shareBean.setShareUrl(jobDetail.getShare_url());
                shareBean.setShare(true);
                // Once a detail reports the job inactive, onClick ignores every click, including
                // share.
                isActive = jobDetail.isIs_active();
                positionNameText.setText(jobDetail.getPosition_name());
                areaText.setText(jobDetail.getCity());
                degreeText.setText(jobDetail.getEduc());
                timeText.setText(jobDetail.getYears());
                payText.setText(jobDetail.getIncome());

                // Refreshes run this callback again, so the old treatment chips are removed before
                // the new ones are added.
                if (treatmentGroup.getChildCount() > 0) {
                    treatmentGroup.removeAllViews();
                }
                addTreatmentTags(treatmentGroup, jobDetail.getTreatments());
                descText.setText(jobDetail.getPosition_intro());
                companyIntro.setText(jobDetail.getCompany_intro());
                companyScale.setText(jobDetail.getCompany_scale());
                authorText.setText(jobDetail.getAuthor());
                isCollected = jobDetail.isIs_favourite();
                shareUrl = jobDetail.getShare_url();
                isApplied = jobDetail.isIs_push();
                // Joins the two values with a spaced dash, for example field "A" and position "B"
                // give "A - B".
                fieldPositionText.setText(jobDetail.getField() + " - " + jobDetail.getPosition());

                companyId = jobDetail.getCompany_id();
                jobId = jobDetail.getId();
                companyCountText.setText(jobDetail.getCompany_scale());
                ImageLoader.load(jobDetail.getAuthor_avatar()).options(ImageOptions.avatarOptions()).into(authorAvatar);
                authorNameText.setText(jobDetail.getAuthor());
                // Formats the creation time as month and day only; the update time further down
                // uses a full year-month-day pattern.
                publishTimeText.setText("发布时间: " + DateUtils.formatDate(jobDetail.getCreate_time(), ("MM月dd日")));
                authorIntroText.setText(jobDetail.getAuthor_intro());

                // Only the first type is shown. Its colours go through Color.parseColor, which
                // accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for strings it can't parse. The badge background is a
                // rounded drawable with a 2dp radius.
                if (jobDetail.getTypes().isEmpty()) {
                    jobTypeText.setVisibility(View.GONE);
                } else {
                    jobTypeText.setVisibility(View.VISIBLE);
                    jobTypeText.setText(jobDetail.getTypes().get(0).getName());


                    jobTypeText.setTextColor(Color.parseColor(jobDetail.getTypes().get(0).getColor()));
                    jobTypeText.setBackground(DrawableUtils.createRoundedDrawable(
                            Color.parseColor(jobDetail.getTypes().get(0).getBackground_color()), DensityUtil.dp2px(2)));
                }

                ImageLoader.load(jobDetail.getCompany_logo()).options(ImageOptions.defaultOptions()).into(companyLogo);
                companyNameText.setText(jobDetail.getCompany_name());

                // The apply button is drawn from is_push, the same value stored in isApplied
                // above, so the button and the click guard agree.
                if (jobDetail.isIs_push()) {
                    applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_pre);
                    applyText.setText("已申请");
                } else {
                    applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_nor);
                    applyText.setText("立即申请");
                }
                if (isCollected) {
                    collectImage.setImageResource(ResourceIds.Drawable2.career_col_pre);
                    collectText.setText("已收藏");

                } else {
                    collectImage.setImageResource(ResourceIds.Drawable2.career_col_nor);
                    collectText.setText("  收藏");
                }
                updateTimeText.setText(DateUtils.formatDate(jobDetail.getUpdate_time(),
                        "yyyy年MM月dd日"));

                // Shows the list after every successful load, which also brings it back if an
                // earlier "9000101" error hid it.
                listView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Must run before the adapter is created, because initData adds headerView to the adapter only
     * when it is non-null.
     */
    public final void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(ResourceIds.Layout2.job_detill_header, null);
        positionNameText = (TextView) headerView.findViewById(ResourceIds.Id.titlecon);
        areaText = (TextView) headerView.findViewById(ResourceIds.Id.area);
        degreeText = (TextView) headerView.findViewById(ResourceIds.Id.degree);
        timeText = (TextView) headerView.findViewById(ResourceIds.Id.timeText);
        payText = (TextView) headerView.findViewById(ResourceIds.Id.payText);
        descText = (TextView) headerView.findViewById(ResourceIds.Id.decContent);
        companyIntro = (TextView) headerView.findViewById(ResourceIds.Id.etcContent);
        companyScale = (TextView) headerView.findViewById(ResourceIds.Id.sacle);
        authorText = (TextView) headerView.findViewById(ResourceIds.Id.fbr);
        updateTimeText = (TextView) headerView.findViewById(ResourceIds.Id.pubTime);
        treatmentGroup = (ChangeLineGroup) headerView.findViewById(ResourceIds.Id.chageLine);
        fieldPositionText = (TextView) headerView.findViewById(ResourceIds.Id.znText);
        companyLogo = (ImageView) headerView.findViewById(ResourceIds.Id.companyLogo);
        companyNameText = (TextView) headerView.findViewById(ResourceIds.Id.comp);
        companyCountText = (TextView) headerView.findViewById(ResourceIds.Id.compCount);
        jobTypeText = (TextView) headerView.findViewById(ResourceIds.Id.job_type_text);
        authorAvatar = (ImageView) headerView.findViewById(ResourceIds.Id.authImg);
        authorNameText = (TextView) headerView.findViewById(ResourceIds.Id.authName);
        publishTimeText = (TextView) headerView.findViewById(ResourceIds.Id.pubTi);
        authorIntroText = (TextView) headerView.findViewById(ResourceIds.Id.authIntro);
        seekMoreText = (TextView) headerView.findViewById(ResourceIds.Id.seekMore);

        seekMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // companyId is 0 until a detail has loaded, so a tap before that sends 0 as
                // company_id.
                Postcard postcard = ARouter.getInstance().build("/position/company-info").withInt("company_id", companyId);
                if (shareSiteIdValue != 0) {
                    postcard.withInt("share_site_id", shareSiteIdValue);
                }
                if (careerTalkIdValue != 0) {
                    postcard.withInt("career_talk_id", careerTalkIdValue);
                }
                postcard.navigation();
            }
        });
    }

    public final void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(ResourceIds.Layout2.job_detill_empty, null);
    }

    public final void initLoadMoreView() {
        loadMoreView = LayoutInflater.from(this).inflate(ResourceIds.Layout2.job_detill_loadmore, null);
    }

    public void onRefresh() {

    }

    /**
     * Relies on initView having bound applyLayout, applyText, listView and the bar views. It first
     * draws the apply button from the isApplied value read from the Intent, then builds the
     * header, the footers, the pull header and the adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (isApplied) {
            applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_pre);
            applyText.setText("已申请");
        } else {
            applyLayout.setBackgroundResource(ResourceIds.Drawable2.imme_career_nor);
            applyText.setText("立即申请");
        }
        initHeaderView();
        initEmptyView();
        initLoadMoreView();
        if (emptyView != null) {
            listView.setFooterView(loadMoreView);
        }
        listView.setHeader(new PtrAnimListHeader(this));
        listView.setPtrEnabled(true);
        listView.setOnPullRefreshListener(this);

        // The adapter is attached before the header is added, and the layout manager is set on the
        // inner content view of the refresh view.
        commentsAdapter = new JobCommentsAdapter(this);
        listView.getRefreshView().setAdapter(commentsAdapter);
        if (headerView != null) {
            commentsAdapter.addHeaderView(headerView);
        }
        listView.getRefreshView().getContentView().setLayoutManager(new LinearLayoutManager(this));
        listView.showContent();

        // All five bar views share onClick, which tells them apart by view id.
        commentText.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        collectText.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
    }

    /**
     * Reacts to any request code that returns RESULT_OK, including the login screen started with
     * request code 0 from onClick. It reloads both the detail and the comments and posts -1 so
     * other screens reload too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadJobDetail();
            loadCommentPage(1);
            EventBus.getDefault().post(new JobApplyStatusEvent(-1));
        }
    }

    /**
     * While isActive is false, every click is logged and dropped. The comment, collect and apply
     * branches each send a logged-out user to "/user/login" for a result instead of acting.
     */
    @Override
    public void onClick(View v) {
        if (!isActive) {
            LogUtils.d("该职位已关闭！");
            return;
        }

        if (v.getId() == AppResources.IdRes.common_right_text) {
            if (jobDetail == null) {
                return;
            }
            // shareBean is built only in loadJobDetail's onSuccess, so the null check on jobDetail
            // above keeps the dialog from opening without share data; the share callbacks do
            // nothing here.
            ShareDialog.show(this, shareBean, ShareConstants.ShareScene.JOB_DETILLE, new ShareConstants.ShareCallback() {
                @Override
                public void onShareState(int position) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onRefresh() {
                }

                @Override
                public void onReport() {
                }

                @Override
                public void onCollect(boolean sucssess) {
                }

                @Override
                public void onShareStart(SocialShare.ShareType ShareType) {
                }

                @Override
                public void onShareEnd(SocialShare.ShareType ShareType) {
                }
            });
        } else if (v.getId() == ResourceIds.Id.commenText || v.getId() == ResourceIds.Id.commeImg) {
            if (UserInfoCache.getUser() == null) {
                ARouter.getInstance().build("/user/login").navigation(this, 0);
                return;
            }
            new CommentDialog(this).show();
        } else if (v.getId() == ResourceIds.Id.colImg || v.getId() == ResourceIds.Id.colText) {
            if (UserInfoCache.getUser() == null) {
                ARouter.getInstance().build("/user/login").navigation(this, 0);
                return;
            }
            // The icon and text flip before the request is sent, and cancelCollection restores
            // them if it fails.
            if (isCollected) {
                collectImage.setImageResource(ResourceIds.Drawable2.career_col_nor);
                collectText.setText("  收藏");
                isCollected = false;
            } else {
                collectImage.setImageResource(ResourceIds.Drawable2.career_col_pre);
                collectText.setText("已收藏");
                isCollected = true;
            }
            // Called for both directions; on failure it flips isCollected back, and on success it
            // posts CancelCollectionEvent.
            cancelCollection();
        } else if (v.getId() == ResourceIds.Id.ljsqRel) {
            if (UserInfoCache.getUser() == null) {
                ARouter.getInstance().build("/user/login").navigation(this, 0);
                return;
            }

            // When the user has already applied, the click does nothing and sends no request.
            if (!isApplied) {
                applyForJob();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed screen stops receiving
        // apply-status and comment events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and passes the event's content straight to sendComment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(CommentJobEvent event) {
        sendComment(event.getContent());
    }

    /**
     * Sets the layout, turns the title's right text into the share button routed to onClick, binds
     * the bar views and the list, registers with EventBus and reads the Intent extras.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout2.activity_job_detill);
        titleView.mRightText.setVisibility(View.VISIBLE);
        titleView.setTitle("职位详情");
        titleView.mRightText.setText("分享");
        titleView.mRightText.setOnClickListener(this);
        loadService.showSuccess();

        commentText = (TextView) findViewById(ResourceIds.Id.commenText);
        commentImage = (ImageView) findViewById(ResourceIds.Id.commeImg);
        collectText = (TextView) findViewById(ResourceIds.Id.colText);
        collectImage = (ImageView) findViewById(ResourceIds.Id.colImg);
        applyLayout = (RelativeLayout) findViewById(ResourceIds.Id.ljsqRel);
        applyText = (TextView) findViewById(ResourceIds.Id.ljText);
        countText = (TextView) findViewById(ResourceIds.Id.countText);
        listView = (PtrLoadMoreRecyclerView) findViewById(ResourceIds.Id.lm_rv_content);

        // Registration happens here, before any request starts, so events posted while the first
        // loads run still reach this screen.
        EventBus.getDefault().register(this);

        bannerSenser = (JwBannerSenser) getIntent().getSerializableExtra("data_jw_bannar_senser");
        // Defaults to 0 when the extra is absent, and 0 is then sent as the job id.
        positionId = getIntent().getIntExtra("data", 0);
        // The "data_extra" flag, defaulting to false, sets the initial apply button in initData
        // until a detail's is_push replaces it.
        isApplied = getIntent().getBooleanExtra("data_extra", false) ? true : false;

        // Both ids default to 0, which the request and navigation code treat as absent.
        this.shareSiteIdValue = getIntent().getIntExtra("share_site_id", 0);
        this.careerTalkIdValue = getIntent().getIntExtra("career_talk_id", 0);

    }

}
