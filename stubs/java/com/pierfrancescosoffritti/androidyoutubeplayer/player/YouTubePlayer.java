/*
 * Stand-in for the YouTube player interface of the old android-youtube-player library (package
 * ...androidyoutubeplayer.player, not served in a usable form). Only the members the app calls.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

public interface YouTubePlayer {

    void addListener(AbstractYouTubePlayerListener listener);

    /**
     * Loads the video and starts it at startSeconds.
     */
    void loadVideo(String videoId, float startSeconds);

    /**
     * Loads the video at startSeconds without starting it.
     */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    /**
     * 0 to 100.
     */
    void setVolume(int volumePercent);
}
