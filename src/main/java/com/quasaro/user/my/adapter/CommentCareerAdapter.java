/*
 * Adapter for a header/footer recycler list of the user's job comments, where each entry pairs
 * comment text and publish time with the job it was written on. Rows show the job's details, the
 * comment and its relative time, and an apply button styled from the job's is_push flag. Tapping
 * the button sends an applyJob request, after checks for login and for an active, not yet applied
 * job. The holder's requesting flag blocks a second request while one is pending. A successful
 * request marks the job applied, restyles the button in place and posts a JobApplyStatusEvent with
 * the job id on the default EventBus. markApplied sets the same flag from outside by job id.
 */
package com.quasaro.user.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.user.login.LoginActivity;
import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.adapter.CommentItemAdapter;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
import com.ellavik.jwcommon.bean.job.JobComentList;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.bean.job.JobTreatment;
import com.ellavik.jwcommon.ui.TipDialogActivity;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.ellavik.jwcommon.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppResources;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.DrawableUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResourceIds2;
import unnamed.ResponseCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TipUtils;

public class CommentCareerAdapter extends RecvHeaderFooterAdapter {
    public Context context;

    /**
     * Created with the adapter and never replaced; getData returns this same list.
     */
    public List<JobComentList> data = new ArrayList<>();

    public CommentCareerAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null batch only refreshes. With isBefore the batch is inserted at the front in its own
     * order.
     */
    public void addItems(List<JobComentList> commentLists, boolean isBefore) {
        if (commentLists != null) {
            if (isBefore) {
                data.addAll(0, commentLists);
            } else {
                data.addAll(commentLists);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans in list order and flags only the first entry whose job id matches, then refreshes once
     * and stops. Entries without a job are skipped, and when no id matches the list is left as is
     * with no refresh.
     */
    public void markApplied(int id) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getComment_job() != null) {
                    if (data.get(i).getComment_job().getId() == id) {
                        data.get(i).getComment_job().setIs_push(true);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    public List<JobComentList> getData() {
        return data;
    }

    @Override
    public RecvHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds2.LayoutRes.item_career_comment, parent, false);
        // Rows span the full width and wrap their content height, replacing the inflated layout
        // params.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentCareerHolder(view, viewType);
    }

    @Override
    public int getContentItemCount() {
        return data.size();
    }

    /**
     * Clears and refills the same list object; null leaves it empty.
     */
    public void setData(List<JobComentList> itemBeans) {
        data.clear();
        if (itemBeans != null) {
            data.addAll(itemBeans);
        }
        notifyDataSetChanged();
    }

    public class CommentCareerHolder extends RecvHolder {
        public ImageView logoImage;
        public TextView titleText;
        public TextView commentText;
        public TextView incomeText;
        public TextView companyNameText;
        public TextView applyButton;
        public TextView timeText;
        public TextView jobTypeText;
        public RecyclerView tagsRecycler;
        // true while no apply request is pending
        public boolean requesting = true;

        public CommentCareerHolder(View itemView, int viewType) {
            super(itemView, viewType);
            applyButton = itemView.findViewById(ResourceIds2.IdRes.ljsq);
            commentText = itemView.findViewById(ResourceIds2.IdRes.tcomment);
            timeText = itemView.findViewById(ResourceIds2.IdRes.ttText);
            tagsRecycler = itemView.findViewById(ResourceIds2.IdRes.areaRec);
            titleText = itemView.findViewById(ResourceIds2.IdRes.title);
            incomeText = itemView.findViewById(ResourceIds2.IdRes.dateText);
            companyNameText = itemView.findViewById(ResourceIds2.IdRes.content);
            logoImage = itemView.findViewById(ResourceIds2.IdRes.logo);
            jobTypeText = itemView.findViewById(ResourceIds2.IdRes.job_type_text);
            // Horizontal tag layout and spacing are set once per holder, so reuse does not add a
            // decoration on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            tagsRecycler.setLayoutManager(layoutManager);
            tagsRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 8, 0));
        }

        @Override
        public void bindData(RecvHolder holder, int position) {
            // Every bound entry needs a non-null job here, though markApplied tolerates missing
            // ones. Type color strings must parse with Color.parseColor.
            JobListBean.JobItemBean job = getData().get(position).getComment_job();
            ImageLoader.load(job.getCompany_logo()).options(ImageOptions.defaultOptions()).into(logoImage);
            if (job.getTypes().isEmpty()) {
                jobTypeText.setVisibility(View.GONE);
            } else {
                jobTypeText.setVisibility(View.VISIBLE);
                jobTypeText.setText(job.getTypes().get(0).getName());
                jobTypeText.setTextColor(Color.parseColor(job.getTypes().get(0).getColor()));
                jobTypeText.setBackground(DrawableUtils.roundRectBackground(Color.parseColor(job.getTypes().get(0).getBackground_color()), DensityUtil.dp2px(2.0F)));
            }
            // Publish time is shown relative to now through formatTimeAgo, not as a fixed date.
            timeText.setText(DateUtils.formatTimeAgo(data.get(position).getPublish_time()));
            commentText.setText(data.get(position).getContent());
            titleText.setText(job.getPosition_name());
            incomeText.setText(job.getIncome());
            companyNameText.setText(job.getCompany_name());
            // The button is restyled on every bind because holders are reused. Not applied shows
            // "立即申请" (apply now) in blue, and applied shows the space-padded "已申请" (applied) with
            // the applied background and text color.
            if (!getData().get(position).getComment_job().isIs_push()) {
                applyButton.setBackgroundResource(AppResources.DrawableRes.apply_back);
                applyButton.setText("立即申请");
                applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_0077FF));
            } else {
                applyButton.setBackgroundResource(ResourceIds2.DrawableRes.apply_back_already);
                applyButton.setText("  已申请  ");
                applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.career_already_text_color));
            }
            // New per bind, so tags from a previously bound job never carry over.
            CommentItemAdapter itemAdapter = new CommentItemAdapter(context);

            // Up to three tags in the order city, education, years, skipping null or empty names.
            List<JobTreatment> tags = new ArrayList<>();
            JobTreatment city = new JobTreatment();
            city.setName(job.getCity());
            JobTreatment educ = new JobTreatment();
            educ.setName(job.getEduc());
            JobTreatment years = new JobTreatment();
            years.setName(job.getYears());
            if (!TextUtils.isEmpty(city.getName())) {
                tags.add(city);
            }
            if (!TextUtils.isEmpty(educ.getName())) {
                tags.add(educ);
            }
            if (!TextUtils.isEmpty(years.getName())) {
                tags.add(years);
            }
            itemAdapter.setData(tags);
            tagsRecycler.setAdapter(itemAdapter);

            // Uses the job captured at bind. An active job opens "/position/details" with is_push
            // as "data_extra" and the id as "data".
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (job.isIs_active()) {
                        ARouter.getInstance().build("/position/details").withBoolean("data_extra", job.isIs_push())
                                .withInt("data", job.getId())
                                .navigation();
                    } else {
                        LogUtils.showToast("该职位已暂停招聘,去看看别的职位吧!");
                    }
                }
            });
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no cached user the tap only opens the login screen and sends no
                    // request.
                    if (UserInfoCache.getUser() == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Inactive jobs are rejected with a toast before any request.
                        if (!job.isIs_active()) {
                            LogUtils.showToast("该职位已暂停招聘,去看看别的职位吧!");
                            return;
                        }
                        // A job already marked applied ignores further taps.
                        if (!job.isIs_push()) {
                            // The flag lives on the holder, not on the job. It is cleared here
                            // before the request and set again in both onSuccess and onError.
                            if (requesting) {
                                requesting = false;
                                RequestParams requestParams = new RequestParams();
                                // The job id is sent as a string in the request map built from
                                // RequestParams.
                                requestParams.setJobId(job.getId() + "");
                                ApiClient.getInstance().applyJob(requestParams.toMap())
                                        .compose(IoScheduler.getScheduler())
                                        .subscribe(new ResponseCallback<String>(context) {
                                            @Override
                                            public void onSuccess(String data) {
                                                // The flag is reset so later taps work again.
                                                // Setting is_push on the bean makes later binds show
                                                // the applied state. The button is restyled
                                                // directly, without a notify call.
                                                requesting = true;
                                                job.setIs_push(true);
                                                applyButton.setBackgroundResource(ResourceIds2.DrawableRes.apply_back_already);
                                                applyButton.setText("  已申请  ");
                                                applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.career_already_text_color));
                                                TipUtils.showTip("申请成功,等待HR联系吧!", true);
                                                // Other listeners learn which job id was applied to
                                                // through this event.
                                                EventBus.getDefault().post(new JobApplyStatusEvent(job.getId()));
                                            }

                                            @Override
                                            public void onError(String code, String msg) {
                                                // After the base handling, error code "100072" opens
                                                // TipDialogActivity, and any other code shows the
                                                // server message as a toast. Either way the flag is
                                                // reset so the user can retry.
                                                super.onError(code, msg);
                                                if (code.equals("100072")) {
                                                    Intent intent = new Intent(context, TipDialogActivity.class);
                                                    context.startActivity(intent);
                                                } else {
                                                    LogUtils.showToast(msg);
                                                }
                                                requesting = true;
                                            }

                                            @Override
                                            public void onMessage(String message) {
                                            }

                                        });
                            } else {
                                // A tap while a request is pending only shows a "please wait"
                                // toast.
                                LogUtils.showToast("正在申请，请稍后！");
                            }
                        }
                    }
                }

            });


        }
    }
}
