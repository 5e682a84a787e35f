/*
 * Completion handler for a remote config fetch. On success it activates the fetched values, sets
 * the titles and hints of two settings rows from them, and refreshes the list adapter.
 */
package com.soltetro.allkeysinone.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MoreSettingsTaskListener implements OnCompleteListener<Void> {
    final MoreSettingsActivity activity;

    MoreSettingsTaskListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Nothing changes unless task.isSuccessful() is true. Items 9 and 10 of settingsItems must be
        // the wait and hold time rows.
        if (task.isSuccessful()) {
            // Activation must come first; otherwise getString would still return the previously
            // active values.
            this.activity.remoteConfig.activateFetched();
            // Each row gets a title and a subtitle, read under the keys "wait_time",
            // "wait_time_hint", "hold_time" and "hold_time_hint".
            this.activity.settingsItems.get(9).setTitle(this.activity.remoteConfig.getString("wait_time"));
            this.activity.settingsItems.get(9).setSubtitle(this.activity.remoteConfig.getString("wait_time_hint"));
            this.activity.settingsItems.get(10).setTitle(this.activity.remoteConfig.getString("hold_time"));
            this.activity.settingsItems.get(10).setSubtitle(this.activity.remoteConfig.getString("hold_time_hint"));
            // Without this call the list keeps drawing the old titles.
            this.activity.settingsAdapter.notifyDataSetChanged();
        }
    }
}
