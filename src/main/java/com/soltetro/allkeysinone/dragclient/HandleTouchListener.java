/*
 * Starts a drag as soon as the handle is touched, without a long press. DragViewHolder installs it
 * when long-click dragging is off.
 */
package com.soltetro.allkeysinone.dragclient;

import android.view.MotionEvent;
import android.view.View;

//拖动控制
class HandleTouchListener implements View.OnTouchListener {
    final DragItemAdapter.DragViewHolder holder;
    final View view;
    HandleTouchListener(DragItemAdapter.DragViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (holder.dragItemCallback == null) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN && holder.dragItemCallback.onStartDrag(view, holder.itemId)) return true;
        // While a drag is active, or when the handle is only part of the item, the event is left
        // unconsumed and does not reach onHandleTouch.
        return !holder.dragItemCallback.isDragging() && view == holder.handleView && holder.onHandleTouch(v, event);
    }
}
