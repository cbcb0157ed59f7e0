/*
 * Fills one cell of a horizontal gallery row from a gallery item. Unlike the other holders it
 * extends RecyclerView.ViewHolder directly, so it keeps its own Context and density and converts
 * dp to pixels itself. Each bind sets the title and optional subtitle, chooses the holder view's
 * layout and padding and the image size from the item type, then loads the image with Glide,
 * honoring the offline_switch preference. The holder view's tag carries the bound item.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import org.apache.commons.lang3.StringUtils;

public class GalleryHorizontalViewHolder extends RecyclerView.ViewHolder {

  /**
   * Used only to read preferences and to start Glide loads.
   */
  private Context context;

  @BindView(R.id.gallery_item_title)
  public TextView title;
  @Nullable
  @BindView(R.id.gallery_item_subtitle)
  protected TextView subtitle;
  @Nullable
  @BindView(R.id.gallery_item_image)
  protected ImageView image;
  @Nullable
  @BindView(R.id.itemHolder)
  protected View itemHolder;

  /**
   * Cached from the bound image view's resources when the holder is built, then reused for every
   * dp conversion.
   */
  private float scale;
  private GalleryItem item;

  public GalleryHorizontalViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    ButterKnife.bind(this, itemView);
    // The density comes from the image view, so the layout must contain gallery_item_image even
    // though that field is marked optional; otherwise this throws.
    scale = image.getResources().getDisplayMetrics().density;
  }

  private int getDPDimensions(int dimension) {
    // Rounds to the nearest pixel: at density 2.0, 176 dp gives (int)(352.5) = 352 px.
    return (int) (dimension * scale + 0.5f);
  }

  public void bind(final GalleryItem item) {
    boolean offlineSwitch = PreferenceManager
        .getDefaultSharedPreferences(context).getBoolean("offline_switch", true);
    // Holds the most recently bound item.
    this.item = item;
    // 176x136 dp is kept when the type has no case below or falls in the ingredient and category
    // case, which leaves the size alone.
    int width = getDPDimensions(176);
    int height = getDPDimensions(136);

    title.setText(item.getTitle());
    // The subtitle view is used without a null check here, so layouts given to this holder need
    // gallery_item_subtitle.
    if (!StringUtils.isEmpty(item.getSubtitle())) {
      subtitle.setText(item.getSubtitle());
      subtitle.setVisibility(View.VISIBLE);
    } else {
      subtitle.setVisibility(View.GONE);
    }
    // getType must not be null, because a switch on a null enum throws. There is no default case,
    // so a type that is not listed leaves the holder view with the params and padding of whatever
    // item this view showed before.
    FrameLayout.LayoutParams layoutParams;
    Log.e("34", "getType, title: " + item.getTitle() + ", subtitle: " + item.getSubtitle());
    // Branches that reset the holder's layout params also pad it 12 dp on the left, top and right,
    // with no bottom padding. The ingredient and category branch restores the layout's own params
    // and 12 dp padding on every side.
    switch (item.getType()) {
      // These two types get a compact 124x93 dp image.
      case INGREDIENT_DETAIL_NEW:
      case NECESITY:
        Log.e("34", "NECESITY, INGREDIENT_DETAIL_NEW");
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.setLayoutParams(layoutParams);
        itemHolder.setPadding(getDPDimensions(12), getDPDimensions(12), getDPDimensions(12), 0);
        width = getDPDimensions(124);
        height = getDPDimensions(93);
        break;
      // Centers the holder horizontally in its parent and keeps the 176x136 dp image set above.
      case INGREDIENT:
      case PRODUCT_CATEGORY:
      case NECESITY_CATEGORY:
        Log.e("34", "INGREDIENT, NECESITY, PRODUCT_CATEGORY");
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        itemHolder.setLayoutParams(layoutParams);
        itemHolder.setPadding(getDPDimensions(12), getDPDimensions(12), getDPDimensions(12), getDPDimensions(12));
        break;
      // The holder spans the parent's full width, and the image box is 150x116 dp.
      case INGREDIENT_SEE_ALL:
        Log.e("34", "INGREDIENT_SEE_ALL");
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.setLayoutParams(layoutParams);
        itemHolder.setPadding(getDPDimensions(12), getDPDimensions(12), getDPDimensions(12), 0);
        width = getDPDimensions(150);
        height = getDPDimensions(116);
        break;
      // Same 124x93 dp image box and holder setup as the first case.
      case PRODUCT:
      case PRICE_PRODUCT:
        Log.e("34", "PRODUCT, PRICE_PRODUCT");
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.setLayoutParams(layoutParams);
        itemHolder.setPadding(getDPDimensions(12), getDPDimensions(12), getDPDimensions(12), 0);
        width = getDPDimensions(124);
        height = getDPDimensions(93);
        break;
      // Same width as products, but taller: 124x146 dp, or 248x292 px at density 2.0.
      case PROMOTION:
        Log.e("34", "PROMOTION");
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.setLayoutParams(layoutParams);
        itemHolder.setPadding(getDPDimensions(12), getDPDimensions(12), getDPDimensions(12), 0);
        width = getDPDimensions(124);
        height = getDPDimensions(146);
        break;
    }
    // Set on every bind, so a recycled cell never keeps another type's image size.
    layoutParams = new FrameLayout.LayoutParams(width, height);
    image.setLayoutParams(layoutParams);
    // centerInside scales the picture down to fit the box without cropping. The same empty-result
    // drawable serves as both placeholder and error image. With offline_switch off, the memory
    // cache is skipped and nothing is stored on disk.
    Glide.with(context).load(item.getImage()).apply(new RequestOptions()
        .centerInside()
        .error(R.drawable.empty_result_state)
        .skipMemoryCache(!offlineSwitch)
        .placeholder(R.drawable.empty_result_state)
        .dontAnimate()
        .diskCacheStrategy(offlineSwitch ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
        .transition(DrawableTransitionOptions.withCrossFade()).into(image);
    // Lets a click handler on the holder view recover the item that is currently bound.
    itemHolder.setTag(item);
  }

}
