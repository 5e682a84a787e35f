/*
 * Each time the swipe-center switch changes, saves its state under "isSwipeCenter" and broadcasts
 * "actionToggled" through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class SwipeCenterListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    SwipeCenterListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written first because the broadcast carries no extras and the setting is the only record
        // of the new state.
        MyApp.saveSetting("isSwipeCenter",isChecked);
        Intent intent = new Intent("actionToggled");
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
