/*
 * Waits for the overview screen's interstitial ad to be dismissed, then starts the screen named by
 * pendingActivity.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class OverviewAdClosedListener extends AdListener {
    final OverviewActivity activity;

    OverviewAdClosedListener(OverviewActivity activity){ this.activity = activity; }

    // Opens the screen whose launch was deferred until the ad was shown
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Matching ignores case. Any other value, including the empty string, starts nothing.
        boolean launchGestureConfig = activity.pendingActivity.equalsIgnoreCase("GestureConfig");
        boolean launchMoreSettings = activity.pendingActivity.equalsIgnoreCase("MoreSettings");
        if (launchGestureConfig) {
            // Cleared before the screen starts, so a later ad close does not open the same screen
            // again.
            activity.pendingActivity = "";
            activity.startActivity(new Intent(activity, GestureConfigActivity.class));
        } else if (launchMoreSettings) {
            activity.pendingActivity = "";
            activity.startActivity(new Intent(activity, MoreSettingsActivity.class));
        }
    }

}
