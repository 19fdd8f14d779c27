/*
 * Draws a copy of the nearest pinned-type item, at or above the first visible row, across the top
 * of a vertical LinearLayoutManager list, and pushes it up as the next pinned row arrives. onDraw
 * rebuilds the header when its position changes, works out headerTop and clips the rows below the
 * header. onDrawOver then restores that clip and draws the header shifted by headerTop. Pinned
 * types come from an adapter implementing PinnedHeaderTypeChecker and are cached per view type
 * until the adapter changes.
 */
package com.ellavik.jwcommon.view.ptr.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮title Decoration
 * 属于ItemDecoration，始终会覆盖在Recylerview子view之上
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "PinnedHeaderItemDecoration";
    public RecyclerView.Adapter adapter;
    public View headerView;//根据position拿到的头部view
    public int headerTop;//底层列表将被挤上去的距离
    public Rect clipRect;
    public Map<Integer, Boolean> pinnedTypeCache = new HashMap<>();//头部悬浮界面类型集合
    public int pinnedPosition = -1;//粘性头部界面适配器的position （-1代表无头部界面）
    /**
     * Save count taken in onDraw, or -1 when onDrawOver has nothing to restore.
     */
    private int clipSaveCount = -1;

    public final void updateAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A new adapter clears the header and the type cache before the check, so pinned flags
        // never carry over between adapters; an adapter that does not implement
        // PinnedHeaderTypeChecker throws.
        if (this.adapter != adapter) {    /*adapter不同则清空*/
            resetPinnedHeader();
            if (adapter instanceof PinnedHeaderTypeChecker) {
                this.adapter = adapter;
            } else {
                throw new RuntimeException("pinnedHeader com.ellavik.ui.recyclerview adapter must implements PinnedHeaderTypeChecker");
            }
        }
    }

    public final boolean isVertical(RecyclerView parent) {
        // GridLayoutManager passes as well, since it extends LinearLayoutManager; any other layout
        // skips the header.
        return ((parent.getLayoutManager() instanceof LinearLayoutManager)
                && (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL));
    }

    /**
     * 检查刷新界面，第一个可视item的头部界面是否存在
     */
    public final boolean hasPinnedHeader(RecyclerView parent) {
        /*布局首个可视item的position*/
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        /*获取首个可视item及以前距离最近的头部view的index*/
        final int headerPosition = findPinnedHeaderPosition(firstVisiblePosition);
        System.out.println("fir=" + firstVisiblePosition + "  heap=" + headerPosition);
        // An empty list gives a first visible position of -1, which findPinnedHeaderPosition turns
        // into -1, so the result is false.
        return headerPosition >= 0;
    }


    /**
     * 布局头部界面
     */
    public final void layoutPinnedHeader(RecyclerView parent) {
        updateAdapter(parent);//adapter是否更新
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        /*获取首个可视item及以前距离最近的头部view的index*/
        int headerPosition = findPinnedHeaderPosition(firstVisiblePosition);
        // Rebuilt only when the pinned position changes; when no header is found, the old
        // headerView is kept and hasPinnedHeader stops it from being drawn.
        if (headerPosition >= 0 && pinnedPosition != headerPosition) {
            //需要刷新界面
            pinnedPosition = headerPosition;
            // The holder is created and bound outside the list, so the header is not one of its
            // children and has to be measured and laid out by hand.
            RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition));
            adapter.bindViewHolder(viewHolder, headerPosition);
            headerView = viewHolder.itemView;
            ViewGroup.LayoutParams lp = headerView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
            }
            //由顶层界面的高度参数取得测量模式和大小
            int heightMode = View.MeasureSpec.getMode(lp.height);
            int heightSize = View.MeasureSpec.getSize(lp.height);
            // For a fixed lp.height such as 120, getMode gives UNSPECIFIED and getSize gives 120,
            // so the header is measured at exactly 120 unless the list is shorter.
            int desHeightMode = heightMode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.EXACTLY : heightMode;

            /*
               检查顶部界面是否高度超过recyclerview ，超过则使用recyclerview的height
             */
            int recyclerviewHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
            // For example, a 900 px list with 20 px of top and bottom padding allows a header of
            // at most 860.
            int desHeight = heightSize > recyclerviewHeight ? recyclerviewHeight : heightSize;
            int desWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int desWidthSpec = View.MeasureSpec.makeMeasureSpec(desWidth, View.MeasureSpec.EXACTLY);
            int desHeightSpec = View.MeasureSpec.makeMeasureSpec(desHeight, desHeightMode);

            headerView.measure(desWidthSpec, desHeightSpec);
            // Placed at (0,0); its on-screen offset comes only from the translate in onDrawOver.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    public final void resetPinnedHeader() {
        headerView = null;
        pinnedPosition = -1;
        pinnedTypeCache.clear();
    }

    /**
     * 寻找position对应的，需要作为headerview的item
     *
     * @return item的position
     */
    public final int findPinnedHeaderPosition(int fromPosition) {
        if (fromPosition > adapter.getItemCount()) {
            return -1;
        }
        // Scans back toward 0: with pinned rows at 0 and 5, fromPosition 7 gives 5 and
        // fromPosition 4 gives 0; a negative start or no pinned row gives -1.
        for (int position = fromPosition; position >= 0; position--) {
            if (isPinnedType(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return -1;
    }

    /**
     * 当前子view是否为头部view
     */
    public final boolean isPinnedHeaderView(RecyclerView parent, View childView) {
        final int position = parent.getChildLayoutPosition(childView);
        if (position == -1) {
            return false;
        }
        return isPinnedType(adapter.getItemViewType(position));
    }

    /**
     * 当前item的viewType是否为头部悬浮类型
     */
    public final boolean isPinnedType(int itemViewType) {
        // Each view type asks the checker once, and the answer is kept until resetPinnedHeader.
        if (!pinnedTypeCache.containsKey(itemViewType)) {
            pinnedTypeCache.put(itemViewType, ((PinnedHeaderTypeChecker) adapter).isPinnedType(itemViewType));
        }
        return pinnedTypeCache.get(itemViewType);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (isVertical(parent)) {
            layoutPinnedHeader(parent);
            // headerView may be left over from an earlier position, so hasPinnedHeader checks that
            // a pinned row still exists at or above the first visible one.
            if (headerView != null && hasPinnedHeader(parent)) {
                int headerBottom = headerView.getTop() + headerView.getHeight();
                //头部view下方紧挨着的子view
                View childUnderHeader = parent.findChildViewUnder(c.getWidth() / 2, headerBottom + 1);

                /*以下为绘制底部内容的偏移动画*/
                if (isPinnedHeaderView(parent, childUnderHeader)) {
                    // A header 80 tall with the next pinned row at top 50 gives headerTop -30, so
                    // the header is drawn 30 px above the list top; any other row leaves headerTop
                    // at 0.
                    headerTop = childUnderHeader.getTop() - headerView.getHeight();
                } else {
                    headerTop = 0;
                }

                // The canvas is restored only in onDrawOver, so the rows drawn before it are kept
                // out of the strip the header covers.
                clipRect = c.getClipBounds();
                // With headerTop -30 and height 80, rows are drawn only from 50 down, where the
                // shifted header ends.
                clipRect.top = headerTop + headerView.getHeight();
                //裁剪区域
                clipSaveCount = c.save();
                c.clipRect(clipRect);
            }
        } else {
            Log.e(TAG, "check layoutmanager failure");
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Restoring the save made in onDraw this frame reopens the header strip.
        if (clipSaveCount >= 0) {
            c.restoreToCount(clipSaveCount);
            clipSaveCount = -1;
        }
        if (isVertical(parent) && headerView != null && hasPinnedHeader(parent)) {
            // Drawn after the rows so it covers them; the save and restore pair limits the
            // translate to the header.
            c.save();
            c.translate(0, headerTop);
            headerView.draw(c);
            c.restore();
        }

    }


    /**
     * 顶部悬浮界面checker
     */
    public interface PinnedHeaderTypeChecker {

        /**
         * 是否为头部悬浮界面
         */
        boolean isPinnedType(int itemViewType);
    }

}
