/*
 * Fills a GalleryHorizontalViewHolder's view fields from its item view, and unbind clears them
 * again; unbind may run only once.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class GalleryHorizontalViewHolder_ViewBinding implements Unbinder {
  private GalleryHorizontalViewHolder target;

  @UiThread
  public GalleryHorizontalViewHolder_ViewBinding(GalleryHorizontalViewHolder target, View source) {
    this.target = target;

    // The title must exist or binding fails, while image and subtitle are optional and stay null
    // when their ids are missing, so the holder must check them before use.
    target.title = Utils.findRequiredViewAsType(source, R.id.gallery_item_title, "field 'title'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.gallery_item_image, "field 'image'", ImageView.class);
    // Direct lookup with no check, so itemHolder is null if the layout lacks this id.
    target.itemHolder = source.findViewById(R.id.itemHolder);
    target.subtitle = Utils.findOptionalViewAsType(source, R.id.gallery_item_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryHorizontalViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.itemHolder = null;
    target.subtitle = null;
  }
}
