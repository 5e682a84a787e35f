/*
 * Settings-row callback whose four handlers are all empty, so value changes, toggles and clicks on
 * its row have no effect. The stored activity is never read.
 */
package com.soltetro.allkeysinone.activity;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class UnusedSettingsListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    UnusedSettingsListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
    }

    @Override
    public void onCheckedChanged(boolean newState) {
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void onSecondaryClick() {
    }
}
