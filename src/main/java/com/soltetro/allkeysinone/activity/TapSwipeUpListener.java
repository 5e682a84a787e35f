/*
 * Each time the tap-swipe-up switch changes, saves its state under "isTapSwipeUp" and broadcasts
 * "actionToggled" through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class TapSwipeUpListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    TapSwipeUpListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MyApp.saveSetting("isTapSwipeUp",isChecked);
        Intent intent = new Intent("actionToggled");
        // The intent carries no extras, so receivers have to read the saved "isTapSwipeUp" value
        // to learn the new state.
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
