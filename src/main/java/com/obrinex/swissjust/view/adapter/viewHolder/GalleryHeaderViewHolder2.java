/*
 * A header variant that runs the parent's bind, then hides the subtitle and image and shows the
 * item's subtitle in the extra subtitle_carateristica view.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

public class GalleryHeaderViewHolder2 extends GalleryHeaderViewHolder {

  @BindView(R.id.subtitle_carateristica)
  protected TextView subtitle_carateristica;

  public GalleryHeaderViewHolder2(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bind(GalleryItem item) {
    // super.bind runs first, so the visibilities it sets, such as showing the image for a
    // non-empty value, are overridden just after; its Glide load still starts.
    super.bind(item);
    subtitle.setVisibility(View.GONE);
    image.setVisibility(View.GONE);
    subtitle_carateristica.setText(item.getSubtitle());
  }
}
