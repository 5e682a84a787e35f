/*
 * Each time the tap-swipe-down-hold switch changes, saves its state under "isTapSwipeDownHold" and
 * broadcasts "actionToggled" through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class TapSwipeDownHoldListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    TapSwipeDownHoldListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Written before the broadcast, which carries no extras, so the setting is the only record
        // of the new state.
        MyApp.saveSetting("isTapSwipeDownHold",isChecked);
        Intent intent = new Intent("actionToggled");
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
