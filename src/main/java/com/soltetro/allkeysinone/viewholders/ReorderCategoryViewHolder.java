/*
 * Keeps the icon and its container, found once at construction. The handle id goes unchanged to
 * DragItemAdapter.DragViewHolder. Unlike CategoryViewHolder, this holder overrides no click
 * handling.
 */
package com.soltetro.allkeysinone.viewholders;

import android.view.View;
import android.widget.ImageView;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.dragclient.DragItemAdapter;

/**
 * Holds one item of the reorder grid (R.layout.reorder_category_item). A touch on the handle
 * starts the drag.
 */
public class ReorderCategoryViewHolder extends DragItemAdapter.DragViewHolder {
    private ImageView icon;
    private View container;

    public ReorderCategoryViewHolder(View view, int handleId) {
        super(view, handleId, false);
        icon = view.findViewById(R.id.reorderCategoryIcon);
        container = view.findViewById(R.id.reorderCategoryContainer);
    }

    public ImageView getIcon() {
        return icon;
    }

    public View getContainer() {
        return container;
    }
}
