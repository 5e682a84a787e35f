/*
 * Handles a tap on a tile's toggle area. For a tile that shows a checkbox, it flips the checked
 * state in both the config and the visible checkbox, then reports the new value. Any other tile
 * reports a plain item click.
 */
package com.soltetro.allkeysinone.adapters;

import android.view.View;

import com.soltetro.allkeysinone.viewholders.TileViewHolder;

/**
 * A simple OnClickListener class.
 *
 * @see TileAdapter
 */
class ToggleClickListener implements View.OnClickListener {
    final TileAdapter adapter;
    final int position;
    final TileViewHolder holder;

    ToggleClickListener(TileAdapter adapter, int position, TileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.items.get(position).isCheckBoxShown()) {
            boolean checked = adapter.items.get(position).isChecked();
            // The config is updated as well so that the next bind shows the same state.
            adapter.items.get(position).setChecked(!checked);
            holder.getCheckBox().setChecked(!checked);
            adapter.items.get(position).getCallback().onCheckedChanged(!checked);
        } else {
            adapter.items.get(position).getCallback().onItemClick();
        }
    }
}
