/*
 * Turns a click anywhere on the item into a call to the listener given at construction, carrying
 * the index most recently stored with setPosition.
 */
package com.soltetro.allkeysinone.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.dragclient.DragItemAdapter;
import com.soltetro.allkeysinone.listeners.CategoryListener;

/**
 * Holds one icon of the category grid (R.layout.category_grid_item). A click reports the
 * position set by the last bind.
 */
public class CategoryViewHolder extends DragItemAdapter.DragViewHolder {
    private ImageView icon;
    private CategoryListener listener;
    /**
     * Defaults to 0, so a click before any bind reports position 0. The binding code must call
     * setPosition each time the holder is reused for another item, or clicks report the old index.
     */
    private int position;

    public CategoryViewHolder(View view, int handleId, CategoryListener listener) {
        super(view, handleId, false);
        this.listener = listener;
        icon = view.findViewById(R.id.categoryGridItemIcon);
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onItemClick(View view) {
        listener.onValueChanged(position);
    }
}
