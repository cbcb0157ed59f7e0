/*
 * Looks up the fragment's player view in an inflated layout, stores it in the fragment's field,
 * and clears that field again on unbind.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.obrinex.swissjust.R;

public class YoutubePagerFragment_ViewBinding implements Unbinder {
  private YoutubePagerFragment target;

  @UiThread
  public YoutubePagerFragment_ViewBinding(YoutubePagerFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the required view is absent or of
    // another type.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", YouTubePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target makes any later unbind call fail at the check above.
    this.target = null;

    target.playerView = null;
  }
}
