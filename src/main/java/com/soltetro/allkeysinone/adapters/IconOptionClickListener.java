/*
 * Selects the style at its fixed position: records it on the adapter, reports it to the adapter's
 * listener, then rebinds all rows so that only that row stays checked.
 */
package com.soltetro.allkeysinone.adapters;

import android.view.View;

/**
 * A simple OnClickListener class.
 *
 * @see ChangeIconAdapter
 */
class IconOptionClickListener implements View.OnClickListener {
    final ChangeIconAdapter owner;
    final int position;

    IconOptionClickListener(ChangeIconAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.selectedIndex = position;
        owner.listener.onIconSelected(position);
        owner.notifyDataSetChanged();
    }
}
