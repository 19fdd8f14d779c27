/*
 * Stand-in for Linkage-RecyclerView's LinkagePrimaryViewHolder (com.kunminx.linkage, not served by
 * Maven Central): holder of a group row of the primary list, with its title and root views.
 */
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class LinkagePrimaryViewHolder extends BaseViewHolder {
    public View mGroupTitle;
    public View mLayout;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mGroupTitle = itemView.findViewById(config.getTitleViewId());
        mLayout = itemView.findViewById(config.getGroupContainerId());
    }
}
