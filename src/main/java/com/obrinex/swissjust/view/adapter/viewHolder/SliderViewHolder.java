/*
 * Shows a gallery section as a title and one image. A SliderAdapter is still built and linked to
 * the pager and indicator, but both are hidden. Only image_holder is visible, loaded by Glide from
 * the first item's image, with caching set by the offline_switch preference.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.SliderAdapter;
import com.viewpagerindicator.LinePageIndicator;

public class SliderViewHolder extends BindViewHolder<GalleryContainer> {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image_pager)
    ViewPager image_pager;
    @BindView(R.id.pager_indicator)
    LinePageIndicator pager_indicator;
    @BindView(R.id.image_holder)
    ImageView image_holder;

    public SliderViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GalleryContainer data) {
        SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when the preference was never saved.
        boolean offlineSwitch = SP.getBoolean("offline_switch",true);
        SliderAdapter adapter = new SliderAdapter(context, data.getItems());

        title.setText(data.getTitle());
        image_pager.setAdapter(adapter);
        pager_indicator.setViewPager(image_pager);
        // Both are hidden after setup, so the adapter built above is never shown.
        image_pager.setVisibility(View.GONE);
        pager_indicator.setVisibility(View.GONE);
        // The items list must be non-empty, since get(0) on an empty list throws. With the switch
        // on, Glide uses the memory cache and automatic disk caching; with it off, both caches are
        // skipped and the image is loaded from its source each time.
        Glide.with(context).load(data.getItems().get(0).getImage())
                .apply(new RequestOptions()
                        .error(R.drawable.empty_result_state)
                        .skipMemoryCache(!offlineSwitch)
                        .placeholder(R.drawable.empty_result_state_original)
                        .dontAnimate()
                        .diskCacheStrategy(offlineSwitch?DiskCacheStrategy.AUTOMATIC:DiskCacheStrategy.NONE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image_holder);
    }
}
