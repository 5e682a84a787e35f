/*
 * An item click opens the activity's inner color picker when tryByAdDays is above zero and shows a
 * subscription toast otherwise. The value, toggle and secondary callbacks are empty.
 */
package com.soltetro.allkeysinone.activity;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.FeedbackToast;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class FirstPremiumGateListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    FirstPremiumGateListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        // A missing tryByAdDays key falls back to 0, which takes the toast branch.
        if (MyApp.getSetting("tryByAdDays", 0) > 0) {
            this.activity.showInnerColorPicker();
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
