/*
 * Feeds a RecyclerView one text row per ChooseItem, inflating ui_snap_item and finding its
 * snap_content text view once per holder. onBindViewHolder hands the row's look to bindItem, which
 * subclasses override, and then wires the row tap. A tap is reported as the holder's current
 * adapter position, not as the item.
 */
package com.ellavik.jwcommon.view.ptr.recyclerview.select.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ChooseItem;

/**
 * Rows of a chooser list (layout ui_snap_item), one text a row. Subclasses style a row in
 * bindItem; a tap on a row goes to the item click listener with its position.
 */
public class SnapRecvAdapter extends RecyclerView.Adapter<SnapRecvAdapter.Holder> {

    public List<ChooseItem> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public SnapRecvAdapter setItems(List<ChooseItem> items) {
        // A null list becomes an empty one, so getItemCount never reads null. A non-null list is
        // kept by reference, so the caller's later edits to it reach the rows only after another
        // notify.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.ui_snap_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bindItem(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time, so a row moved since binding reports where it
                // is now. It can be RecyclerView.NO_POSITION, which goes to the listener as is.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public void bindItem(Holder holder, int position) {
        holder.textView.setText(items.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(AppResources.IdRes.snap_content);
        }
    }
}
