/*
 * Drives the pocket-sensor row on the overview screen. A row tap shows the subscription toast, the
 * secondary control plays the "see_how_pocket_480" demo, and the toggle may show an ad, then saves
 * "isPocketSensorEnabled" and broadcasts "actionToggled".
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.FeedbackToast;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewPocketSensorListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewPocketSensorListener(OverviewActivity activity){ this.activity = activity; }

    @Override
    public void onItemClick() {
        // Toggling the feature and tapping the row are separate paths: this tap changes no
        // setting.
        FeedbackToast.showSubscriptionToast(activity);
    }

    @Override
    public void onSecondaryClick() {
        activity.startActivity(new Intent(
                activity.getApplicationContext(),GifPlayerActivity.class)
                .putExtra("gifName","see_how_pocket_480")
        );
    }

    @Override public void onValueChanged(int position) { }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // The ad is shown only when interstitialAd.isLoaded() holds and ads are enabled, before the
        // toggle is saved and broadcast.
        if(activity.interstitialAd.isLoaded() && activity.startAdEnabled){ activity.interstitialAd.show(); }
        // The setting is written before the broadcast, which has no extras, so receivers have to
        // read it back to learn the new state.
        MyApp.saveSetting("isPocketSensorEnabled",isChecked);
        activity.getApplicationContext().sendBroadcast(new Intent("actionToggled"));
    }
}
