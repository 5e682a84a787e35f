/*
 * On click, opens GifPlayerActivity with its "gifName" extra set to the notification demo clip
 * name.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

class NotificationGifClickListener implements android.view.View.OnClickListener {
    final GestureConfigActivity activity;

    NotificationGifClickListener(GestureConfigActivity gestureConfigActivity) {
        this.activity = gestureConfigActivity;
    }

    @Override
    public void onClick(View view) {
        // The application context only builds the explicit intent; the activity itself starts it.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), GifPlayerActivity.class).putExtra("gifName", "see_how_notification_480"));
    }
}
