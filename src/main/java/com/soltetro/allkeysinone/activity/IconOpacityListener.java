/*
 * Saves each new slider value as iconOpacity and broadcasts it in an iconOpacity intent. The other
 * callbacks do nothing.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.OverviewCallback;

class IconOpacityListener implements OverviewCallback {
    final MoreSettingsActivity activity;

    IconOpacityListener(MoreSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int newValue) {
        MyApp.saveSetting("iconOpacity", newValue);
        // The setting keeps the raw step, but the extra carries the step times 0.1 as a float. For
        // example, the default step 7 is sent as about 0.7.
        this.activity.getApplicationContext().sendBroadcast(new Intent("iconOpacity").putExtra("iconOpacity", newValue * 0.1f));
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
