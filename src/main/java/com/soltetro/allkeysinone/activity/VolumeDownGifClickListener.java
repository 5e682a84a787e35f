package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens GifPlayerActivity for the volume down clip, which is named by the gifName extra.
 */
class VolumeDownGifClickListener implements android.view.View.OnClickListener {
    final GestureConfigActivity activity;

    VolumeDownGifClickListener(GestureConfigActivity gestureConfigActivity) {
        this.activity = gestureConfigActivity;
    }

    @Override
    public void onClick(View view) {
        // The application context is used only to build the intent; the activity starts it.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), GifPlayerActivity.class).putExtra("gifName", "see_how_vol_down_480"));
    }
}
