/*
 * Stand-in for Linkage-RecyclerView's LinkageSecondaryHeaderViewHolder (com.kunminx.linkage, not served by Maven
 * Central): holder of a header row of the secondary list.
 */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
