/*
 * Backs a ViewPager of images taken from GalleryItem objects. Each page is inflated, its ImageView
 * is filled through Glide, and the page is added to the pager; the page view serves as its own key
 * for isViewFromObject and destroyItem.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

import java.util.List;

public class SliderAdapter extends PagerAdapter {

    private List<GalleryItem> items;
    private final LayoutInflater mLayoutInflater;

    public SliderAdapter(@NonNull Context context, @NonNull List<GalleryItem> items) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The page is inflated without attaching it and added to the collection only after its
        // image request is started.
        View view = mLayoutInflater.inflate(R.layout.fragment_slider_page, collection, false);

        displayGalleryItem((ImageView) view.findViewById(R.id.card_image), this.items.get(position));
        collection.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison holds because instantiateItem returns the page view as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        try {
            // Any exception thrown while removing the page is discarded.
            container.removeView((View)view);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    private void displayGalleryItem(ImageView view, GalleryItem item) {
        // The "offline_switch" preference defaults to true. When it is false, both the memory
        // cache and the disk cache are bypassed for this image.
        boolean allowCache = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("offline_switch", true);
        if (item != null) {
            // A null item leaves the page with its inflated defaults and starts no request.
            Glide.with(view.getContext())
                    .load(item.getImage())
                    .apply(new RequestOptions().error(R.drawable.empty_result_state)
                            .placeholder(R.drawable.empty_result_state_original)
                            .skipMemoryCache(!allowCache)
                            .dontAnimate()
                            .diskCacheStrategy(allowCache ? DiskCacheStrategy.AUTOMATIC: DiskCacheStrategy.NONE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(view);
        }
    }
}
