package com.soltetro.allkeysinone.activity;

import com.soltetro.allkeysinone.callback.OverviewCallback;

/**
 * Placeholder callback: every method is a no-op, so changes from the row it is attached to have no
 * effect.
 */
class UnusedSettingsListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    UnusedSettingsListener(MoreSettingsActivity activity) {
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
