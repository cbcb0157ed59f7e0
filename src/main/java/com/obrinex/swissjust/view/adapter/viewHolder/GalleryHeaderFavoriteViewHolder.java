/*
 * Header for a favorites gallery that shows its subtitle only when the item's ID equals
 * EMPTY_LIST.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class GalleryHeaderFavoriteViewHolder extends BindViewHolder<GalleryItem> {

  public static final String EMPTY_LIST = "empty_list";
  public static final String NOT_EMPTY_LIST = "not_empty_list";

  @BindView(R.id.subtitle)
  protected TextView subtitle;

  public GalleryHeaderFavoriteViewHolder(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bind(GalleryItem item) {
    // Any ID other than exactly "empty_list" hides the subtitle, so NOT_EMPTY_LIST is never
    // compared directly.
    if (item.getID().equals(EMPTY_LIST)) {
      subtitle.setVisibility(View.VISIBLE);
    } else {
      subtitle.setVisibility(View.GONE);
    }
  }
}
