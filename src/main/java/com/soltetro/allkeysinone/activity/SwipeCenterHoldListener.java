/*
 * Saves the checked state of the swipe-center-hold switch under isSwipeCenterHold, then broadcasts
 * actionToggled.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class SwipeCenterHoldListener implements CompoundButton.OnCheckedChangeListener {

    final GestureConfigActivity activity;

    SwipeCenterHoldListener(GestureConfigActivity gestureConfigActivity) {
        activity = gestureConfigActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        MyApp.saveSetting("isSwipeCenterHold", isChecked);

        // The activity reference is used only to reach the application context for this broadcast,
        // sent after the save.
        activity.getApplicationContext().sendBroadcast(new Intent("actionToggled"));
    }
}
