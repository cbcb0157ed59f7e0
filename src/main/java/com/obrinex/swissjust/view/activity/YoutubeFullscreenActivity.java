/*
 * Plays one YouTube video full screen, starting at the position given in the launching Intent's
 * "videoID" and "seconds" extras. The player view initializes asynchronously. Only when the player
 * reports ready is it stored in youTubePlayer and the video started, which is why every lifecycle
 * method checks it for null. The playback position is tracked in currentSeconds as the player
 * reports it.
 */
package com.obrinex.swissjust.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.obrinex.swissjust.R;

public class YoutubeFullscreenActivity extends AppCompatActivity {

    private String videoID;
    private float seconds;
    private float currentSeconds;

    @BindView(R.id.youtube_player_view)
    protected YouTubePlayerView youTubePlayerView;

    private YouTubePlayer youTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_fullscreen);
        ButterKnife.bind(this);

        videoID = getIntent().getStringExtra("videoID");
        // A missing extra gives 0, so playback starts at the beginning.
        seconds = getIntent().getFloatExtra("seconds", 0);

        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        youTubePlayer = initializedYouTubePlayer;
                        // Above KitKat the video loads and plays at once. On KitKat and below it
                        // is only cued, and the user starts playback.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            youTubePlayer.loadVideo(videoID, seconds);
                        } else {
                            youTubePlayer.cueVideo(videoID, seconds);
                        }
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);
                        // Updated on every position report, so it holds the latest second the
                        // player reported.
                        currentSeconds = second;
                    }
                });
            }

        }, true);
    }

    @Override
    public void onBackPressed() {
        // Playback is paused before the activity closes.
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player view is released in all cases; the video is paused first only when a ready
        // player exists.
        super.onDestroy();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        youTubePlayerView.release();
    }
}
