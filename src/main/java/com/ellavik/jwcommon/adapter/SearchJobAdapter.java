/*
 * Header/footer list adapter for job search results. Each row shows a job's title, income,
 * company, logo, first type badge and a horizontal row of city, education and years tags, plus an
 * apply button. Tapping a row opens the job detail route if the job is active. The apply button
 * sends a logged-out user to login, and otherwise asks for confirmation through showApplyDialog
 * and then applyForJob. applyForJob posts the request behind the isApplying guard; on success it
 * marks the job applied, restyles the button and posts a JobApplyStatusEvent.
 */
package com.ellavik.jwcommon.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.bean.UserInfoCache;
import com.ellavik.jwcommon.bean.event.JobApplyStatusEvent;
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
import unnamed.DensityUtil;
import unnamed.DrawableUtils;
import unnamed.ImageOptions;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TipUtils;
import org.greenrobot.eventbus.EventBus;

public class SearchJobAdapter extends RecvHeaderFooterAdapter {

    /**
     * Data rows only; getDataCount reports this size.
     */
    public List<JobListBean.JobItemBean> jobs = new ArrayList<>();
    /**
     * Taken from the parent in onCreateHolder, so it is null until the first holder is created,
     * and showApplyDialog and applyForJob need it set by then.
     */
    public Context context;
    /**
     * True when no apply request is in flight; cleared at the start of applyForJob and set back in
     * onSuccess and onError.
     */
    public boolean isApplying = true;
    /**
     * When above 0, applyForJob also sends careerTalkId as job_career_talk_id.
     */
    public int  careerTalkType;
    public int careerTalkId;
    public boolean loadFailed;

    public class JobHolder extends RecvHolder {

        public TextView applyButton;
        public RecyclerView areaRecycler;
        public TextView titleView;
        public TextView dateView;
        public TextView contentView;
        public ImageView logoView;
        public TextView jobTypeView;

        public JobHolder(View itemView, int viewType) {
            super(itemView, viewType);
            applyButton = itemView.findViewById(AppResources.IdRes.ljsq);
            areaRecycler = itemView.findViewById(AppResources.IdRes.areaRec);
            titleView = itemView.findViewById(AppResources.IdRes.title);
            dateView = itemView.findViewById(AppResources.IdRes.dateText);
            contentView = itemView.findViewById(AppResources.IdRes.content);
            logoView = itemView.findViewById(AppResources.IdRes.logo);
            jobTypeView = itemView.findViewById(AppResources.IdRes.job_type_text);
            //线性布局管理器
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The layout manager and spacing are set once per holder, while a new tag adapter is
            // attached on every bind.
            areaRecycler.setLayoutManager(linearLayoutManager1);
            areaRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 8, 0));
        }

        @Override
        public void bind(RecvHolder pomHolder, int position) {
            // job is captured by the click listeners below, so each listener acts on the job from
            // the row's latest bind.
            JobListBean.JobItemBean job = jobs.get(position);
            titleView.setText(job.getPosition_name());
            dateView.setText(job.getIncome());
            contentView.setText(job.getCompany_name());
            ImageLoader.load(job.getCompany_logo()).options(ImageOptions.defaultOptions()).into(logoView);
            // Only the first type is shown; its color and background_color strings go through
            // Color.parseColor, which throws IllegalArgumentException for a string it cannot
            // parse.
            if (job.getTypes().isEmpty()) {
                jobTypeView.setVisibility(View.GONE);
            } else {
                jobTypeView.setVisibility(View.VISIBLE);
                jobTypeView.setText(job.getTypes().get(0).getName());
                jobTypeView.setTextColor(Color.parseColor(job.getTypes().get(0).getColor()));
                Drawable drawable = DrawableUtils.createRoundedDrawable(Color.parseColor(job.getTypes().get(0).getBackground_color()), DensityUtil.dp2px(2.0F));
                jobTypeView.setBackground(drawable);
            }

            // is_push marks a job already applied for, and the button style follows it.
            if (!jobs.get(position).isIs_push()) {
                applyButton.setBackgroundResource(AppResources.DrawableRes2.apply_back);
                applyButton.setText("立即申请");
                applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.color_0077FF));
            } else {
                applyButton.setBackgroundResource(AppResources.DrawableRes2.apply_back_already);
                applyButton.setText("  已申请  ");
                applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.career_already_text_color));
            }

            // A new tag adapter is built on each bind with only the non-empty fields, in the order
            // city, education, years; a job with a city and years but no education shows two tags.
            SearchItemAdapter itemAdapter = new SearchItemAdapter(context);
            List<JobTreatment> searchTags = new ArrayList<>();

            JobTreatment city = new JobTreatment();
            city.setName(jobs.get(position).getCity());
            JobTreatment edu = new JobTreatment();
            edu.setName(jobs.get(position).getEduc());
            JobTreatment year = new JobTreatment();
            year.setName(jobs.get(position).getYears());

            if (!TextUtils.isEmpty(city.getName())) {
                searchTags.add(city);
            }
            if (!TextUtils.isEmpty(edu.getName())) {
                searchTags.add(edu);
            }
            if (!TextUtils.isEmpty(year.getName())) {
                searchTags.add(year);
            }

            itemAdapter.setData(searchTags);
            areaRecycler.setAdapter(itemAdapter);

            // Listeners are set again on each bind so a recycled view acts on its current job.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only active jobs open the detail route, which receives the id as data and
                    // the applied flag as data_extra; inactive ones show a toast.
                    if (job.isIs_active()) {
                        //跳转职位详情
                        ARouter.getInstance()
                                .build("/position/details")
                                .withInt("data", job.getId())
                                .withBoolean("data_extra", job.isIs_push())
                                .navigation();
                    } else {
                        LogUtils.showToast("该职位已暂停招聘,去看看别的职位吧!");
                    }
                }
            });

            //申请按钮点击事件
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: login first, then whether the job is active, then
                    // whether it is already applied for. Only a logged-in user on an active, not
                    // yet applied job sees the confirmation; the login route is opened for a
                    // result with request code 0.
                    if (UserInfoCache.getUser() == null) {
                        ARouter.getInstance().build("/user/login").navigation((CustomerActivity) context, 0);
                    } else if (!job.isIs_active()) {
                        LogUtils.showToast("该职位已暂停招聘,去看看别的职位吧!");
                        return;
                    } else if (job.isIs_push()) {
                        return;
                    } else {
                        showApplyDialog(job, applyButton);
                    }
                }
            });
        }
    }

    /**
     * Only the confirm button acts; cancel just closes the dialog.
     */
    public final void showApplyDialog(JobListBean.JobItemBean job, TextView applyButton) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        //设置弹框提示信息
        dialog.setMessage("确认申请该职位？");
        //确定按钮
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //申请职位
                applyForJob(job, applyButton);
            }
        });
        //取消按钮
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    /**
     * @desc 申请职位
     */
    public final void applyForJob(JobListBean.JobItemBean job, TextView applyButton) {
        // Guards against double submits: a second call while a request is pending only shows a
        // toast.
        if (isApplying) {
            isApplying = false;
            RequestParams params = new RequestParams();
            params.setJobId(job.getId() + "");
            // The career talk id is added only after setCareerTalk has given a type above 0.
            if(careerTalkType > 0){
                params.put("job_career_talk_id", careerTalkId+"");
            }
            ApiClient.getService().applyJob(params.build())
                    .compose(IoScheduler.applySchedulers())
                    .subscribe(new ResponseCallback<String>(context) {
                        @Override
                        public void onData(String data) {

                        }

                        @Override
                        public void onSuccess(String message) {
                            // Resets the guard, then updates the job and the button in place
                            // instead of rebinding the row, and posts the job id on the default
                            // EventBus for any subscriber.
                            isApplying = true;
                            job.setIs_push(true);
                            applyButton.setBackgroundResource(AppResources.DrawableRes2.apply_back_already);
                            applyButton.setText("  已申请  ");
                            applyButton.setTextColor(context.getResources().getColor(AppResources.ColorRes.career_already_text_color));
                            TipUtils.showTip("申请成功,等待HR联系吧!", true);
                            //发送申请职位事件
                            EventBus.getDefault().post(new JobApplyStatusEvent(job.getId()));
                        }

                        @Override
                        public void onError(String code, String message) {
                            super.onError(code, message);
                            // One specific error code opens TipDialogActivity instead of a toast,
                            // and every other code shows the server message; isApplying is reset
                            // in both cases so the user can try again.
                            if (code.equals("100072")) {
                                Intent intent = new Intent(context, TipDialogActivity.class);
                                context.startActivity(intent);
                            } else {
                                LogUtils.showToast(message);
                            }
                            isApplying = true;
                        }
                    });
        } else {
            LogUtils.showToast("正在申请，请稍后！");
        }
    }

    @Override
    public RecvHolder onCreateHolder(ViewGroup parent, int viewType) {
        // context is refreshed from each new parent before the holder is built.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.search_job_item, parent, false);
        return new JobHolder(itemView, viewType);
    }

    @Override
    public int getDataCount() {
        return jobs.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return super.getDataItemViewType(position);
    }

    /**
     * Returns the live list, so changes through it skip notification.
     */
    public List<JobListBean.JobItemBean> getData() {
        return jobs;
    }

    public void setData(List<JobListBean.JobItemBean> data) {
        jobs.clear();
        if (data != null) {
            jobs.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch and redraws every row; null adds nothing but still notifies.
     */
    public void addJobs(List<JobListBean.JobItemBean> data) {
        if (data != null) {
            jobs.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the view changes only on the next notify.
     */
    public void clearJobs() {
        jobs.clear();
    }

    //获取object
    public JobListBean.JobItemBean getJob(int position) {
        // Positions at or past the data size return null; a negative position throws from
        // List.get.
        if (position >= getDataCount()) {
            return null;
        } else {
            return jobs.get(position);
        }
    }

    /**
     * Marks only the first job with a matching id and redraws; an unknown id changes nothing.
     */
    public void markJobApplied(int id) {
        int i;
        for (i = 0; i < jobs.size(); i++) {
            if (jobs.get(i).getId() == id) {
                jobs.get(i).setIs_push(true);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Scans from the end for the last non-null job and returns its id; an empty list or one
     * holding only nulls gives 0.
     */
    public int getLastJobId() {
        if (jobs != null && jobs.size() > 0) {
            for (int i = jobs.size() - 1; i >= 0; i--) {
                if (jobs.get(i) != null) {
                    return jobs.get(i).getId();
                }
            }
        }
        return 0;
    }

    /**
     * Set when the first page failed to load (the list was cleared): the rows are drawn again.
     */
    public void setLoadFailed(boolean failed) {
        // The flag is stored and every row is redrawn.
        loadFailed = failed;
        notifyDataSetChanged();
    }

    /**
     * type decides whether applyForJob sends jkId: it is sent only when type is above 0.
     */
    public void setCareerTalk(int type,int jkId){
        careerTalkType = type;
        careerTalkId = jkId;
    }

}
