/*
 * Opens GifPlayerActivity on each click and names the GIF to play in the gifName extra. The intent
 * is built from the application context but started from the activity.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.view.View;

class GifDemoClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    GifDemoClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), GifPlayerActivity.class).putExtra("gifName", "see_how_bright_down_480"));
    }
}
