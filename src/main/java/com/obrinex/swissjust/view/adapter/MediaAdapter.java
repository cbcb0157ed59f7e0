/*
 * Backs a ViewPager where each page shows one Media image loaded with Glide. instantiateItem
 * inflates a page, fills it, adds it to the pager and returns the page view itself as its key.
 * isViewFromObject and destroyItem then use that same view.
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
import com.obrinex.swissjust.model.Media;

import java.util.List;

public class MediaAdapter extends PagerAdapter {

    private List<Media> items;
    private final LayoutInflater mLayoutInflater;

    public MediaAdapter(@NonNull Context context, @NonNull List<Media> items) {
        // The inflater is taken once from the context and reused for every page.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The page is inflated without attaching it, then added to the collection explicitly after
        // its content is set.
        View view = mLayoutInflater.inflate(R.layout.fragment_media_page, collection, false);
        displayMediaItem(view, this.items.get(position));
        collection.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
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

    private void displayMediaItem(View view, Media item) {

        // The "offline_switch" preference defaults to true. When it is false, the request skips
        // the memory cache and uses DiskCacheStrategy.NONE, so the image is fetched again every
        // time.
        boolean allowCache = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getBoolean("offline_switch", true);
        if (item != null) {
            Glide.with(view.getContext())
                    .load(item.getUrl())
                    .apply(new RequestOptions().error(R.drawable.empty_result_state)
                            .skipMemoryCache(!allowCache)
                            .placeholder(R.drawable.empty_result_state_original)
                            .dontAnimate()
                            .diskCacheStrategy(allowCache ? DiskCacheStrategy.AUTOMATIC: DiskCacheStrategy.NONE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) view.findViewById(R.id.card_image));
            // The Media is stored as the tag of the holder view, so code that has that view can
            // read it back with getTag.
            View targetView =  view.findViewById(R.id.card_image_holder);
            targetView.setTag(item);
        }

    }
}
