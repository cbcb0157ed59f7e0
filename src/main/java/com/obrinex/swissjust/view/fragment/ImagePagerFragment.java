/*
 * Pager page that shows one remote image with Glide. newInstance stores the URL under the "URL"
 * argument key, and setupView loads the inherited url field into imageView when it is non-null. A
 * default-preferences flag, offline_switch, which counts as true when unset, decides whether Glide
 * may use its memory and disk caches.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;

public class ImagePagerFragment extends MediaPagerFragment{

    @BindView(R.id.imageView)
    protected ImageView imageView;

    /**
     * Passing the URL through arguments lets it survive when the system recreates the fragment.
     */
    public static ImagePagerFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString("URL", url);
        ImagePagerFragment fragment = new ImagePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_image_pager,container,false);
    }

    @Override
    protected void setupView() {
        // Without an attached context, neither the preferences nor Glide can be reached, so
        // nothing is loaded.
        if (getContext() == null)return;

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final boolean isOfflineEnabled = sharedPreferences.getBoolean("offline_switch", true);

        if (url != null) {
            // With offline_switch off, the request skips the memory cache and uses
            // DiskCacheStrategy.NONE. In both cases the placeholder shows while loading and the
            // error drawable appears if the load fails.
            Glide.with(getContext())
                    .load(url)
                    .apply(new RequestOptions()
                    .error(R.drawable.empty_result_state)
                    .skipMemoryCache(!isOfflineEnabled)
                    .placeholder(R.drawable.empty_result_state_original)
                    .dontAnimate()
                    .diskCacheStrategy(isOfflineEnabled ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
            // The tag records which URL this view was asked to show.
            imageView.setTag(url);
        }
    }
}
