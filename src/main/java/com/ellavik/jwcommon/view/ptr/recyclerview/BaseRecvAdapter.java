/*
 * Base adapter that caps the recycled-view pool at maxRecycledViews for each view type and routes
 * item clicks and long clicks to optional listeners. The cap is applied lazily, the first time a
 * holder of a given type reaches the window. boundViewTypes remembers which types are already
 * capped for the current RecyclerView. Attaching to another RecyclerView clears that record, so
 * the new pool gets its caps too.
 */
package com.ellavik.jwcommon.view.ptr.recyclerview;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView.Adapter的封装类
 */
public abstract class BaseRecvAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Read only when a type is first capped, so a later change reaches only types not yet seen.
     */
    public int maxRecycledViews = 12;//缓存item的个数
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public RecyclerView recyclerView;
    public Map<Integer, String> boundViewTypes = new HashMap<>();//已设置缓存数的item类型

    /**
     * 在 RecyclerView 被绑定时触发
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        // The most recently attached RecyclerView is kept, and pool limits are applied to it again.
        if (recyclerView != view) {//每次绑定新的 RecyclerView 时更新引用
            recyclerView = view;
            boundViewTypes.clear();
        }
    }

    /**
     * 当 View 被挂载的时候触发 onViewAttachedToWindow ，为该类型设置 RecyclerView.RecycledViewPool 的最大缓存数
     */
    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        // A type counts as capped when its entry is non-empty; for example, type 3 stores "3".
        // recyclerView must already have been set by onAttachedToRecyclerView.
        if (TextUtils.isEmpty(boundViewTypes.get(holder.getItemViewType()))) {
            recyclerView.getRecycledViewPool().setMaxRecycledViews(holder.getItemViewType(), maxRecycledViews);
            boundViewTypes.put(holder.getItemViewType(), holder.getItemViewType() + "");
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemlongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;

    }

    public void dispatchItemClick(int position, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, view);
        }
    }

    public boolean dispatchItemLongClick(int position, View view) {
        // With no listener set, the long click returns false, meaning it was not consumed.
        return onItemLongClickListener != null ? onItemLongClickListener.onItemLongClick(position, view) : false;
    }


    public interface OnItemLongClickListener {// 定义RecyclerView的长按监听接口
        boolean onItemLongClick(int position, View view);
    }


    public interface OnItemClickListener {// 定义RecyclerView的点击监听接口
        void onItemClick(int position, View view);
    }


}
