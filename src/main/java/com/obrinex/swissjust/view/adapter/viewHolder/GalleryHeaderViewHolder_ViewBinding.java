/*
 * Looks up title, subtitle and image in the header's view and stores them on the holder; unbind
 * nulls all three and then refuses to run again.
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

/**
 * Binds the three header views.
 * GalleryHeaderViewHolder2_ViewBinding extends this class and calls this unbind last.
 */
public class GalleryHeaderViewHolder_ViewBinding implements Unbinder {
  private GalleryHeaderViewHolder target;

  @UiThread
  public GalleryHeaderViewHolder_ViewBinding(GalleryHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a header layout that lacks any of the three ids, or holds a view
    // of another type there, throws here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the subclass binding calls this unbind last, these field clears follow the
    // subclass's own, and a repeated call through either class throws here.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.image = null;
  }
}
