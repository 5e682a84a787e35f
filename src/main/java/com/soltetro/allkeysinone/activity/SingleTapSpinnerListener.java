/*
 * Stores the spinner's chosen action as the first entry of the gesture action indices. It then
 * saves the whole array and broadcasts an "actionArray" intent so receivers can reload it.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltetro.allkeysinone.application.MyApp;

class SingleTapSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {

    final GestureConfigActivity activity;

    SingleTapSpinnerListener(GestureConfigActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Only slot 0 changes; the other slots keep whatever the activity already holds.
        activity.actionIndices[0] = i;

        MyApp.saveSetting("actionArray", MyApp.toJsonArray(activity.actionIndices));

        activity.getApplicationContext().sendBroadcast(new Intent("actionArray"));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
