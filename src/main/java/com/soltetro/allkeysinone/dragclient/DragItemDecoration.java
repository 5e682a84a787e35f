package com.soltetro.allkeysinone.dragclient;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 *         Item decoration that draws the drop target indicator
 */
class DragItemDecoration extends RecyclerView.ItemDecoration {

    final DragItemRecyclerView recyclerView;

    DragItemDecoration(DragItemRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    //    Draws the drawable over the current drop target item
    private void drawDropIndicators(Canvas c, RecyclerView parent, Drawable drawable) {
        // A drop ID of NO_ID means there is no drop target. A null drawable means nothing is set for
        // this layer.
        if (recyclerView.dragAdapter == null || recyclerView.dragAdapter.getDropId() == RecyclerView.NO_ID
                || drawable == null) return;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // Only attached children are checked, so an off-screen drop target draws nothing.
            // Children without a position are skipped.
            int pos = recyclerView.getChildAdapterPosition(view);
            if (pos != DragItemRecyclerView.NO_POSITION && recyclerView.dragAdapter.getItemId(pos) == recyclerView.dragAdapter.getDropId()) {
                // The drawable is stretched over the row's full bounds.
                drawable.setBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                drawable.draw(c);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The background drawable is used here and the foreground one in onDrawOver, so either
        // layer can be left null on its own.
        drawDropIndicators(c, parent, recyclerView.dropTargetBackgroundDrawable);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawDropIndicators(c, parent, recyclerView.dropTargetForegroundDrawable);
    }
}
