/*
 * Stand-in for Linkage-RecyclerView's secondary-list configuration (com.kunminx.linkage, not served
 * by Maven Central), with the member names its callers use: the row layouts (linear, grid, header,
 * footer), the grid's span count and how each kind of row is bound.
 */
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {
    void attachContext(Context context);

    int getItemLayoutId();

    int getGridLayoutId();

    int getHeaderLayoutId();

    int getHeaderViewId();

    /** Layout of the row after the last group; 0 for none. */
    int getFooterLayoutId();

    default int getSpanSize() {
        return 3;
    }

    void bindHeader(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void bindItem(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    default void bindFooter(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item) {
    }
}
