/*
 * RecyclerView adapter that shows JobTreatment names as tags in the typeText view of the
 * search_item_area layout. SearchJobAdapter builds one per job row for the city, education and
 * years tags.
 */
package com.ellavik.jwcommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellavik.jwcommon.bean.job.JobTreatment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.TextHolder> {
    public List<JobTreatment> items = new ArrayList<>();
    public Context context;
    public SearchItemAdapter(Context context){
        this.context = context;
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public TextHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(AppResources.IdRes.typeText);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder,int position) {
        // Shows the name in full, without the 7-character cut that CommentItemAdapter applies.
        holder.label.setText(items.get(position).getName());
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while still using the parent's
        // layout params.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_item_area, parent, false);
        return new TextHolder(view);
    }

    public void refresh(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies into the adapter's own list, treats null as empty and redraws every row.
     */
    public void setData(List<JobTreatment> data) {
        items.clear();
        if(data != null){
            items.addAll(data);
        }
        notifyDataSetChanged();
    }
}
