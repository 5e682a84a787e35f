/*
 * Applies remote config values once a fetch task completes. On success it activates the fetched
 * values, rewrites texts of entries in the activity's item list, and tells the adapter to redraw.
 * On legacy devices item 0 keeps its texts and only item 7's details change.
 */
package com.soltetro.allkeysinone.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.soltetro.allkeysinone.application.MyApp;

class OverviewLoadedListener implements OnCompleteListener<Void> {
    final OverviewActivity activity;

    OverviewLoadedListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Nothing is updated unless the task is successful.
        if (!task.isSuccessful()) {
            return;
        }
        // Both branches activate the fetched values. The branch only decides whether item 0's
        // title, subtitle and details are replaced.
        if (MyApp.isLegacyDevice) {
            this.activity.remoteConfig.activateFetched();
        } else {
            this.activity.remoteConfig.activateFetched();
            this.activity.items.get(0).setTitle(this.activity.remoteConfig.getString("run_in_background"));
            this.activity.items.get(0).setSubtitle(this.activity.remoteConfig.getString("run_in_background_hint"));
            this.activity.items.get(0).setDetails(this.activity.remoteConfig.getString("run_in_background_button"));
        }
        // Indexes 0 and 7 require items to hold at least eight entries.
        this.activity.items.get(7).setDetails(this.activity.remoteConfig.getString("app2_text_rate_me"));
        // Needed because the items were changed in place; without this call the list keeps showing
        // the old text.
        this.activity.adapter.notifyDataSetChanged();
    }
}
