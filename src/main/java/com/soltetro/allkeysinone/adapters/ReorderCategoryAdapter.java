package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.dragclient.DragItemAdapter;
import com.soltetro.allkeysinone.viewholders.ReorderCategoryViewHolder;

import java.util.ArrayList;

/**
 * Adapter class for the Grid of Icons to reorder.
 * Extends the DragItemAdapter class.
 */

public class ReorderCategoryAdapter extends DragItemAdapter<String, ReorderCategoryViewHolder> {

    private int iconSize;
    private ArrayList<String> categories;
    private Context context;
    private LayoutInflater inflater;

    /**
     * This a the Constructor method.
     *
     * @param context    : Reference to the context.
     * @param categories : Icons array to be displayed in the Grid.
     * @param iconSize   : Size of each grid-icon.
     */
    public ReorderCategoryAdapter(Context context, ArrayList<String> categories, int iconSize) {
        super();
        this.context = context;
        this.categories = categories;
        this.iconSize = iconSize;
        inflater = LayoutInflater.from(this.context);
        setItems(categories);
    }

    /**
     * Called when a new ViewHolder is needed in order to inflate
     * the item view.
     */
    @Override
    public ReorderCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.reorder_category_item, parent, false);
        return new ReorderCategoryViewHolder(v, R.id.reorderCategoryItem);
    }

    /**
     * Called by RecyclerView to display the icon of a Grid-item at the
     * specified position and size the item and its icon based on the icon size.
     */

    @Override
    public void onBindViewHolder(ReorderCategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String icon = categories.get(position);
        holder.getIcon().setImageResource(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
        ViewGroup.LayoutParams lp = holder.getContainer().getLayoutParams();
        // The container is made square, iconSize on each side.
        lp.width = lp.height = iconSize;
        holder.getContainer().setLayoutParams(lp);
        lp = holder.getIcon().getLayoutParams();
        // The icon is 40% of the container, e.g. 40 for an iconSize of 100.
        lp.width = (int) (iconSize * 0.4);
        lp.height = (int) (iconSize * 0.4);
        holder.getIcon().setLayoutParams(lp);
    }

    /**
     * Return the ID for the item at position.
     */
    @Override
    public long resolveItemId(int position) {
        // The ID is the position, so an item's ID changes when it is reordered.
        return position;
    }
}
