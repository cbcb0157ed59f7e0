package com.obrinex.swissjust.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.view.activity.YoutubeFullscreenActivity;

public class YoutubePagerFragment extends MediaPagerFragment {
    @BindView(R.id.playerView)
    protected YouTubePlayerView playerView;

    private String videoID;
    /**
     * Stays 0 until the first progress callback, so opening fullscreen before playback has started
     * resumes from the beginning.
     */
    private float currentSeconds;
    /**
     * Set only once the player reports ready, so lifecycle callbacks and the fullscreen button
     * skip the player until then.
     */
    private YouTubePlayer player;

    // Instantiates a new YouTube Pager Fragment object.
    // @param url The link to the YouTube video in question
    public static YoutubePagerFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("URL", url);

        YoutubePagerFragment youtubePagerFragment = new YoutubePagerFragment();
        youtubePagerFragment.setArguments(args);
        return youtubePagerFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_youtube_pager, container, false);
    }

    @Override
    protected void setupView() {
        // Extract the video ID from the URL link
        videoID = url.replace("https://www.youtube.com/watch?v=", "");
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        player = initializedYouTubePlayer;

                        // Above SDK 19 the video starts right away, otherwise it is only cued
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            player.loadVideo(videoID, 0);
                        } else {
                            player.cueVideo(videoID, 0);
                        }

                        // Mute the player by default
                        player.setVolume(0);
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);

                        // We need to keep track of the exact playback location whenever the video is playing
                        // This is so that when we shift to fullscreen, the videos can resume at the same time
                        currentSeconds = second;
                    }
                });
            }
        }, true);

        // Handle fullscreen
        playerView.getPlayerUIController().setFullScreenButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause the player
                if (player != null) {
                    // Paused first so the embedded video does not keep playing behind the
                    // fullscreen activity.
                    player.pause();
                }

                // Move to fullscreen
                Intent intent = new Intent(getContext(), YoutubeFullscreenActivity.class);
                intent.putExtra("videoID", videoID);
                // Carries the last reported position so the fullscreen player can resume at the
                // same second.
                intent.putExtra("seconds", currentSeconds);
                intent.putExtra("url", url);

                if (getContext() != null) {
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start playback
        if (player != null) {
            // Does nothing until the player is ready, because the first start comes from onReady
            // instead.
            player.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause playback
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The player (its web view and listeners) goes with the view that holds it; a new view
        // gets a new player once it reports ready.
        playerView.release();
        player = null;
        super.onDestroyView();
    }
}
