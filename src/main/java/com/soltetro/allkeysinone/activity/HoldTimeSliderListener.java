/*
 * Saves the hold-time slider value under "holdTime" and broadcasts it as the "holdTime" extra of a
 * "holdTime" intent. The other three callbacks take no action.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;

class HoldTimeSliderListener implements com.soltetro.allkeysinone.listeners.OverviewCallback {
    final MoreSettingsActivity activity;

    HoldTimeSliderListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void onValueChanged(int time) {
        // Saved before the broadcast, so the stored value already matches the extra when the
        // intent goes out.
        MyApp.saveSetting("holdTime", time);
        // Receivers get the new value directly in the extra and do not need to reread settings.
        this.activity.getApplicationContext().sendBroadcast(new Intent("holdTime").putExtra("holdTime", time));
    }

    @Override
    public void onCheckedChanged(boolean isEnabled) {
    }

    @Override
    public void onSecondaryClick() {
    }
}
