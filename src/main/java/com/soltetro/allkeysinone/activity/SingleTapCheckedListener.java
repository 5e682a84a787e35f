/*
 * Persists the checkbox state as isSingleTap and broadcasts an actionToggled intent. That is the
 * same action string the action-name toggle sends, so one receiver action covers both settings.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soltetro.allkeysinone.application.MyApp;

class SingleTapCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GestureConfigActivity activity;

    SingleTapCheckedListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MyApp.saveSetting("isSingleTap", isChecked);
        this.activity.getApplicationContext().sendBroadcast(new Intent("actionToggled"));
    }
}
