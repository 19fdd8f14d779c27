/*
 * Shows sort-order choices as a single-select list in which the chosen row is drawn in bold. A tap
 * clears every item's isIscus flag and flags the tapped one. It then records the row's index in
 * selectedPosition and reports its order value and name to the listener before rebinding
 * everything.
 */
package com.quasaro.position.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.bean.job.JobOderDefault;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class DefaultOrderAdapter extends RecyclerView.Adapter<DefaultOrderAdapter.OrderHolder> {

    public List<JobOderDefault> orders;

    public OnOrderClickListener itemClickListener;

    /**
     * Holds the index into orders of the last tapped row; setData leaves it unchanged, so it can
     * point past the end of a shorter new list.
     */
    public int selectedPosition = 0;

    public int getSelectedOrder() {
        // Needs orders to hold at least selectedPosition + 1 items, otherwise the list lookup
        // throws.
        return orders.get(selectedPosition).getOrder();
    }

    public DefaultOrderAdapter() {
        orders = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.contentText.setText(orders.get(position).getName());
        // Boldness comes from the item flag, not from selectedPosition.
        if (orders.get(position).isIscus()) {
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 of 4 leaves only orders[2] flagged and sets
                // selectedPosition to 2, and the full notify makes row 2 the only bold one.
                for (JobOderDefault jod : orders
                ) {
                    jod.setIscus(false);
                }
                orders.get(position).setIscus(true);
                selectedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onOrderClick(orders.get(position).getOrder(), orders.get(position).getName());
                }
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.item_order_default, parent, false));
    }

    public void resetSelection() {
        // Moves only the index back to 0; bold rows follow the items' isIscus flags, which stay as
        // they were.
        this.selectedPosition = 0;
        notifyDataSetChanged();
    }

    public class OrderHolder extends RecyclerView.ViewHolder {

        public TextView contentText;

        public OrderHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(ResourceIds.id.textContent);
        }
    }

    public void setData(List<JobOderDefault> data) {
        this.orders.clear();
        if (data != null) {
            this.orders.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnOrderClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnOrderClickListener {
        void onOrderClick(int orderValue, String orderName);
    }
}
