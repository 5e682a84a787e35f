/*
 * Opens MoreSettingsActivity from the overview screen. When an ad is ready, it instead records
 * "MoreSettings" in pendingActivity and shows the ad, leaving OverviewAdClosedListener to start
 * the screen once the ad closes.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewMoreSettingsListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewMoreSettingsListener(OverviewActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick() {
        // The ad is shown only when interstitialAd.isLoaded() holds and ads are enabled; otherwise the
        // screen opens directly.
        if (activity.interstitialAd.isLoaded() && activity.startAdEnabled) {
            // This has to be set before show(), so the close handler finds the name when the ad is
            // dismissed.
            activity.pendingActivity = "MoreSettings";
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, MoreSettingsActivity.class));
        }
    }

    @Override public void onSecondaryClick() { }
    @Override public void onValueChanged(int position) { }
    @Override public void onCheckedChanged(boolean isChecked) { }
}
