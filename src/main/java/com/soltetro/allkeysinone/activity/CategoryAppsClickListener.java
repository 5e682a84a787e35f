/*
 * Assigns the tapped app to the category currently selected in the activity. It stores the app's
 * package name under that category's icon name and saves the whole map. It then refreshes the
 * category list and broadcasts a changedCategoryApps intent.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltetro.allkeysinone.application.MyApp;

import org.json.JSONException;

class CategoryAppsClickListener implements AdapterView.OnItemClickListener {

    final SelectCategoryActivity activity;

    CategoryAppsClickListener(SelectCategoryActivity selectCategoryActivity) {
        activity = selectCategoryActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The key is MyApp.iconNames at activity.selectedPosition and the value comes from the
            // all-apps list at the clicked position, so a category holds one app and a new pick
            // replaces the old one.
            activity.categoryApps.put(MyApp.iconNames.get(activity.selectedPosition), activity.allAppsAdapter.getApps().get(position).getPackageName());
            MyApp.saveSetting("categoryApps", activity.categoryApps);
            activity.categoryAdapter.notifyDataSetChanged();
            activity.getApplicationContext().sendBroadcast(new Intent("changedCategoryApps"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
