/*
 * Receives the loaded app list and hands it to the activity's all-apps adapter, redraws that list,
 * then hides the progress bar. It reads the activity's package-visible fields directly, so the
 * adapter and progress bar must exist before loading finishes.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

import com.soltetro.allkeysinone.apps.AppInfo;
import com.soltetro.allkeysinone.listeners.AppsLoadedListener;

import java.util.ArrayList;

class AppsLoadedListenerImpl implements AppsLoadedListener {

    final SelectCategoryActivity activity;

    AppsLoadedListenerImpl(SelectCategoryActivity selectCategoryActivity) {
        activity = selectCategoryActivity;
    }

    @Override
    public void onAppsLoaded(ArrayList<AppInfo> apps) {
        activity.allAppsAdapter.setApps(apps);
        activity.allAppsAdapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
    }
}
