/*
 * Adapter for a header/footer recycler list of saved job postings, backed by one list that setData
 * replaces and addItems prepends or appends to, each followed by a full refresh. Each row holder
 * fills in the logo, first job type badge, update date, title, income, company name and a
 * horizontal row of up to three tags. Tapping a row opens the position details route when the job
 * is active, and otherwise shows a toast. Tapping the row's ljsq button passes the job id to the
 * removal listener, then removes the row from the adapter's own list.
 */
package com.quasaro.user.my.adapter;

import android.content.Context;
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

import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.adapter.SearchItemAdapter;
import com.ellavik.jwcommon.bean.job.JobListBean;
import com.ellavik.jwcommon.bean.job.JobTreatment;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.ellavik.jwcommon.weight.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.DrawableUtils;
import unnamed.ImageOptions;
import unnamed.LogUtils;
import unnamed.ResourceIds2;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectionCareerAdapter extends RecvHeaderFooterAdapter {
    public Context context;

    /**
     * The adapter owns this list, and getData hands out the same object, so outside changes to it
     * show only after a notify call.
     */
    public List<JobListBean.JobItemBean> data;

    /**
     * May be null, in which case an apply tap removes the row without telling anyone.
     */
    public CollectionRemoveListener removeListener;

    public CollectionCareerAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * A null batch adds nothing but still refreshes. With isBefore the batch keeps its order at
     * the front: data [A, B] plus [C, D] gives [C, D, A, B].
     */
    public void addItems(List<JobListBean.JobItemBean> itemBeans, boolean isBefore) {
        if (itemBeans != null) {
            if (isBefore) {
                data.addAll(0, itemBeans);
            } else {
                data.addAll(itemBeans);
            }
        }
        notifyDataSetChanged();
    }

    public void setRemoveListener(CollectionRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Returns the live backing list, which the row click handler reads by position.
     */
    public List<JobListBean.JobItemBean> getData() {
        return data;
    }

    @Override
    public RecvHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ResourceIds2.LayoutRes.item_career_collection, parent, false);
        // Replaces the inflated params so each row spans the full width and wraps its content
        // height.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CollectionCareerHolder(view, viewType);
    }

    @Override
    public int getContentItemCount() {
        return data.size();
    }

    /**
     * Refills the existing list instead of swapping it, so references obtained from getData stay
     * current; null leaves it empty.
     */
    public void setData(List<JobListBean.JobItemBean> itemBeans) {
        data.clear();
        if (itemBeans != null) {
            data.addAll(itemBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Called with the job id when a row's ljsq button is tapped, before that row is dropped
     * locally.
     */
    public interface CollectionRemoveListener {
        void onCollectionRemoved(int id);
    }

    public class CollectionCareerHolder extends RecvHolder {
        public ImageView logoImage;
        public TextView titleText;
        public TextView incomeText;
        public TextView companyNameText;
        public TextView applyButton;
        public TextView updateTimeText;
        public TextView jobTypeText;
        public RecyclerView tagsRecycler;

        public CollectionCareerHolder(View itemView, int viewType) {
            super(itemView, viewType);
            applyButton = itemView.findViewById(ResourceIds2.IdRes.ljsq);
            tagsRecycler = itemView.findViewById(ResourceIds2.IdRes.areaRec);
            titleText = itemView.findViewById(ResourceIds2.IdRes.title);
            incomeText = itemView.findViewById(ResourceIds2.IdRes.dateText);
            companyNameText = itemView.findViewById(ResourceIds2.IdRes.content);
            updateTimeText = itemView.findViewById(ResourceIds2.IdRes.ttText);
            logoImage = itemView.findViewById(ResourceIds2.IdRes.logo);
            jobTypeText = itemView.findViewById(ResourceIds2.IdRes.job_type_text);
            // Layout manager and spacing are set once per holder, since adding the decoration on
            // every bind would stack the spacing each time a holder is reused.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            tagsRecycler.setLayoutManager(layoutManager);
            tagsRecycler.addItemDecoration(new SpaceItemDecoration(0, 0, 8, 0));
        }

        @Override
        public void bindData(RecvHolder holder, int position) {
            JobListBean.JobItemBean job = data.get(position);
            ImageLoader.load(job.getCompany_logo()).options(ImageOptions.defaultOptions()).into(logoImage);
            // getTypes must not be null. Only the first type is shown, and its color strings must
            // parse with Color.parseColor (for example "#FF5500"), which otherwise throws
            // IllegalArgumentException.
            if (job.getTypes().isEmpty()) {
                jobTypeText.setVisibility(View.GONE);
            } else {
                jobTypeText.setVisibility(View.VISIBLE);
                jobTypeText.setText(job.getTypes().get(0).getName());
                jobTypeText.setTextColor(Color.parseColor(job.getTypes().get(0).getColor()));
                // Badge background is a rectangle in the type's background color with 2dp corner
                // radius.
                jobTypeText.setBackground(DrawableUtils.roundRectBackground(Color.parseColor(job.getTypes().get(0).getBackground_color()), DensityUtil.dp2px(2.0F)));
            }
            updateTimeText.setText(DateUtils.formatDate(job.getUpdate_time(), "yyyy-MM-dd"));
            titleText.setText(job.getPosition_name());
            incomeText.setText(job.getIncome());
            companyNameText.setText(job.getCompany_name());
            // A fresh tag adapter on each bind keeps a reused holder from showing the previous
            // job's tags.
            SearchItemAdapter itemAdapter = new SearchItemAdapter(context);
            tagsRecycler.setAdapter(itemAdapter);
            // Tags go in the order city, education, years, and TextUtils.isEmpty skips null or
            // empty names: a job with city and years but no education gets two tags.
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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the job through the position given at bind. An active job opens
                    // "/position/details" with its is_push flag as "data_extra" and its id as
                    // "data". Otherwise a toast says the position has stopped hiring.
                    if (getData().get(position).isIs_active()) {
                        ARouter.getInstance().build("/position/details").withBoolean("data_extra", getData().get(position).isIs_push())
                                .withInt("data", getData().get(position).getId())
                                .navigation();
                    } else {
                        LogUtils.showToast("该职位已暂停招聘,去看看别的职位吧!");
                    }
                }
            });
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the row is dropped locally. The row is
                    // found by its job, as the position captured at bind is stale until the list
                    // rebinds.
                    int index = data.indexOf(job);
                    // indexOf returns -1 when the job is no longer in the list, for example after
                    // a repeated tap, so nothing is sent or removed twice.
                    if (index < 0) {
                        return;
                    }
                    if (removeListener != null) {
                        removeListener.onCollectionRemoved(job.getId());
                    }
                    data.remove(index);
                    // A full refresh makes the remaining rows rebind, so their click handlers pick
                    // up their new positions.
                    notifyDataSetChanged();
                }
            });


        }
    }
}
