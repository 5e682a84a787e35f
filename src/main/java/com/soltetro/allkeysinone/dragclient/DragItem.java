/*
 * Image view that stands in for a dragged list row. startDrag snapshots the row into a bitmap and
 * shows it, moveTo keeps it at a fixed offset from the finger, and endDrag animates it back onto
 * the row's position.
 */
package com.soltetro.allkeysinone.dragclient;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * The floating copy of the dragged item, which follows the finger over the list.
 */
class DragItem extends ImageView {

    // From the touch point to the item's top left corner
    private float offsetX;
    private float offsetY;

    DragItem(Context context) {
        super(context);
        setVisibility(GONE);
    }

    void startDrag(View itemView, float x, float y) {
        // The row must already be laid out, because the bitmap takes its current width and height.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        setImageBitmap(bitmap);
        offsetX = itemView.getX() - x;
        offsetY = itemView.getY() - y;
        moveTo(x, y);
        setVisibility(VISIBLE);
    }

    void moveTo(float x, float y) {
        // For example, a touch at 120,300 on a row at 0,280 gives an offset of -120,-20, so moving
        // the finger to 130,310 puts the copy at 10,290.
        setTranslationX(x + offsetX);
        setTranslationY(y + offsetY);
    }

    /**
     * Animates the copy onto the item's place, then calls the listener
     */
    void endDrag(View itemView, AnimatorListenerAdapter listener) {
        animate().translationX(itemView.getX()).translationY(itemView.getY()).setListener(listener);
    }
}
