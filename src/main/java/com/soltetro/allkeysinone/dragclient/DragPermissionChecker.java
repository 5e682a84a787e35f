/*
 * Decides drag and drop permission for a position by asking the DragListView's callback.
 */
package com.soltetro.allkeysinone.dragclient;

/**
 *         A helper class that checks whether items may be dragged or dropped
 */
class DragPermissionChecker implements DragItemRecyclerView.DragItemCallback {

    final DragListView dragListView;
    DragPermissionChecker(DragListView dragListView) {
        this.dragListView = dragListView;
    }

    @Override
    public boolean canDragAt(int position) {
        // With no callback set, every position may be dragged and dropped on; otherwise the
        // callback decides.
        return dragListView.dragListCallback == null || dragListView.dragListCallback.canDrag(position);
    }

    @Override
    public boolean canDropAt(int position) {
        return dragListView.dragListCallback == null || dragListView.dragListCallback.canDrop(position);
    }
}
