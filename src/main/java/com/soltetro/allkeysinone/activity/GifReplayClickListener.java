/*
 * On click, restarts the activity's videoView and hides the watch-again button that
 * GifPlaybackCompleteListener shows on completion.
 */
package com.soltetro.allkeysinone.activity;

import android.view.View;

class GifReplayClickListener implements android.view.View.OnClickListener {
    final GifPlayerActivity activity;

    GifReplayClickListener(GifPlayerActivity gifPlayerActivity) {
        this.activity = gifPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.videoView.start();
        // The button stays hidden until the next completion.
        this.activity.watchAgainButton.setVisibility(View.GONE);
    }
}
