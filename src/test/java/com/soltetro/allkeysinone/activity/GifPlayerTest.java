/*
 * Opens the clip screen from the details link of Overview's tile 4 and checks it through the
 * VideoView's shadow: its URI, its play states and its replay button. The test calls the
 * completion listener itself to reach the end of the clip, because the shadow plays no media.
 */
package com.soltetro.allkeysinone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class GifPlayerTest {

    @Test
    public void playsNamedClipReplaysAtEndAndCloses() {
        OverviewActivity o = OverviewTest.overview().get();
        OverviewTest.tile(o, 4).findViewById(R.id.tileDetails).performClick();
        GifPlayerActivity g = AppHost.<GifPlayerActivity>follow(o).get();
        VideoView video = g.findViewById(R.id.gifView);
        ShadowVideoView player = shadowOf(video);
        View replay = g.findViewById(R.id.buttonGifWatchAgain);
        // The URI is formed from the package name and the raw resource id of see_how_move_480.
        assertEquals("android.resource://com.soltetro.allkeysinone/" + R.raw.see_how_move_480, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, replay.getVisibility());

        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();
        // started a second time
        assertEquals(ShadowVideoView.START, player.getPrevVideoState());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, replay.getVisibility());

        g.findViewById(R.id.buttonGifOk).performClick();
        // The OK button finishes the activity.
        assertTrue(g.isFinishing());
    }
}
