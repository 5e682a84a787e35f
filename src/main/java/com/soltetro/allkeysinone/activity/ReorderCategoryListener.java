/*
 * After a drag in the reorder list ends, saves the activity's current category order as a JSON
 * array under "selectedCategory" and broadcasts "changedSelectedCategory". Drag start and movement
 * are ignored.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.dragclient.DragListView;

import org.json.JSONArray;

class ReorderCategoryListener implements DragListView.DragListListener{
    final ReorderCategoryActivity activity;

    ReorderCategoryListener(ReorderCategoryActivity activity){ this.activity = activity; }

    @Override public void onDragging(int position, float x, float y) { }
    @Override public void onDragStarted(int position) { }

    @Override
    public void onDragEnded(int from, int to) {
        // The collection is saved as it stands, and from and to are not applied here.
        MyApp.saveSetting("selectedCategory",new JSONArray(activity.categories));
        activity.getApplicationContext().sendBroadcast(new Intent("changedSelectedCategory"));
    }
}
