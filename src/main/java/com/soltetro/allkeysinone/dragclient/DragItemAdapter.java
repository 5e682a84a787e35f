package com.soltetro.allkeysinone.dragclient;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter for a drag-sortable list. Rows are matched by item ID, not position, so a dragged row
 * can be found again after items move.
 */
public abstract class DragItemAdapter<T, VH extends DragItemAdapter.DragViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;
    private long draggingId = NO_DRAGGING_ID;
    private long dropId = NO_DRAGGING_ID;
    private DragEventListener dragListener;
    /**
     *     Initialize the adapter
     */
    public DragItemAdapter() {
        super();
        // Stable IDs are required, because positionOf, the hiding of the dragged row and the drop
        // indicator all look rows up by item ID.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before setItems.
        if (items == null) return 0;
        return items.size();
    }

    /**
     *     Return the position of the given item ID in the adapter
     *         @param id The data item's ID
     *         @return item position or -1
     */
    public int positionOf(long id) {
        // Linear scan over every position. Returns NO_POSITION when no item has the ID, including when the
        // list is null.
        for (int i = 0, n = getItemCount(); i < n; i++) {
            if (id == getItemId(i)) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public final long getItemId(int position) {
        return resolveItemId(position);
    }

    /**
     *     Return the ID of the item at the given position.
     * @param position the position of the item in the adapter
     * @return the ID of the item
     */
    public abstract long resolveItemId(int position);

    /**
     * Set the drag event listener
     * @param listener the drag event listener
     */
    void setDragListener(DragEventListener listener) {
        dragListener = listener;
    }

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        // Clears the holder's drag listener. Until onBindViewHolder sets it again, the handle
        // listeners return false without starting a drag.
        holder.setListener(null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        long itemId = getItemId(position);
        // The holder keeps the ID so its listeners can report which item to drag.
        holder.itemId = itemId;
        // The row of the dragged item stays invisible. Every other row is set back to visible,
        // because holders are reused.
        holder.itemView.setVisibility(draggingId == itemId ? View.INVISIBLE : View.VISIBLE);
        holder.setListener(dragListener);
    }

    /**
     *     View holder with a drag handle view
     */
    public static abstract class DragViewHolder extends RecyclerView.ViewHolder {
        public long itemId;
        public View handleView;
        DragEventListener dragItemCallback;
        public DragViewHolder(View view, int layoutId, boolean onLongClick) {
            super(view);
            handleView = view.findViewById(layoutId);
            if (onLongClick) {
                handleView.setOnLongClickListener(new HandleLongClickListener(this, view));
            } else {
                handleView.setOnTouchListener(new HandleTouchListener(this, view));
            }
            view.setOnClickListener(new ItemClickListener(this));
            if (view != handleView) {
                view.setOnLongClickListener(new ItemLongClickListener(this));
                view.setOnTouchListener(new ItemTouchListener(this));
            }
        }
        /**
         * Set drag event listener
         * @param listener the event listener
         */
        public void setListener(DragEventListener listener) {
            dragItemCallback = listener;
        }

        /**
         * On item click
         */
        public void onItemClick(View view) {
        }
        /**
         * On long click, when no drag was started
         */
        public boolean onHandleLongClick(View v) {
            return false;
        }

        /**
         * On touch event, when no drag is active
         */
        public boolean onHandleTouch(View v, MotionEvent ev) {
            return false;
        }
    }
    /**
     * Marks no dragged item and no drop target. An item whose ID is -1 would be hidden while no
     * drag is active and would never get a drop indicator.
     */
    private static final long NO_DRAGGING_ID = -1;
/**
 * A listener for drag controller events
 */
    interface DragEventListener {
        /**
         * Called when a drag should start
         *
         * @return true if a drag was started for the item
         */
        boolean onStartDrag(View itemView, long itemId);

        /**
         * Checks if dragging is active
         *
         * @return if dragging is active for the list
         */
        boolean isDragging();
    }
//    设置 mDraggingId
    void setDraggingId(long draggingId) {
        // The matching row is hidden on its next bind; this call alone does not rebind it.
        this.draggingId = draggingId;
    }

    /**
     * Set the ID for the drop target
     *
     * @param id the ID of the drop target
     */
//    设置 drop target ID
    void setDropId(long id) {
        // Read by DragItemDecoration, which draws nothing while this is -1.
        this.dropId = id;
    }

    /**
     * Get the ID of the drop target
     *
     * @return the ID of the drop target
     */

    public long getDropId() {
        return this.dropId;
    }
    //    移动节点
    public void moveItem(int from, int to) {
        // Out-of-range indexes make the call do nothing. The item is removed, then inserted at to:
        // [A,B,C,D] with from 0 and to 2 gives [B,C,A,D].
        if (items == null || items.size() <= from
                || items.size() <= to) return;
        T item = items.remove(from);
        items.add(to, item);
        notifyItemMoved(from, to);

    }
//移动节点
    public void moveItemAndRefresh(int from, int to) {
        if (items == null || items.size() <= from
                || items.size() <= to) return;
        T item = items.remove(from);
        items.add(to, item);
        // Same move as moveItem, but the whole list is refreshed.
        notifyDataSetChanged();
    }
/*
* 设置数据源list 并刷新
* */
    public void setItems(List<T> items) {
        // The list is kept, not copied, so both move methods change the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }
}
