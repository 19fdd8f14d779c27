/*
 * Stand-in for Linkage-RecyclerView's LinkageRecyclerView (com.kunminx.linkage, not served by
 * Maven Central): a primary list of group names beside a secondary list of the groups' headers and
 * items. Tapping a group selects it and scrolls the secondary list to its header; scrolling the
 * secondary list by hand selects the group shown at its top.
 */
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

public class LinkageRecyclerView extends LinearLayout {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_GRID_ITEM = 3;

    private final RecyclerView primaryList;
    private final RecyclerView secondaryList;
    private final List<String> groupNames = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private List<? extends BaseGroupedItem<?>> items = new ArrayList<>();
    private ILinkageSecondaryAdapterConfig<?> secondaryConfig;
    private boolean gridMode;
    private boolean scrolledByTap;
    private int selectedGroup;

    public LinkageRecyclerView(Context context) {
        this(context, null);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primaryList = new RecyclerView(context);
        primaryList.setLayoutManager(new LinearLayoutManager(context));
        // No sticky header floats over this list, unlike the library's view, which pins the
        // current group's header at the top of the secondary list.
        secondaryList = new RecyclerView(context);
        secondaryList.setLayoutManager(new LinearLayoutManager(context));
        addView(primaryList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
        addView(secondaryList, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolledByTap = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!scrolledByTap && first != RecyclerView.NO_POSITION) {
                    setSelectedGroup(groupOf(first));
                }
            }
        });
    }

    /** Share of the width that the primary list takes. */
    public void setPercent(float percent) {
        ((LayoutParams) primaryList.getLayoutParams()).weight = percent;
        ((LayoutParams) secondaryList.getLayoutParams()).weight = 1 - percent;
        requestLayout();
    }

    public void setRvPrimaryBackground(int color) {
        primaryList.setBackgroundColor(color);
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<? extends BaseGroupedItem<T>> items,
            ILinkagePrimaryAdapterConfig primaryConfig, ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.items = items;
        this.secondaryConfig = secondaryConfig;
        groupNames.clear();
        headerPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groupNames.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        selectedGroup = 0;
        primaryConfig.attachContext(getContext());
        secondaryConfig.attachContext(getContext());
        primaryList.setAdapter(new PrimaryAdapter(primaryConfig));
        secondaryList.setAdapter(new SecondaryAdapter<>(secondaryConfig));
        applyLayoutManager();
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        applyLayoutManager();
    }

    /** Selects the group at index and scrolls the secondary list to its header. */
    public void selectGroup(int index) {
        setSelectedGroup(index);
        scrolledByTap = true;
        ((LinearLayoutManager) secondaryList.getLayoutManager()).scrollToPositionWithOffset(headerPositions.get(index), 0);
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    private void setSelectedGroup(int index) {
        if (index != selectedGroup && primaryList.getAdapter() != null) {
            selectedGroup = index;
            primaryList.getAdapter().notifyDataSetChanged();
        }
    }

    private int groupOf(int position) {
        int group = 0;
        for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= position; i++) {
            group = i;
        }
        return group;
    }

    private boolean hasFooter() {
        return secondaryConfig != null && secondaryConfig.getFooterLayoutId() != 0;
    }

    private void applyLayoutManager() {
        if (!gridMode || secondaryConfig == null) {
            secondaryList.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            int spanCount = secondaryConfig.getSpanSize();
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position >= items.size() || items.get(position).isHeader ? spanCount : 1;
                }
            });
            secondaryList.setLayoutManager(manager);
        }
        if (secondaryList.getAdapter() != null) {
            secondaryList.getAdapter().notifyDataSetChanged();
        }
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        private final ILinkagePrimaryAdapterConfig config;

        PrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
            this.config = config;
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.getLayoutId(), parent, false);
            return new LinkagePrimaryViewHolder(view, config);
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            String title = groupNames.get(position);
            config.bindTitle(holder, position == selectedGroup, title);
            View root = holder.mLayout != null ? holder.mLayout : holder.itemView;
            root.setOnClickListener(v -> {
                selectGroup(holder.getAdapterPosition());
                config.bindPrimaryItem(holder, v, title);
            });
        }

        @Override
        public int getItemCount() {
            return groupNames.size();
        }
    }

    private class SecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ILinkageSecondaryAdapterConfig<T> config;

        SecondaryAdapter(ILinkageSecondaryAdapterConfig<T> config) {
            this.config = config;
        }

        @Override
        public int getItemViewType(int position) {
            if (position >= items.size()) {
                return TYPE_FOOTER;
            }
            return items.get(position).isHeader ? TYPE_HEADER : gridMode ? TYPE_GRID_ITEM : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(config.getHeaderLayoutId(), parent, false));
            }
            if (viewType == TYPE_FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflater.inflate(config.getFooterLayoutId(), parent, false));
            }
            int layout = viewType == TYPE_GRID_ITEM ? config.getGridLayoutId() : config.getItemLayoutId();
            return new LinkageSecondaryViewHolder(inflater.inflate(layout, parent, false));
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                config.bindHeader((LinkageSecondaryHeaderViewHolder) holder, (BaseGroupedItem<T>) items.get(position));
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                config.bindFooter((LinkageSecondaryFooterViewHolder) holder, null);
            } else {
                config.bindItem((LinkageSecondaryViewHolder) holder, (BaseGroupedItem<T>) items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + (hasFooter() ? 1 : 0);
        }
    }
}
