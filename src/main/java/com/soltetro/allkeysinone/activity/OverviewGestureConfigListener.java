package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewGestureConfigListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewGestureConfigListener(OverviewActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick() {
        // The ad is shown only when interstitialAd.isLoaded() holds and ads are enabled; otherwise the
        // screen opens at once.
        if (activity.interstitialAd.isLoaded() && activity.startAdEnabled) {
            // Must match the name OverviewAdClosedListener compares against, which then opens this
            // screen.
            activity.pendingActivity = "GestureConfig";
            activity.interstitialAd.show();
        } else {
            activity.startActivity(new Intent(activity, GestureConfigActivity.class));
        }
    }

    @Override public void onSecondaryClick() { }
    @Override public void onValueChanged(int position) { }
    @Override public void onCheckedChanged(boolean isChecked) { }
}
