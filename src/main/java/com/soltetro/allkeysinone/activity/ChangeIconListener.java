/*
 * Saves the chosen icon position under the "changeIcon" setting, then broadcasts a "changeIcon"
 * intent through the application context.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.application.MyApp;

class ChangeIconListener implements com.soltetro.allkeysinone.listeners.IconSelectListener {
    final ChangeIconActivity activity;

    ChangeIconListener(ChangeIconActivity changeIconActivity) {
        this.activity = changeIconActivity;
    }

    @Override
    public void onIconSelected(int position) {
        MyApp.saveSetting("changeIcon", position);
        // The intent carries no extras, so the new position reaches others only through the saved
        // setting.
        this.activity.getApplicationContext().sendBroadcast(new Intent("changeIcon"));
    }
}
