/*
 * Holds one MediaPlayer and tracks whether its asynchronous preparation has finished. setPlayer or
 * the private constructor installs a prepared callback, then starts prepareAsync. The callback
 * sets the prepared flag under the shared lock and forwards to any listener registered through
 * setPreparedListener. Callers can poll isPrepared or register a listener.
 */
package com.anythink.expressad.foundation.util.player;

import android.media.MediaPlayer;

public final class MediaPlayerHolder {
    private MediaPlayer player;
    private volatile boolean ready;
    private String path;
    private volatile MediaPlayer.OnPreparedListener preparedListener;
    private volatile boolean prepared;
    /**
     * Guards prepared and the listener, so setting the flag and forwarding cannot interleave with
     * listener registration.
     */
    Object lock = new Object();

    public MediaPlayerHolder() {
        this.prepared = false;
    }

    private MediaPlayerHolder(String path, MediaPlayer player) {
        this.path = path;
        this.player = player;
        this.ready = true;
        this.prepared = false;
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                synchronized (lock) {
                    prepared = true;
                    if (preparedListener != null)
                        preparedListener.onPrepared(mp);
                }
            }
        });
        this.player.prepareAsync();
    }



    private boolean isReady() {
        synchronized (lock) {
            return ready;
        }
    }

    private String getPath() {
        return this.path;
    }

    /**
     * A listener set after preparation has finished is not called for that earlier completion.
     */
    public final void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
        synchronized (lock) {
            this.preparedListener = listener;
        }
    }

    /**
     * The player must be non-null. The callback is installed before prepareAsync so the completion
     * cannot be missed, and each call resets prepared to false.
     */
    public final void setPlayer(MediaPlayer player,String path) {
        this.player = player;
        this.path = path;
        this.ready = true;
        this.prepared = false;
        this.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                synchronized (lock) {
                    prepared = true;
                    if (preparedListener != null)
                        preparedListener.onPrepared(mp);
                }
            }

        });
        this.player.prepareAsync();

    }

    public final boolean isPrepared() {
        synchronized (lock) {
            return this.prepared;
        }
    }

    public final MediaPlayer getPlayer() {
        return this.player;
    }
}
