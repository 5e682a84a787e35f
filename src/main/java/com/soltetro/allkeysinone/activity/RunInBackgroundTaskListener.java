/*
 * Finishes a remote-config fetch for RunInBackgroundActivity by activating the fetched values and
 * then refilling the activity's texts.
 */
package com.soltetro.allkeysinone.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RunInBackgroundTaskListener implements OnCompleteListener<Void> {
    final RunInBackgroundActivity activity;

    RunInBackgroundTaskListener(RunInBackgroundActivity activity){ this.activity = activity; }

    @Override
    public void onComplete(Task<Void> task) {
        // Views refresh only when task.isSuccessful() is true; otherwise nothing happens.
        if (task.isSuccessful()) {
            // The values are activated before populateTexts runs, so the texts are rebuilt only
            // after the fetched values take effect.
            activity.remoteConfig.activateFetched();
            activity.populateTexts();
        }
    }
}
