/*
 * Shows an ingredient header row and exactly one more row that presents the whole item list
 * through a GallerySimpleViewHolder, instead of one row per item. It keeps the parent's view-type
 * rule, so position 1 has the grid type, which this class maps to the simple holder and layout.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GalleryHeaderViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.GallerySimpleViewHolder;

import java.util.List;

public class GalleryIngredientHeaderAdapter extends GalleryHeaderAdapter {

    public GalleryIngredientHeaderAdapter(Context context, GalleryItem headerItem, List<GalleryItem> items){
        super(context, headerItem, items);
    }

    @Override
    public BindViewHolder<GalleryItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if(viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_header_ingredient_viewholder, parent, false);
            return new GalleryHeaderViewHolder(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gallery_simple_viewholder, parent, false);
        return new GallerySimpleViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GalleryItem> holder, int position) {
        // The cast holds because position 1 always has the grid view type, which
        // onCreateViewHolder turns into a GallerySimpleViewHolder; setItems runs before bind,
        // which receives null because the holder takes the whole list through setItems.
        if(position > 0){
            ((GallerySimpleViewHolder)holder).setItems(items);
            holder.bind(null);
        } else {
            holder.bind(headerItem);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, the header and the list row, whatever the list size, even when the
        // list is empty.
        return 2;
    }

}
