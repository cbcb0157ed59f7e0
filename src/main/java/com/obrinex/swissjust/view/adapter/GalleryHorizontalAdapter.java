/*
 * Shows GalleryItems in a row list and chooses each item's layout from its ContentType.
 * Product-like items (PRICE_PRODUCT, PRODUCT, INGREDIENT_SEE_ALL) get the grid-cell layout, and
 * anything else gets the horizontal layout. Both are wrapped in the same
 * GalleryHorizontalViewHolder and bound the same way, one item per position.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHorizontalViewHolder;

import java.util.List;

public class GalleryHorizontalAdapter extends RecyclerView.Adapter<GalleryHorizontalViewHolder> {

    private static final int TYPE_OTHER = 11;
    private static final int TYPE_PRODUCT = 10;
    private static final int TYPE_PROMOTIONS = 12;

    protected List<GalleryItem> items;
    protected Context context;

    public GalleryHorizontalAdapter(Context context, List<GalleryItem> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public GalleryHorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Only TYPE_OTHER gets the horizontal layout; TYPE_PRODUCT, and any other value, gets the
        // grid cell.
        if(viewType == TYPE_OTHER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_horizontal_viewholder, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_grid_viewholder, parent, false);
        }

        return new GalleryHorizontalViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(GalleryHorizontalViewHolder holder, int position) {
        // Positions map one to one onto the list, with no header offset.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item at this position on each call; a null ContentType matches
        // none of the three and falls back to TYPE_OTHER.
        if(items.get(position).getType() == ContentType.PRICE_PRODUCT
                || items.get(position).getType() == ContentType.PRODUCT
                || items.get(position).getType() == ContentType.INGREDIENT_SEE_ALL){
            return TYPE_PRODUCT;
        }
        return TYPE_OTHER;
    }
}
