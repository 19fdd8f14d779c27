/*
 * Stand-in for Linkage-RecyclerView's LinkageSecondaryViewHolder (com.kunminx.linkage, not served by Maven
 * Central): holder of a item row of the secondary list.
 */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryViewHolder extends BaseViewHolder {

    public LinkageSecondaryViewHolder(View itemView) {
        super(itemView);
    }
}
