package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.dragclient.DragItemAdapter;
import com.soltetro.allkeysinone.listeners.CategoryListener;
import com.soltetro.allkeysinone.viewholders.CategoryViewHolder;

import java.util.ArrayList;

/**
 * Adapter class for the Grid of Icons.
 * Extends the DragItemAdapter class.
 */

public class CategoryGridAdapter extends DragItemAdapter<String, CategoryViewHolder> {

    private int size;
    private ArrayList<String> categories;
    private Context context;
    private LayoutInflater inflater;
    private CategoryListener listener;

    /**
     * This a the Constructor method.
     *
     * @param context    : Reference to the context.
     * @param categories : Icons array to be displayed in the Grid.
     * @param listener   : Listener to route the Click/Long-Click events to.
     * @param size       : Size of each grid-icon.
     */
    public CategoryGridAdapter(Context context, ArrayList<String> categories,
                               CategoryListener listener, int size) {
        super();
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.size = size;
        inflater = LayoutInflater.from(this.context);
        // The same list is handed to DragItemAdapter and read again in onBindViewHolder.
        setItems(categories);
    }

    /**
     * Change Grid-icons.
     *
     * @param categories : New icons list.
     */
    public void setCategories(ArrayList<String> categories) {
        // Only this field is replaced. setItems is not called and nothing is notified, so the
        // visible grid changes only on a later rebind.
        this.categories = categories;
    }

    /**
     * Called when a new ViewHolder is needed in order to inflate
     * the item view and set its padding based on the icon size.
     */
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.category_grid_item, parent, false);
        // The top and bottom padding are each 27% of size, e.g. 27 for a size of 100.
        v.setPadding(0, (int) (size * 0.27), 0, (int) (size * 0.27));
        return new CategoryViewHolder(v, R.id.categoryGridItem, listener);
    }

    /**
     * Called by RecyclerView to display the icon of a Grid-item at the
     * specified position and size it based on the icon size.
     */

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String icon = categories.get(position);
        // The icon string is a drawable resource name. getIdentifier returns 0 when no drawable
        // has that name.
        holder.getIcon().setImageResource(context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
        ViewGroup.LayoutParams lp = holder.getIcon().getLayoutParams();
        // The icon is 46% of size. With 27% padding on each side, 27 + 46 + 27 fills a size of
        // 100.
        lp.height = (int) (size * 0.46);
        lp.width = (int) (size * 0.46);
        holder.getIcon().setLayoutParams(lp);
        // The position is reset on every bind because a recycled holder may still carry an earlier
        // one.
        holder.setPosition(position);
    }

    /**
     * Return the ID for the item at position.
     */
    @Override
    public long resolveItemId(int position) {
        // The ID is the position, so an item's ID changes when it moves.
        return position;
    }
}
