/*
 * Saves the checked state of the tap-swipe-center-hold switch under isTapSwipeCenterHold, then
 * broadcasts actionToggled.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class TapSwipeCenterHoldListener implements CompoundButton.OnCheckedChangeListener {

    final GestureConfigActivity activity;

    TapSwipeCenterHoldListener(GestureConfigActivity gestureConfigActivity) {
        activity = gestureConfigActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MyApp.saveSetting("isTapSwipeCenterHold", isChecked);

        // The activity reference only supplies the application context; the broadcast follows the
        // save.
        activity.getApplicationContext().sendBroadcast(new Intent("actionToggled"));
    }
}
