/*
 * Stand-in for the player UI controller of the old android-youtube-player library: here it only
 * owns the full-screen button of a YouTubePlayerView.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.view.View;
import android.widget.Button;

public class PlayerUIController {

    private final Button fullScreenButton;
    private View.OnClickListener fullScreenListener;

    PlayerUIController(Button fullScreenButton) {
        this.fullScreenButton = fullScreenButton;
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fullScreenListener != null) {
                    fullScreenListener.onClick(view);
                }
            }
        });
    }

    /**
     * Called when the full-screen button is clicked; null stops reporting clicks.
     */
    public void setFullScreenButtonClickListener(View.OnClickListener listener) {
        this.fullScreenListener = listener;
    }

    public Button getFullScreenButton() {
        return fullScreenButton;
    }
}
