/*
 * Binds HistoryViewHolder in two layers: super fills the parent's fields, then this class fills
 * the subclass's same-named fields from the same ids. Unbind clears the layers in reverse order.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class HistoryViewHolder_ViewBinding extends GalleryViewHolder_ViewBinding {
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    // Runs first so the parent's fields are set before the subclass's; both sets end up referring
    // to the views found under the same ids.
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.gallery_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.gallery_subtitle, "field 'subtitle'", TextView.class);
    target.viewMore = Utils.findRequiredView(source, R.id.gallery_viewmore, "field 'viewMore'");
    target.horizontalList = Utils.findRequiredViewAsType(source, R.id.gallery_list, "field 'horizontalList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.viewMore = null;
    target.horizontalList = null;

    // Called last, after this layer is cleared; a repeated unbind throws above and never reaches
    // it.
    super.unbind();
  }
}
