/*
 * Stand-in for Linkage-RecyclerView's LinkageSecondaryFooterViewHolder (com.kunminx.linkage, not served by Maven
 * Central): holder of a footer row of the secondary list.
 */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryFooterViewHolder extends BaseViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
