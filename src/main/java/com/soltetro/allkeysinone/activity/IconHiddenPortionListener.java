/*
 * Saves each new slider value as iconHiddenPortion and then broadcasts an iconHiddenPortion
 * intent. Unlike the size and opacity listeners, it puts no value in the intent; the other
 * callbacks are empty.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class IconHiddenPortionListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    IconHiddenPortionListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
        MyApp.saveSetting("iconHiddenPortion", newValue);
        this.activity.getApplicationContext().sendBroadcast(new Intent("iconHiddenPortion"));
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
