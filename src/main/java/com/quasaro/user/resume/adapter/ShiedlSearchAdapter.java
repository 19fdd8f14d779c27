/*
 * Shows company entries in a RecyclerView, one row per entry with its company name, and hands a
 * tapped row's entry to the listener given at construction. The entries live in items: setData
 * replaces them, appendData adds to them and clearData empties them, and each then calls
 * notifyDataSetChanged so every row is rebound.
 */
package com.quasaro.user.resume.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaro.user.bean.CompanyBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds2.LayoutIds;
import unnamed.ResourceIds2.ViewIds;

public class ShiedlSearchAdapter extends RecyclerView.Adapter<ShiedlSearchAdapter.Holder> {

    /**
     * Public and mutable, so code that changes it directly must also call notifyDataSetChanged, or
     * the drawn rows fall out of step with getItemCount.
     */
    public List<CompanyBean.ListBean> items = new ArrayList<>();
    public final OnItemClickListener listener;

    public ShiedlSearchAdapter (OnItemClickListener listener) {
        this.listener = listener;
    }

    //追加数据
    public void appendData(List<CompanyBean.ListBean> listBeans) {
        items.addAll(listBeans);
        notifyDataSetChanged();
    }

    //清除数据
    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(CompanyBean.ListBean bean);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameText.setText(items.get(position).getCompany_name());
        // The handler reads the entry at the position captured when the row was bound; that
        // matches the list only because each change made here rebinds all rows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor accepts any listener, so a null one is allowed and makes taps do
                // nothing.
                if (listener != null) {
                    listener.onItemClick(items.get(position));
                }
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.shield_search_item, parent, false);
        Holder holder = new Holder(root);
        return holder;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ConstraintLayout itemLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ViewIds.company_name);
            itemLayout = itemView.findViewById(ViewIds.item);
        }
    }

    public void setData(List<CompanyBean.ListBean> items) {
        // Clears and refills the existing list instead of keeping the caller's list, so later
        // changes to the argument list do not reach the adapter.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
