/*
 * Stand-in for the listener base class of the old android-youtube-player library (package
 * ...androidyoutubeplayer.player.listeners). Subclasses override the events they need.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public abstract class AbstractYouTubePlayerListener {

    /**
     * The player can take commands.
     */
    public void onReady() {
    }

    /**
     * The playback position, in seconds.
     */
    public void onCurrentSecond(float second) {
    }
}
