/*
 * Shows job options as chips that each toggle on and off on their own, with the choice held in
 * each item's isIscus flag. setData fills the adapter with clones of the given items. A tap flips
 * a clone's flag and restyles that row at once. getData hands back the internal list so the caller
 * can read which items are selected.
 */
package com.quasaro.position.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.bean.job.JobEdument;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class ChoseAdapter extends RecyclerView.Adapter<ChoseAdapter.ChoseHolder> {
    public List<JobEdument> items = new ArrayList<>();

    @NonNull
    @Override
    public ChoseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoseHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.item_chose_job, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoseHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.contentText.setText(items.get(position).getName());
        // Styling at bind time gives selected rows the blue background with white text, and other
        // rows the plain background with the edit color.
        if (items.get(position).isIscus()) {
            holder.itemView.setBackgroundResource(ResourceIds.drawable.job_chose_back_blue);
            holder.contentText.setTextColor(holder.itemView.getResources().getColor(unnamed.AppResources.ColorRes.white_color));
        } else {
            holder.itemView.setBackgroundResource(ResourceIds.drawable.job_chose_back);
            holder.contentText.setTextColor(holder.itemView.getResources().getColor(unnamed.AppResources.ColorRes.dia_customer_edit_color));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the stored item, so the choice survives rebinding and shows up
                // in getData.
                if (items.get(position).isIscus()) {
                    items.get(position).setIscus(false);
                } else {
                    items.get(position).setIscus(true);
                }

                // Restyles this row directly instead of notifying, repeating the bind-time rule,
                // so no other row is redrawn.
                if (items.get(position).isIscus()) {
                    holder.itemView.setBackgroundResource(ResourceIds.drawable.job_chose_back_blue);
                    holder.contentText.setTextColor(holder.itemView.getResources().getColor(unnamed.AppResources.ColorRes.white_color));
                } else {
                    holder.itemView.setBackgroundResource(ResourceIds.drawable.job_chose_back);
                    holder.contentText.setTextColor(holder.itemView.getResources().getColor(unnamed.AppResources.ColorRes.dia_customer_edit_color));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChoseHolder extends RecyclerView.ViewHolder {

        public TextView contentText;

        public ChoseHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(ResourceIds.id.textContent);
        }
    }


    /**
     * Returns the live list, not a copy; changes made through it show on screen only after a
     * rebind.
     */
    public List<JobEdument> getData() {
        return items;
    }

    public void setData(List<JobEdument> data) {
        items.clear();
        for (JobEdument edument : data
        ) {
            // Clones keep taps from changing the caller's items, so the source list can be passed
            // in again to reset the choices; data must not be null.
            items.add(edument.clone());
        }
        notifyDataSetChanged();
    }
}
