/*
 * Marks a tapped category row as selected by storing its position both on SelectCategoryActivity
 * and in that activity's adapter, then redraws the list.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener{
    final SelectCategoryActivity activity;

    CategoryItemClickListener(SelectCategoryActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.categoryAdapter.setSelectedPosition(position);
        // Rebinds every row so that the change made by setSelectedPosition becomes visible.
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
