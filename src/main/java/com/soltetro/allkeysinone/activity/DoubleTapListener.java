/*
 * Each time the double-tap switch changes, saves its state under "isDoubleTap" and sends an
 * "actionToggled" broadcast with no extras through the application context, so the new state
 * travels only through the saved setting.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class DoubleTapListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    DoubleTapListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MyApp.saveSetting("isDoubleTap",isChecked);
        Intent intent = new Intent("actionToggled");
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
