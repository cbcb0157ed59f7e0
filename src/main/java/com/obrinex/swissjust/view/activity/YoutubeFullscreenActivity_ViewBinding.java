/*
 * Assigns YoutubeFullscreenActivity's player view field by looking up its ID under a root view,
 * and clears it in unbind. The one-argument constructor uses the window's decor view as the root.
 */
package com.obrinex.swissjust.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.obrinex.swissjust.R;

public class YoutubeFullscreenActivity_ViewBinding implements Unbinder {
  private YoutubeFullscreenActivity target;

  @UiThread
  public YoutubeFullscreenActivity_ViewBinding(YoutubeFullscreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeFullscreenActivity_ViewBinding(YoutubeFullscreenActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the ID is missing or the view isn't a
    // YouTubePlayerView.
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeFullscreenActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
  }
}
