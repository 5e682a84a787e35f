/*
 * Each time the swipe-down switch changes, saves its state under "isSwipeDown" and broadcasts
 * "actionToggled" through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class SwipeDownListener implements CompoundButton.OnCheckedChangeListener{
    final GestureConfigActivity activity;

    SwipeDownListener(GestureConfigActivity activity){ this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MyApp.saveSetting("isSwipeDown",isChecked);
        Intent intent = new Intent("actionToggled");
        // The intent carries no extras, so receivers have to read the saved "isSwipeDown" value to
        // learn the new state.
        activity.getApplicationContext().sendBroadcast(intent);
    }
}
