/*
 * Binds SliderFragment's single image view and clears it again. The constructor looks up
 * card_image in source and throws if it is missing or not an ImageView. unbind() nulls the field
 * and throws on a second call.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class SliderFragment_ViewBinding implements Unbinder {
  private SliderFragment target;

  @UiThread
  public SliderFragment_ViewBinding(SliderFragment target, View source) {
    this.target = target;

    target.card_image = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'card_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_image = null;
  }
}
