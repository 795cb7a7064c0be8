/*
 * Checks under Robolectric that giving a holder a player starts preparation, which completes only
 * when the main looper is idled, and that a prepared-listener fires only if it is registered
 * before that point. Each test builds its player through the shared helper, which the example
 * class also uses.
 */
package com.anythink.expressad.foundation.util.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerHolderTest {
    /**
     * Registers empty media info for the path so the shadow player accepts it as a data source,
     * and the same path is then passed to setPlayer.
     */
    static MediaPlayer player() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip.mp4"), new ShadowMediaPlayer.MediaInfo());
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("clip.mp4");
        return player;
    }

    @Test
    public void setPlayerPreparesItWithoutListener() throws Exception {
        MediaPlayerHolder holder = new MediaPlayerHolder();
        MediaPlayer player = player();
        holder.setPlayer(player, "clip.mp4");
        assertFalse(holder.isPrepared());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.isPrepared());
        assertSame(player, holder.getPlayer());
    }

    @Test
    public void listenerSetBeforeIsCalledOnceWithPlayer() throws Exception {
        MediaPlayerHolder holder = new MediaPlayerHolder();
        List<MediaPlayer> heard = new ArrayList<>();
        holder.setPreparedListener(heard::add);
        holder.setPlayer(player(), "clip.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(holder.getPlayer()), heard);
    }

    @Test
    public void listenerSetAfterPreparationIsNotCalled() throws Exception {
        MediaPlayerHolder holder = new MediaPlayerHolder();
        holder.setPlayer(player(), "clip.mp4");
        shadowOf(Looper.getMainLooper()).idle();
        List<MediaPlayer> heard = new ArrayList<>();
        holder.setPreparedListener(heard::add);
        // Idling again gives a late-registered listener a chance to run, and the empty list shows
        // it is not replayed after preparation.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.isEmpty());
    }
}
