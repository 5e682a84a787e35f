/*
 * RecyclerView that runs the drag steps for DragListView. startDrag snapshots and hides the row.
 * onDragging follows the finger and either moves the item or marks a drop target. onDragEnded
 * finishes the move and posts the drop animation, and onDragItemAnimationEnd clears the state. The
 * adapter, floating copy, listener and callback fields are set by DragListView and must be present
 * before a drag starts.
 */
package com.soltetro.allkeysinone.dragclient;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that takes the dragged item to the item under the finger.
 */
class DragItemRecyclerView extends RecyclerView {

    DragItemAdapter<?, ?> dragAdapter;
    DragItem dragItem;
    // Set from the start of a drag until its drop animation ends
    long dragItemId = NO_ID;
    Drawable dropTargetBackgroundDrawable;
    Drawable dropTargetForegroundDrawable;
    DragItemListener dragItemListener;
    DragItemCallback dragItemCallback;
    boolean disableReorderWhenDragging;
    private boolean dragging;
    // Where the dragged item started, and where it is now or, with reordering disabled, will be dropped
    private int dragPosition;
    private int dropPosition;

    DragItemRecyclerView(Context context) {
        super(context);
        addItemDecoration(new DragItemDecoration(this));
    }

    boolean isDragging() {
        return dragging;
    }

    /**
     * Returns false, changing nothing, when the callback refuses this position or an earlier drop
     * animation is still running.
     */
    boolean startDrag(View itemView, long itemId, float x, float y) {
        int position = dragAdapter.positionOf(itemId);
        // No drag starts until the last one has finished its drop animation.
        if (dragItemId != NO_ID || !dragItemCallback.canDragAt(position)) return false;
        dragging = true;
        dragItemId = itemId;
        dragPosition = dropPosition = position;
        dragItem.startDrag(itemView, x, y);
        dragAdapter.setDraggingId(itemId);
        // The row is only hidden and keeps its space in the list while the floating copy stands in
        // for it.
        itemView.setVisibility(INVISIBLE);
        dragItemListener.onDragStart(position, x, y);
        return true;
    }

    void onDragging(float x, float y) {
        dragItem.moveTo(x, y);
        int position = positionUnder(x, y);
        // A move counts only when the target changes and the callback allows it; otherwise
        // dropPosition keeps its last allowed value.
        if (position != dropPosition && dragItemCallback.canDropAt(position)) {
            if (disableReorderWhenDragging) {
                // Only the mark moves; invalidate redraws the list so the new target shows.
                dragAdapter.setDropId(dragAdapter.getItemId(position));
                invalidate();
            } else {
                // The item is moved from where it sits now, so dropPosition always matches its
                // place in the adapter.
                dragAdapter.moveItem(dropPosition, position);
            }
            dropPosition = position;
        }
        // The listener gets the last allowed position, not the raw one under the finger.
        dragItemListener.onDragMove(dropPosition, x, y);
    }

    // The point is first brought inside the list, so the target never passes its first or last
    // item. Where no item is (after the last one), the target is the last position. The layout
    // position is the place shown, even while an earlier move is not yet laid out.
    private int positionUnder(float x, float y) {
        View child = findChildViewUnder(Math.max(0, Math.min(x, getWidth() - 1)),
                Math.max(0, Math.min(y, getHeight() - 1)));
        return child == null ? dragAdapter.getItemCount() - 1 : getChildLayoutPosition(child);
    }

    void onDragEnded() {
        dragging = false;
        // With reordering disabled, the single move from the start to the target happens here;
        // otherwise the items were already moved during the drag.
        if (disableReorderWhenDragging) dragAdapter.moveItem(dragPosition, dropPosition);
        dragItemListener.onDragEnd(dropPosition);
        // Posted, so it runs after the current touch event has been handled.
        post(new DropAnimationRunnable(this));
    }

    void onDragItemAnimationEnd() {
        dragItemId = NO_ID;
        dragAdapter.setDraggingId(NO_ID);
        dragAdapter.setDropId(NO_ID);
        dragItem.setVisibility(GONE);
        // Rebinding shows the dragged row again and renews IDs that follow positions.
        dragAdapter.notifyDataSetChanged();
    }

    interface DragItemListener {
        void onDragStart(int position, float x, float y);

        void onDragMove(int position, float x, float y);

        void onDragEnd(int position);
    }

    interface DragItemCallback {
        boolean canDragAt(int position);

        boolean canDropAt(int position);
    }
}
