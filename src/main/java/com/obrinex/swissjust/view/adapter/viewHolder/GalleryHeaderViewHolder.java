/*
 * Fills a gallery header with the item's title, subtitle and optional image. A present color gives
 * the subtitle a colored background and swaps its text for the item's description. An empty image
 * value hides the image view; otherwise the image is shown and loaded with Glide, and the
 * offline_switch preference decides whether the memory and disk caches may be used.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import org.apache.commons.lang3.StringUtils;

public class GalleryHeaderViewHolder extends BindViewHolder<GalleryItem> {

  /**
   * Package-private, so GalleryHeaderViewHolder2 and the binding classes in this package can reach
   * these fields.
   */
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.subtitle)
  TextView subtitle;
  @BindView(R.id.image)
  ImageView image;

  public GalleryHeaderViewHolder(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bind(GalleryItem item) {
    SharedPreferences sharedPreferences = PreferenceManager
        .getDefaultSharedPreferences(context);
    // The preference defaults to true, which keeps caching on until it is switched off.
    boolean offlineSwitch = sharedPreferences.getBoolean("offline_switch", true);

    title.setText(item.getTitle());
    // The subtitle is set first, so an item without a color shows its subtitle and an item with
    // one has it replaced below.
    subtitle.setText(item.getSubtitle());
    // A color is a hex string without "#", for example "FF0000" becomes "#FF0000". An unparsable
    // value makes parseColor throw. When a color is present, the subtitle text is replaced by the
    // description. Without a color the subtitle has no background, as in the layout.
    if (item.getColor() != null) {
      Log.e("Color", item.getSubtitle() + ", color: " + "#" + item.getColor());
      subtitle.setBackgroundColor(Color.parseColor("#" + item.getColor()));
      subtitle.setText(item.getDescription());
      Log.e("Dorvik", "AQUI: item.getSubtitle(), " + item.getSubtitle());
    } else {
      subtitle.setBackgroundResource(0);
    }
    // A null or empty image value hides the view and skips Glide entirely.
    if (StringUtils.isEmpty(item.getImage())) {
      image.setVisibility(View.GONE);
    } else {
      // The view is made visible again explicitly, because a recycled header may have hidden it
      // for an earlier item.
      image.setVisibility(View.VISIBLE);
      // When offline_switch is off, both caches are bypassed and every bind fetches again; the
      // empty-result drawable appears only if the load fails, since no placeholder is set.
      Glide.with(context).load(item.getImage()).apply(new RequestOptions()
          .error(R.drawable.empty_result_state)
          .skipMemoryCache(!(offlineSwitch))
          .dontAnimate()
          .diskCacheStrategy(offlineSwitch ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(image);
    }

  }
}
