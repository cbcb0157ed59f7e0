/*
 * Fills one grid cell from a gallery item: the title, an optional subtitle, an image loaded with
 * Glide, and tags that let click handlers recover the item. The offline_switch preference is read
 * on every bind and decides whether Glide may use its memory and disk caches. The image box starts
 * at 150x116 dp, and the item type then picks the final size. The subtitle is hidden first and
 * shown again only for PRICE_PRODUCT.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import org.apache.commons.lang3.StringUtils;

public class GalleryGridViewHolder extends BindViewHolder<GalleryItem> {

  @Nullable
  @BindView(R.id.gallery_item_title)
  public TextView gallery_item_title;
  @Nullable
  @BindView(R.id.gallery_item_image)
  protected ImageView image;
  @Nullable
  @BindView(R.id.gallery_item_subtitle)
  protected TextView gallery_item_subtitle;
  @Nullable
  @BindView(R.id.itemHolder)
  protected View itemHolder;
  @Nullable
  @BindView(R.id.button_delete)
  protected View button_delete;


  public GalleryGridViewHolder(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bind(GalleryItem item) {
    // The preference defaults to true when it has never been stored, so caching is on by default.
    boolean offlineSwitch = PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean("offline_switch", true);
    // These starting sizes are the ones kept for PROMOTION and for any type without its own case
    // below.
    int width = getDPDimensions(150);
    int height = getDPDimensions(116);

    // The title and image views are annotated as optional but are used here without a null check,
    // so any layout given to this holder must contain both ids.
    gallery_item_title.setText(item.getTitle());
    if (gallery_item_subtitle != null) {
      // An empty subtitle clears the text, so a recycled cell shows no earlier subtitle. The view
      // is always hidden here, and only PRICE_PRODUCT shows it again below.
      if (!StringUtils.isEmpty(item.getSubtitle())) {
        gallery_item_subtitle.setText(item.getSubtitle());
      } else {
        gallery_item_subtitle.setText("");
      }
      gallery_item_subtitle.setVisibility(View.GONE);
    }

    // With offline_switch off, the memory cache is skipped and nothing is written to disk, so
    // every bind fetches again; with it on, Glide's automatic disk strategy applies.
    Glide.with(context).load(item.getImage()).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                  boolean isFirstResource) {
        // A failed load resizes the image box to 124x93 dp, the same size most item types get
        // below.
        int widthLoadFailed = getDPDimensions(124);
        int heightLoadFailed = getDPDimensions(93);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthLoadFailed,
            heightLoadFailed);
        image.setLayoutParams(layoutParams);

        // Returning false lets Glide carry on with its normal failure handling, so the error
        // drawable is still shown.
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource,
                                     boolean isFirstResource) {
        // Returning false leaves displaying the loaded drawable to Glide.
        return false;
      }
    }).apply(new RequestOptions()
        .error(R.drawable.empty_result_state)
        .skipMemoryCache(!offlineSwitch)
        .placeholder(R.drawable.empty_result_state_original)
        .dontAnimate()
        .diskCacheStrategy(offlineSwitch ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(image);
    if (itemHolder != null) {
      // The tag carries the bound item, so a click on the holder view can read back which item it
      // shows.
      itemHolder.setTag(item);
    }

    Log.e("Dorvik", "getType");
    // getType must not return null, because a switch on a null enum throws NullPointerException.
    // Every listed type except PROMOTION shrinks the image to 124x93 dp; at density 2.0 that is
    // 248x186 px instead of 300x232 px.
    switch (item.getType()) {
      case PRODUCT_CATEGORY:
      case NECESITY:
      case NECESITY_CATEGORY:
      case INGREDIENT_SEE_ALL:
      case INGREDIENT:
        Log.e("Dorvik", "OTHER");
        width = getDPDimensions(124);
        height = getDPDimensions(93);
        break;
      case PROMOTION:
        Log.e("Dorvik", "PROMOTION");
        break;
      case PRODUCT:
        width = getDPDimensions(124);
        height = getDPDimensions(93);
        break;
      // This is the only case that makes the subtitle visible again after it was hidden above.
      case PRICE_PRODUCT:
        Log.e("Dorvik", "PRICE_PRODUCT: " + item.getImage());
        width = getDPDimensions(124);
        height = getDPDimensions(93);
        if (gallery_item_subtitle != null) {
          gallery_item_subtitle.setVisibility(View.VISIBLE);
        }
        break;
      default:
        break;
    }
    // New params are set on every bind, so a recycled cell never keeps another type's size.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
    image.setLayoutParams(layoutParams);
    if (button_delete != null) {
      // Same tag as the holder view, so the delete handler can find the item to remove.
      button_delete.setTag(item);
    }
  }


}
