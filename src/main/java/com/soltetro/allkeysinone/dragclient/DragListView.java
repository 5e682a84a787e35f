/*
 * Frame layout that stacks the drag RecyclerView with its floating DragItem on top and routes
 * touches between them. It wires the RecyclerView to this view's listener and callback through
 * small adapter classes. Once a drag has started, interception takes the rest of the touch stream
 * away from the list's children and feeds moves and the release to the RecyclerView.
 * setLayoutManager and setAdapter must be called before use; setAdapter also gives the adapter its
 * drag listener.
 */
package com.soltetro.allkeysinone.dragclient;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A drag-sortable list: the list itself and, over it, the floating copy of the dragged item.
 */
public class DragListView extends FrameLayout {

    final DragItemRecyclerView recyclerView;
    DragListListener dragListListener;
    DragListCallback dragListCallback;
    // The last touch point. A drag started from an item's handle begins here.
    float touchX;
    float touchY;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new DragItemRecyclerView(context);
        recyclerView.dragItemListener = new DragEventForwarder(this);
        recyclerView.dragItemCallback = new DragPermissionChecker(this);
        recyclerView.dragItem = new DragItem(context);
        addView(recyclerView);
        // Added second, so it draws above the list; WRAP_CONTENT lets it take the size of its
        // bitmap.
        addView(recyclerView.dragItem, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(DragItemAdapter<?, ?> adapter, boolean hasFixedItemSize) {
        recyclerView.setHasFixedSize(hasFixedItemSize);
        adapter.setDragListener(new DragListItemCallback(this));
        recyclerView.dragAdapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * When set, the dragged item stays in place and the item under the finger is only marked as the
     * drop target; the item moves there on release.
     */
    public void setDisableReorderWhenDragging(boolean disable) {
        recyclerView.disableReorderWhenDragging = disable;
    }

    public void setDropTargetDrawables(Drawable background, Drawable foreground) {
        recyclerView.dropTargetBackgroundDrawable = background;
        recyclerView.dropTargetForegroundDrawable = foreground;
    }

    public void setDragListListener(DragListListener listener) {
        dragListListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch passes through here before the children see it, so the point is recorded
        // even when nothing is being dragged.
        touchX = event.getX();
        touchY = event.getY();
        // Returns false until a drag starts, which leaves taps and scrolls to the children. After
        // that, returning true takes over the stream, and the child receives a cancel.
        return handleTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to FrameLayout's handling when no drag is active.
        return handleTouchEvent(event) || super.onTouchEvent(event);
    }

    // While an item is dragged, the touch stream is taken from the children and drives the drag.
    private boolean handleTouchEvent(MotionEvent event) {
        if (!recyclerView.isDragging()) return false;
        // Other actions, such as a second finger going down, are consumed without effect.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            recyclerView.onDragging(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            recyclerView.onDragEnded();
        }
        // Returns true even for ignored actions, so nothing reaches the list until the gesture
        // ends.
        return true;
    }

    public interface DragListListener {
        void onDragStarted(int position);

        void onDragging(int position, float x, float y);

        void onDragEnded(int fromPosition, int toPosition);
    }

    public interface DragListCallback {
        boolean canDrag(int position);

        boolean canDrop(int position);
    }
}
