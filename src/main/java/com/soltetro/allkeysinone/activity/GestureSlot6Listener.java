/*
 * Copies a spinner choice into slot 6 of the activity's actionIndices array. The whole array is
 * then saved as JSON under "actionArray", followed by an "actionArray" broadcast.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soltetro.allkeysinone.application.MyApp;

class GestureSlot6Listener implements android.widget.AdapterView.OnItemSelectedListener {
    final GestureConfigActivity activity;

    GestureSlot6Listener(GestureConfigActivity gestureConfigActivity) {
        this.activity = gestureConfigActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Needs at least 7 entries in actionIndices; the other slots are serialized alongside this
        // one.
        this.activity.actionIndices[6] = position;
        MyApp.saveSetting("actionArray", MyApp.toJsonArray(this.activity.actionIndices));
        this.activity.getApplicationContext().sendBroadcast(new Intent("actionArray"));
    }

    /**
     * No change is saved when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
