/*
 * Prints a prepared-listener message and the holder's prepared flag for a Robolectric-shadowed
 * player once its preparation finishes.
 */
package com.anythink.expressad.foundation.util.player;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerHolderExample {
    @Test
    public void run() throws Exception {
        MediaPlayer player = MediaPlayerHolderTest.player();
        MediaPlayerHolder holder = new MediaPlayerHolder();
        holder.setPreparedListener(mp -> System.out.println("listener: player prepared"));
        holder.setPlayer(player, "clip.mp4");
        // Preparation completes only when queued main-looper work runs, so idling here lets the
        // listener fire before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isPrepared: " + holder.isPrepared());
    }
}
