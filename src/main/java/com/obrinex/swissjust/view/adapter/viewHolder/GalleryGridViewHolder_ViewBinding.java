/*
 * Wires and clears the five view fields of GalleryGridViewHolder, all of them optional. The three
 * typed lookups leave a field null when its id is absent and throw only when the view found has
 * the wrong type; itemHolder and button_delete use plain findViewById, which also returns null for
 * a missing id. unbind nulls every field and can succeed only once.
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

public class GalleryGridViewHolder_ViewBinding implements Unbinder {
  private GalleryGridViewHolder target;

  @UiThread
  public GalleryGridViewHolder_ViewBinding(GalleryGridViewHolder target, View source) {
    this.target = target;

    target.gallery_item_title = Utils.findOptionalViewAsType(source, R.id.gallery_item_title, "field 'gallery_item_title'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.gallery_item_image, "field 'image'", ImageView.class);
    target.gallery_item_subtitle = Utils.findOptionalViewAsType(source, R.id.gallery_item_subtitle, "field 'gallery_item_subtitle'", TextView.class);
    target.itemHolder = source.findViewById(R.id.itemHolder);
    target.button_delete = source.findViewById(R.id.button_delete);
  }

  @CallSuper
  @Override
  public void unbind() {
    GalleryGridViewHolder target = this.target;
    // The first unbind clears target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery_item_title = null;
    target.image = null;
    target.gallery_item_subtitle = null;
    target.itemHolder = null;
    target.button_delete = null;
  }
}
