/*
 * Stand-in for Linkage-RecyclerView's primary-list configuration (com.kunminx.linkage, not served
 * by Maven Central), with the member names its callers use: the group row's layout and views, how
 * a group title is drawn, and what a tap on a group does besides selecting it.
 */
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

public interface ILinkagePrimaryAdapterConfig {
    void attachContext(Context context);

    int getLayoutId();

    int getGroupContainerId();

    int getTitleViewId();

    void bindTitle(LinkagePrimaryViewHolder holder, boolean isActive, String title);

    default void bindPrimaryItem(LinkagePrimaryViewHolder holder, View primaryItem, String title) {
    }
}
