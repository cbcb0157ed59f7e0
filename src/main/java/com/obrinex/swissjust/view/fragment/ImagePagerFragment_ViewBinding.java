/*
 * Sets an ImagePagerFragment's imageView from the view with id imageView and clears it on unbind,
 * which may run only once.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

/**
 * Binds and clears the image of an ImagePagerFragment.
 */
public class ImagePagerFragment_ViewBinding implements Unbinder {
  private ImagePagerFragment target;

  @UiThread
  public ImagePagerFragment_ViewBinding(ImagePagerFragment target, View source) {
    this.target = target;

    // Throws at bind time if the page layout lacks a view with this id, or if that view is not an
    // ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
