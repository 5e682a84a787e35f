/*
 * Passes clicks on the item view to the holder's onItemClick, which does nothing unless a subclass
 * overrides it.
 */
package com.soltetro.allkeysinone.dragclient;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final DragItemAdapter.DragViewHolder holder;

    ItemClickListener(DragItemAdapter.DragViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v);
    }
}
