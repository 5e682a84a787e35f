/*
 * Relays drag events from the recycler view to the DragListView's optional listener, skipping each
 * call when no listener is set.
 */
package com.soltetro.allkeysinone.dragclient;

/**
 * A helper class to forward the drag and drop events
 */
class DragEventForwarder implements DragItemRecyclerView.DragItemListener {

    final DragListView dragListView;
    private int touchPosition;

    DragEventForwarder(DragListView dragListView) {
        this.dragListView = dragListView;
    }

    @Override
    public void onDragStart(int position, float x, float y) {
        // Stops the parent from intercepting touches, for example to scroll, while the drag runs.
        dragListView.getParent().requestDisallowInterceptTouchEvent(true);
        // Kept so onDragEnded can report both the start and end positions: a drag from 2 to 5
        // reports (2, 5).
        touchPosition = position;
        if (dragListView.dragListListener != null) {
            dragListView.dragListListener.onDragStarted(position);
        }
    }

    @Override
    public void onDragMove(int position, float x, float y) {
        if (dragListView.dragListListener != null) {
            dragListView.dragListListener.onDragging(position, x, y);
        }
    }

    @Override
    public void onDragEnd(int position) {
        if (dragListView.dragListListener != null) {
            dragListView.dragListListener.onDragEnded(touchPosition, position);
        }
    }

}
