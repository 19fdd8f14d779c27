/*
 * Reserves space above each row that starts a group, draws a header there and pins the topmost
 * visible group's header to the top of the list. getItemOffsets and onDrawOver both use
 * startsGroup and headerView. headerView rebinds one cached holder on every call, so each header
 * is drawn before the next call. A header id of -1 means the row has no header.
 */
package com.ellavik.jwcommon.view.ptr.recyclerview.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.StickyHeaderInterface;

/**
 * Draws a group header above the first row of each group and keeps the current group's header at
 * the top of a vertical list while its rows scroll under it.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    public final StickyHeaderInterface adapter;
    public RecyclerView.ViewHolder headerHolder;

    public StickyRecyclerHeadersDecoration(StickyHeaderInterface adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public View headerView(RecyclerView parent, int position) {
        if (headerHolder == null) {
            headerHolder = adapter.onCreateHeaderViewHolder(parent);
        }
        adapter.onBindHeaderViewHolder(headerHolder, position);
        View view = headerHolder.itemView;
        // Width is the list's inner width. A positive layout height is used exactly, while
        // MATCH_PARENT and WRAP_CONTENT, both negative, let the header measure itself.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            height = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        }
        view.measure(width, height);
        // The header is never attached to the list, so without this layout getHeight would stay 0.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    public boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        // With header ids 5, 5, 7, positions 0 and 2 start groups and position 1 does not.
        return id != -1 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = headerView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int pinnedBottom = Integer.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) == -1) {
                continue;
            }
            // pinnedBottom stays MIN_VALUE until the first header is drawn, so only the topmost
            // row with a header is pinned. Later rows draw a header only if they start a group.
            boolean first = pinnedBottom == Integer.MIN_VALUE;
            if (!first && !startsGroup(position)) {
                continue;
            }
            View header = headerView(parent, position);
            int top = child.getTop() - header.getHeight();
            if (first) {
                top = Math.max(0, top);
                // The next group's header pushes the pinned one up.
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPos = parent.getChildAdapterPosition(next);
                    if (nextPos != RecyclerView.NO_POSITION && startsGroup(nextPos)) {
                        // The next header sits one header height above its row, so the pinned one
                        // must end above that. With height 40 and the next row's top at 70, top
                        // becomes -10 and the two headers meet at 30.
                        top = Math.min(top, next.getTop() - 2 * header.getHeight());
                        break;
                    }
                }
            }
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
            pinnedBottom = top + header.getHeight();
        }
    }
}
