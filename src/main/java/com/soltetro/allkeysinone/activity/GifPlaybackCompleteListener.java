/*
 * When the player's media finishes, shows the activity's watch-again button so the clip can be
 * started again.
 */
package com.soltetro.allkeysinone.activity;

import android.media.MediaPlayer;
import android.view.View;

class GifPlaybackCompleteListener implements android.media.MediaPlayer.OnCompletionListener {
    final GifPlayerActivity activity;

    GifPlaybackCompleteListener(GifPlayerActivity gifPlayerActivity) {
        this.activity = gifPlayerActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // GifReplayClickListener hides this button again when playback restarts.
        this.activity.watchAgainButton.setVisibility(View.VISIBLE);
    }
}
