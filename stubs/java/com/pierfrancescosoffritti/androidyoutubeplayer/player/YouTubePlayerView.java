/*
 * Stand-in for YouTubePlayerView of the old android-youtube-player library (package
 * ...androidyoutubeplayer.player, not served in a usable form). A plain view that plays nothing:
 * it reports ready at once, records the video it is asked to load or cue and its position, and
 * has a full-screen button that fires the listener given to getPlayerUIController().
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {

    private final PlayerUIController playerUIController;
    private final RecordingPlayer player = new RecordingPlayer();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playerUIController = new PlayerUIController(fullScreenButton);
    }

    /**
     * Hands the player to initListener, then tells the listeners it added that the player is ready.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        initListener.onInitSuccess(player);
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(player.listeners)) {
            listener.onReady();
        }
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    /**
     * The last video loaded or cued, or null.
     */
    public String getVideoId() {
        return player.videoId;
    }

    public float getCurrentSecond() {
        return player.second;
    }

    /**
     * Frees the player: it drops its listeners and forgets its video.
     */
    public void release() {
        player.listeners.clear();
        player.videoId = null;
    }

    private static class RecordingPlayer implements YouTubePlayer {
        final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
        String videoId;
        float second;

        @Override
        public void addListener(AbstractYouTubePlayerListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            open(videoId, startSeconds);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            open(videoId, startSeconds);
        }

        private void open(String videoId, float startSeconds) {
            this.videoId = videoId;
            this.second = startSeconds;
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onCurrentSecond(startSeconds);
            }
        }

        @Override
        public void play() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void setVolume(int volumePercent) {
        }
    }
}
