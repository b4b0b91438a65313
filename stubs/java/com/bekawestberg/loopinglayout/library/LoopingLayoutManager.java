/*
 * Stand-in for com.bekawestberg.loopinglayout.library.LoopingLayoutManager (Looping Layout library),
 * which no package registry serves. A small RecyclerView.LayoutManager that lays the adapter's items
 * out in a row or column and wraps from the last item back to the first, so scrolling never ends.
 */
package com.bekawestberg.loopinglayout.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library class, this stub does not override scrollToPosition, so that call does
 * nothing here.
 */
public class LoopingLayoutManager extends RecyclerView.LayoutManager {

    private final boolean vertical;
    private final boolean reverseLayout;
    /** Adapter position of the first item shown and the offset of its leading edge (at or before the start). */
    private int anchorPosition = 0;
    private int anchorOffset = 0;

    public LoopingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return vertical
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollVertically() {
        return vertical;
    }

    @Override
    public boolean canScrollHorizontally() {
        return !vertical;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        anchorPosition %= getItemCount();
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    /** The list loops, so every scroll is taken in full. */
    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || getItemCount() == 0) return 0;
        anchorOffset -= reverseLayout ? -delta : delta;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return delta;
    }

    private void fill(RecyclerView.Recycler recycler) {
        int count = getItemCount();
        int start = vertical ? getPaddingTop() : getPaddingLeft();
        int end = vertical ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
        // scrolled back: the items before the anchor come in at the start edge
        for (int empty = 0; anchorOffset > start && empty < count; ) {
            anchorPosition = (anchorPosition + count - 1) % count;
            View view = recycler.getViewForPosition(anchorPosition);
            measureChildWithMargins(view, 0, 0);
            int size = size(view);
            anchorOffset -= size;
            empty = size == 0 ? empty + 1 : 0;
            recycler.recycleView(view);
        }
        int edge = anchorOffset;
        for (int position = anchorPosition, empty = 0; edge < end && empty < count; position = (position + 1) % count) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int size = size(view);
            if (edge + size <= start) {
                // scrolled past the start edge: the next item becomes the anchor
                removeAndRecycleView(view, recycler);
                anchorPosition = (position + 1) % count;
                anchorOffset = edge + size;
            } else {
                layout(view, edge, size, start + end);
            }
            edge += size;
            empty = size == 0 ? empty + 1 : 0;
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int size(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        return vertical
                ? getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
                : getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    /** Places a view at edge along the scroll axis; a reversed layout mirrors it inside [start, end]. */
    private void layout(View view, int edge, int size, int startPlusEnd) {
        int from = reverseLayout ? startPlusEnd - edge - size : edge;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (vertical) {
            int left = getPaddingLeft();
            layoutDecoratedWithMargins(view, left, from,
                    left + getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin, from + size);
        } else {
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, from, top,
                    from + size, top + getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin);
        }
    }
}
