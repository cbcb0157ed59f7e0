/*
 * Renders one gallery section: a title, an optional subtitle, a "view more" control and a
 * horizontal list of the section's items. bind chooses subtitle and viewMore visibility from the
 * container's content type and its search flag, then tags viewMore with the container. A fresh
 * layout manager and adapter are built on every bind.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.GalleryHorizontalAdapter;

import org.apache.commons.lang3.StringUtils;

public class GalleryViewHolder extends BindViewHolder<GalleryContainer> {

    @BindView(R.id.gallery_title)
    protected TextView title;
    @BindView(R.id.gallery_subtitle)
    protected TextView subtitle;
    @BindView(R.id.gallery_viewmore)
    protected View viewMore;
    @BindView(R.id.gallery_list)
    protected RecyclerView horizontalList;

    /**
     * Replaced on each bind and never reused between binds.
     */
    private GalleryHorizontalAdapter adapter;

    public GalleryViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GalleryContainer data) {
        title.setText(data.getTitle());

        // isEmpty is true for both null and "", so either one hides the subtitle.
        if(!StringUtils.isEmpty(data.getSubtitle())){
            subtitle.setText(data.getSubtitle());
            subtitle.setVisibility(View.VISIBLE);
        }else {
            subtitle.setVisibility(View.GONE);
        }

        // Overrides the check above: this type hides the subtitle even when one is set.
        if(data.getType() == ContentType.PRODUCT_NECESSITY_CATEGORY){
            subtitle.setVisibility(View.GONE);
        }

        // Product categories and promotions end with viewMore hidden. History shows it only past
        // five items: 6 items shows it, 5 hides it. Every other type shows it.
        if(data.getType() == ContentType.PRODUCT_CATEGORY || data.getType() == ContentType.PROMOTION){
                viewMore.setVisibility(data.getType() == ContentType.PRODUCT_NECESSITY_CATEGORY ? View.GONE : View.GONE);
        }else if(data.getType() == ContentType.PRODUCT_HISTORY){
            if(data.getItems().size() > 5){
                viewMore.setVisibility(View.VISIBLE);
            }else{
                viewMore.setVisibility(View.GONE);
            }
        }else {
            viewMore.setVisibility(View.VISIBLE);
        }
        // This runs after the type checks and only hides viewMore, for search results.
        if (data.isFromSearch()) {
            viewMore.setVisibility(View.GONE);
        }
        // Set on every path, so the tag always matches the bound container even when viewMore is
        // hidden.
        viewMore.setTag(data);

        horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        if(data.getType() == ContentType.PRODUCT_HISTORY) {
            // History lists at most the first five items, the same threshold viewMore uses; 3
            // items gives subList(0, 3). subList is a view backed by the container's list, not a
            // copy.
            adapter = new GalleryHorizontalAdapter(context, data.getItems().subList(0, Math.min(5, data.getItems().size())));
        }else {
            adapter = new GalleryHorizontalAdapter(context, data.getItems());
        }

        horizontalList.setAdapter(adapter);
    }
}
