/*
 * Sends a click on a category row's checkbox to the adapter's CategoryClickCallback with that
 * row's position; the callback decides what changes.
 */
package com.soltetro.allkeysinone.adapters;

import android.view.View;

/**
 * A simple OnClickListener class.
 *
 * @see SelectCategoryAdapter
 */
class CategoryClickListener implements View.OnClickListener {
    final SelectCategoryAdapter owner;
    final int position;

    CategoryClickListener(SelectCategoryAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onCheckClicked(position);
    }
}
