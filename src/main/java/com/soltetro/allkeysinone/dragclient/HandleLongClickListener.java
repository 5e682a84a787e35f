/*
 * Starts a drag on a long click of the handle when a drag listener is bound, passing the item view
 * and holder.itemId.
 */
package com.soltetro.allkeysinone.dragclient;

import android.view.View;

class HandleLongClickListener implements View.OnLongClickListener {

    final DragItemAdapter.DragViewHolder holder;
    final View itemView;

    HandleLongClickListener(DragItemAdapter.DragViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.dragItemCallback == null) return false;
        if (holder.dragItemCallback.onStartDrag(itemView, holder.itemId)) return true;
        // Uses the holder's own long-click handling only when the handle is the whole item view;
        // otherwise the click is left unconsumed.
        return itemView == holder.handleView && holder.onHandleLongClick(v);
    }
}
