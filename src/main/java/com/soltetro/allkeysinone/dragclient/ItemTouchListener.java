package com.soltetro.allkeysinone.dragclient;

import android.view.MotionEvent;
import android.view.View;

// Forwards touch events on the item view to the view holder
class ItemTouchListener implements View.OnTouchListener {
    final DragItemAdapter.DragViewHolder holder;

    ItemTouchListener(DragItemAdapter.DragViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Used only when the handle is a child view. The holder's result decides whether the row
        // consumes the touch.
        return holder.onHandleTouch(v, event);
    }
}
