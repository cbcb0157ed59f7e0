/*
 * Binds GalleryViewHolder's four view fields from the item view and nulls them on unbind.
 * HistoryViewHolder's binding extends this class and reaches both the constructor and unbind
 * through super.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewHolder target;

  @UiThread
  public GalleryViewHolder_ViewBinding(GalleryViewHolder target, View source) {
    this.target = target;

    // Every lookup is required and throws if its id is missing or has the wrong type; viewMore is
    // checked only as a plain View.
    target.title = Utils.findRequiredViewAsType(source, R.id.gallery_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.gallery_subtitle, "field 'subtitle'", TextView.class);
    target.viewMore = Utils.findRequiredView(source, R.id.gallery_viewmore, "field 'viewMore'");
    target.horizontalList = Utils.findRequiredViewAsType(source, R.id.gallery_list, "field 'horizontalList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.viewMore = null;
    target.horizontalList = null;
  }
}
