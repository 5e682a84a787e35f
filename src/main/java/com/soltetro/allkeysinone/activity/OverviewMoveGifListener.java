/*
 * The secondary control opens GifPlayerActivity with the extra "see_how_move_480", which the
 * player resolves as a raw resource name. The other callbacks do nothing.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewMoveGifListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewMoveGifListener(OverviewActivity activity){ this.activity = activity; }
    @Override public void onItemClick() { }
    @Override public void onCheckedChanged(boolean isChecked) { }
    @Override public void onValueChanged(int position) { }

    @Override
    public void onSecondaryClick() {
        // If no file in res/raw matches the extra, the player looks up resource id 0.
        activity.startActivity(new Intent(
                activity.getApplicationContext(),GifPlayerActivity.class)
                .putExtra("gifName","see_how_move_480")
        );
    }
}
