/*
 * Handles the floating-view toggle on the overview screen. It may show the interstitial ad, then
 * saves the new state as "floatEnabled" and broadcasts a "floatEnabled" intent carrying the same
 * boolean as an extra.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewFloatListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewFloatListener(OverviewActivity activity){ this.activity = activity; }

    @Override public void onItemClick() { }
    @Override public void onSecondaryClick() { }
    @Override public void onValueChanged(int position) { }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // The ad is shown only when interstitialAd.isLoaded() holds and ads are enabled; the setting is
        // saved either way.
        if(activity.interstitialAd.isLoaded() && activity.startAdEnabled){ activity.interstitialAd.show(); }
        MyApp.saveSetting("floatEnabled",isChecked);
        // The new state travels both in the saved setting and as the "floatEnabled" extra of the
        // broadcast.
        activity.getApplicationContext().sendBroadcast(new Intent("floatEnabled")
                .putExtra("floatEnabled",isChecked));
    }
}
