/*
 * Shows three Main Icon styles, each with a checkbox, and tracks which one is selected.
 * onBindViewHolder checks only the row whose position equals selectedIndex and gives each row an
 * IconOptionClickListener. That listener updates selectedIndex, tells the IconSelectListener and
 * rebinds the list.
 */
package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.listeners.IconSelectListener;

/**
 * An adapter for the RecyclerView of selectable Main Icon styles.
 */
public class ChangeIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int iconSize;
    private Context context;
    IconSelectListener listener;
    /**
     * Position of the checked style; IconOptionClickListener writes it directly, which is why it
     * is package-private.
     */
    int selectedIndex;

    public ChangeIconAdapter(Context context, IconSelectListener listener, int iconSize, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.iconSize = iconSize;
        this.selectedIndex = selectedIndex;
    }

    /**
     * This method returns the number of items present in the list
     */
    @Override
    public int getItemCount() {
        // Fixed count: positions 0 to 2 load the drawables floating_button0 to floating_button2 by
        // name.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Every row uses the same layout, so the second argument is not used.
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_icon_item, parent, false));
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private CheckBox checkBox;

        IconViewHolder(View iv) {
            super(iv);
            image = (ImageView) iv.findViewById(R.id.changeIconItemImage);
            checkBox = (CheckBox) iv.findViewById(R.id.changeIconItemCheckBox);
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public ImageView getImage() {
            return image;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconViewHolder vh = (IconViewHolder) holder;
        vh.getCheckBox().setChecked(position == selectedIndex);
        vh.getImage().setImageResource(context.getResources().getIdentifier(
                "floating_button" + position, "drawable", context.getPackageName()));
        ViewGroup.LayoutParams lp = vh.getImage().getLayoutParams();
        // Only the height follows iconSize; the width stays as the layout defines it.
        lp.height = iconSize;
        vh.getImage().setLayoutParams(lp);
        // A new listener on each bind keeps the clicked position right when a holder is reused for
        // another row.
        vh.itemView.setOnClickListener(new IconOptionClickListener(this, position));
    }

}
