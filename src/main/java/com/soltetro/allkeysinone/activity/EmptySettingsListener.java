package com.soltetro.allkeysinone.activity;

import com.soltetro.allkeysinone.callback.OverviewCallback;

/**
 * All callbacks are no-ops; the instance only holds the activity reference.
 */
class EmptySettingsListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    EmptySettingsListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
    }

    @Override
    public void onToggleChanged(boolean newState) {
    }

    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onReset() {
    }
}
