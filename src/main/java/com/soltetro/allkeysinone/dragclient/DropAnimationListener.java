/*
 * Runs the last step of a drop. When the drop animation ends, it resets the item's alpha to fully
 * opaque, then tells the recycler view that the drag animation is over. It reaches the recycler
 * view through the runnable that started the animation.
 */
package com.soltetro.allkeysinone.dragclient;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 *         Restores the item's alpha when the drop animation ends
 */
class DropAnimationListener extends AnimatorListenerAdapter {
    final RecyclerView.ViewHolder holder;
    final DropAnimationRunnable dropRunnable;
    DropAnimationListener(DropAnimationRunnable dropRunnable, RecyclerView.ViewHolder holder) {
        this.dropRunnable = dropRunnable;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.itemView.setAlpha(1.0f);
        dropRunnable.recyclerView.onDragItemAnimationEnd();
    }



}
