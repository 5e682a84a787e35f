/*
 * Sends a click on a tile's details view to the secondary action of the config at its fixed
 * position in the TileAdapter's items.
 */
package com.soltetro.allkeysinone.adapters;

import android.view.View;

/**
 * A simple OnClickListener class.
 *
 * @see TileAdapter
 */
class ActionClickListener implements View.OnClickListener {
    final TileAdapter adapter;
    final int position;

    ActionClickListener(TileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.items.get(position).getCallback().onSecondaryClick();
    }
}
