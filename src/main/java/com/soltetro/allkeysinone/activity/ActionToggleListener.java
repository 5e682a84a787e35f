/*
 * Persists the toggle state under isActionNameToShow and then broadcasts an actionToggled intent.
 * The value, item-click and secondary-click callbacks do nothing.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class ActionToggleListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    ActionToggleListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(boolean newState) {
        MyApp.saveSetting("isActionNameToShow", newState);
        // The broadcast is sent after saveSetting has put the value into the shared settings
        // object. saveSetting logs write failures instead of throwing, so the broadcast goes out
        // even if the file write fails.
        this.activity.getApplicationContext().sendBroadcast(new Intent("actionToggled"));
    }

    @Override
    public void onValueChanged(int newValue) {
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void onSecondaryClick() {
    }
}
