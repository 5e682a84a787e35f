/*
 * Toggles a category name in the activity's shared categories collection when its check is tapped.
 * It then saves the whole collection as a JSON array under "selectedCategory", broadcasts
 * "changedSelectedCategory", and selects and redraws the tapped row.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.CategoryClickCallback;

import org.json.JSONArray;

class CategorySelectListener implements CategoryClickCallback {
    final SelectCategoryActivity activity;

    CategorySelectListener(SelectCategoryActivity activity){ this.activity = activity; }

    @Override
    public void onCheckClicked(int position) {
        // The position indexes MyApp.iconNames, so it has to lie within that list's bounds.
        String s = MyApp.iconNames.get(position);
        // A name that is already present is removed, and any other name is added.
        if(activity.categories.contains(s)){ activity.categories.remove(s); }else{ activity.categories.add(s); }
        // The setting is written before the broadcast goes out, so the stored value is already
        // updated when receivers are notified.
        MyApp.saveSetting("selectedCategory",new JSONArray(activity.categories));
        activity.getApplicationContext().sendBroadcast(new Intent("changedSelectedCategory"));
        activity.selectedPosition = position;
        activity.categoryAdapter.setSelectedPosition(position);
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
