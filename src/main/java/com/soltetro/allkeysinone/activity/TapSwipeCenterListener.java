/*
 * Each time the tap-swipe-center switch changes, saves its state under "isTapSwipeCenter" and
 * broadcasts "actionToggled" through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class TapSwipeCenterListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    TapSwipeCenterListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written before the broadcast, which carries no extras, so the setting is the only record
        // of the new state.
        MyApp.saveSetting("isTapSwipeCenter",isChecked);
        Intent intent = new Intent("actionToggled");
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
