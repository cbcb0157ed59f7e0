/*
 * Stand-in for YouTubePlayerView of the old android-youtube-player library (package
 * ...androidyoutubeplayer.player, not served in a usable form). A plain view that plays nothing:
 * it reports ready at once, records the video it is asked to load or cue and its position, holds
 * a network receiver until release(), and has a full-screen button that fires the listener given
 * to getPlayerUIController().
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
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
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    private boolean networkReceiverRegistered;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button fullScreenButton = new Button(context);
        fullScreenButton.setText("Full screen");
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playerUIController = new PlayerUIController(fullScreenButton);
    }

    /**
     * Hands the player to initListener, then tells the listeners it added that the player is ready.
     * With handleNetworkEvents it listens to connectivity changes, as the library does, until
     * release().
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        if (handleNetworkEvents) {
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        }
        initListener.onInitSuccess(player);
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(player.listeners)) {
            listener.onReady();
        }
    }

    /**
     * Frees the player: stops listening to the network and drops its listeners.
     */
    public void release() {
        if (networkReceiverRegistered) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }
        player.listeners.clear();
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
