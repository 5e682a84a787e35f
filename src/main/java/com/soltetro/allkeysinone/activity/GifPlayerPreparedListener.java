/*
 * Prepared callback for the GIF player's MediaPlayer; it keeps the activity reference but takes no
 * action once preparation completes.
 */
package com.soltetro.allkeysinone.activity;

import android.media.MediaPlayer;

class GifPlayerPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final GifPlayerActivity activity;

    GifPlayerPreparedListener(GifPlayerActivity gifPlayerActivity) {
        this.activity = gifPlayerActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }
}
