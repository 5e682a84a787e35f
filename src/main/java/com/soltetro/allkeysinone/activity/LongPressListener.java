/*
 * Each time the long-press switch changes, saves its state under "isLongPress" and then broadcasts
 * an extra-less "actionToggled" intent through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class LongPressListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    LongPressListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MyApp.saveSetting("isLongPress",isChecked);
        Intent intent = new Intent("actionToggled");
        // Receivers get no payload, so they have to read the saved setting to learn the new state.
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
