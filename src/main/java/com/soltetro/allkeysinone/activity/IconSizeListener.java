/*
 * Saves each new slider value as iconSize and broadcasts an iconSize intent. That intent carries
 * the same int, unscaled, in an iconSize extra; the other callbacks do nothing.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class IconSizeListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    IconSizeListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
        MyApp.saveSetting("iconSize", newValue);
        this.activity.getApplicationContext().sendBroadcast(new Intent("iconSize").putExtra("iconSize", newValue));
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
