/*
 * Runs the drop animation for the dragged item, found by its ID. When the item has a view holder,
 * the drag item animates back onto it and DropAnimationListener finishes the drop.
 */
package com.soltetro.allkeysinone.dragclient;

import androidx.recyclerview.widget.RecyclerView;

// Plays the drop animation of the dragged item
class DropAnimationRunnable implements Runnable {
    final DragItemRecyclerView recyclerView;
    /**
     * Initialize the animation
     * @param recyclerView The recycler view
     */
    DropAnimationRunnable(DragItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForItemId(recyclerView.dragItemId);
        if (holder != null) {
            // Finishes any pending item-animator animation on the holder before the drop animation
            // starts.
            recyclerView.getItemAnimator().endAnimation(holder);
            recyclerView.dragItem.endDrag(holder.itemView, new DropAnimationListener(this, holder));
        }
        else {
            // With no view holder for the ID, for example when the item is off screen, the end
            // step runs at once without animation.
            recyclerView.onDragItemAnimationEnd();
        }
    }

    }
