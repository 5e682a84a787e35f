package com.soltetro.allkeysinone.dragclient;

import android.view.View;

/**
 *         Forwards long clicks on the item view to the view holder
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final DragItemAdapter.DragViewHolder holder;

    ItemLongClickListener(DragItemAdapter.DragViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Used only when the handle is a child view. Long presses elsewhere on the row reach the
        // holder without trying a drag.
        return holder.onHandleLongClick(v);
    }
}
