/*
 * Shows a job's comments as rows with avatar, nickname, text and formatted publish time, inside a
 * recycler list that can carry headers and footers. Comments live in one list that addComments
 * appends to and setData replaces. getComment gives callers a bounded lookup, and each holder
 * reads the list by position when it is bound.
 */
package com.quasaro.position.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrarel.jwnet.img.ImageLoader;
import com.ellavik.jwcommon.bean.job.JobComentDetill;
import com.ellavik.jwcommon.view.ptr.recyclerview.RecvHolder;
import com.ellavik.jwcommon.view.ptr.recyclerview.headerfooter.adapter.RecvHeaderFooterAdapter;
import com.ellavik.jwcommon.weight.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageOptions;
import unnamed.ResourceIds;
import unnamed.TimeFormatter;

public class JobCommentsAdapter extends RecvHeaderFooterAdapter {

    /**
     * Kept for inflating rows in onCreateDataViewHolder instead of the parent's context.
     */
    public Context context;
    public List<JobComentDetill> comments;

    public JobCommentsAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
    }

    public void addComments(List<JobComentDetill> comments) {
        // A null list adds nothing, but the notify still runs, so rows are redrawn anyway.
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * When getDataCount() is 0 a new empty bean is returned; positions at or beyond getDataCount() are clamped to index
     * getDataCount() - 1.
     */
    public JobComentDetill getComment(int position) {
        if (getDataCount() == 0) {
            return new JobComentDetill();
        } else if (position >= getDataCount()) {
            // For example, with 3 comments a request for position 5 returns comments[2].
            return comments.get(getDataCount() - 1);
        } else {
            return comments.get(position);
        }
    }

    // Clears and re-adds the same items so every row gets rebound
    public void refreshComments() {
        // The copy is needed because clear() would otherwise empty the only source the items are
        // re-added from.
        List<JobComentDetill> tempList = new ArrayList<>();
        tempList.addAll(comments);
        this.comments.clear();
        notifyDataSetChanged();

        this.comments.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public RecvHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(ResourceIds.layout.job_comment_item, parent, false), viewType);
    }


    @Override
    public int getDataCount() {
        return comments.size();
    }

    public class Holder extends RecvHolder {

        public CircleImageView avatarView;
        public TextView nameView, contentView, timeView;

        public Holder(View itemView, int viewType) {
            super(itemView, viewType);
            avatarView = (CircleImageView) itemView.findViewById(ResourceIds.id.civ_avatar);
            nameView = (TextView) itemView.findViewById(ResourceIds.id.tv_name);
            contentView = (TextView) itemView.findViewById(ResourceIds.id.tv_content);
            timeView = (TextView) itemView.findViewById(ResourceIds.id.tv_time);
        }

        @Override
        public void bindData(RecvHolder holder, int position) {
            // Every comment must carry a non-null comment_user, since both the avatar and the
            // nickname are read from it.
            ImageLoader
                    .load(comments.get(position).getComment_user().getAvatar())
                    .options(ImageOptions.avatarOptions())
                    .into(avatarView);
            nameView.setText(comments.get(position).getComment_user().getNick_name());
            contentView.setText(comments.get(position).getContent());
            timeView.setText(TimeFormatter.formatTime(comments.get(position).getPublish_time()));
        }
    }

    public void setData(List<JobComentDetill> data) {
        // A null here keeps the old comments instead of clearing them, while a non-null empty list
        // clears every row; the notify runs in both cases.
        if (data != null) {
            comments.clear();
            comments.addAll(data);
        }
        notifyDataSetChanged();
    }
}
