/*
 * Plays a bundled raw video, named by the "gifName" intent extra, in a VideoView with media
 * controls and a hidden action bar. Prepared, completion, replay and close handling go to four
 * listener classes, each constructed with this activity.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltetro.allkeysinone.R;

public class GifPlayerActivity extends AppCompatActivity{

    /**
     * Kept as fields, unlike closeButton, so that they stay reachable after onCreate returns.
     */
    VideoView videoView;
    ImageButton watchAgainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_gif_player);
            getSupportActionBar().hide();
        }catch(Exception e){e.printStackTrace();}
        videoView = (VideoView)findViewById(R.id.gifView);
        Button closeButton = (Button)findViewById(R.id.buttonGifOk);
        watchAgainButton = (ImageButton)findViewById(R.id.buttonGifWatchAgain);
        Intent intent = getIntent();
        try{
            // The controller is anchored to the VideoView and drives it as its media player, so
            // its play and seek controls act on this video.
            MediaController mediaController= new MediaController(this);
            mediaController.setAnchorView(videoView);
            mediaController.setMediaPlayer(videoView);
            videoView.setMediaController(mediaController);
            // The name is looked up as an id in the "raw" resource folder and appended to an
            // android.resource URI. getIdentifier returns 0 when no resource has that name.
            Uri intentUri = Uri.parse("android.resource://com.soltetro.allkeysinone/" +
                    getResources().getIdentifier(intent.getStringExtra("gifName"),"raw",
                            getPackageName()));
            videoView.setVideoURI(intentUri);
            videoView.requestFocus();
            videoView.start();
            // This line is reached only if no earlier step in the try block threw, so after a
            // failure the replay button keeps its layout visibility.
            watchAgainButton.setVisibility(View.GONE);
        }catch(Exception e){e.printStackTrace();}

        videoView.setOnPreparedListener(new GifPlayerPreparedListener(this));
        videoView.setOnCompletionListener(new GifPlaybackCompleteListener(this));
        watchAgainButton.setOnClickListener(new GifReplayClickListener(this));
        closeButton.setOnClickListener(new GifCloseClickListener(this));
    }
}
