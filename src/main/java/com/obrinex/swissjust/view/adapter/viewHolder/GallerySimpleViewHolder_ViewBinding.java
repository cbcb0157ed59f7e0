/*
 * Binds the holder's single RecyclerView field from the item view and nulls it on unbind, which
 * may run only once.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class GallerySimpleViewHolder_ViewBinding implements Unbinder {
  private GallerySimpleViewHolder target;

  @UiThread
  public GallerySimpleViewHolder_ViewBinding(GallerySimpleViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks gallery_list or that view is not a RecyclerView, naming the field
    // in the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.gallery_list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GallerySimpleViewHolder target = this.target;
    // Reached on a second unbind, after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
