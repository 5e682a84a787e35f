/*
 * Gates the change-icon screen on the tryByAdDays setting. An item click opens ChangeIconActivity
 * when that value is positive and shows a subscription toast otherwise; the other callbacks are
 * empty.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.FeedbackToast;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class ChangeIconGateListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    ChangeIconGateListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        // getSetting falls back to 0 when the key is missing, so a missing key and any value of 0
        // or below both show the toast.
        if (MyApp.getSetting("tryByAdDays", 0) > 0) {
            this.activity.startActivity(new Intent(this.activity, ChangeIconActivity.class));
        } else {
            FeedbackToast.showSubscriptionToast(this.activity);
        }
    }

    @Override
    public void onValueChanged(int newValue) {
    }

    @Override
    public void onCheckedChanged(boolean newState) {
    }

    @Override
    public void onSecondaryClick() {
    }
}
