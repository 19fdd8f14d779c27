/*
 * Stand-in for Linkage-RecyclerView's BaseViewHolder (com.kunminx.linkage, not served by Maven
 * Central): a row holder that finds the row's views by id.
 */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
