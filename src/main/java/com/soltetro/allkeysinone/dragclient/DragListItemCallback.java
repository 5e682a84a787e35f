/*
 * Lets view holders start a drag in the DragListView's recycler view and asks whether a drag is
 * already active. Each drag starts from the list's last recorded touch coordinates.
 */
package com.soltetro.allkeysinone.dragclient;

import android.view.View;

/**
 *         A helper class that forwards adapter drag events to the DragItemRecyclerView
 */
class DragListItemCallback implements DragItemAdapter.DragEventListener {

    final DragListView dragListView;
    DragListItemCallback(DragListView dragListView) {
        this.dragListView = dragListView;
    }

    @Override
    public boolean isDragging() {
        return dragListView.recyclerView.isDragging();
    }

    @Override
    public boolean onStartDrag(View itemView, long id) {
        // A false result lets the calling listener fall back to the holder's own handling.
        return dragListView.recyclerView.startDrag(itemView, id, dragListView.touchX, dragListView.touchY);
    }
}
