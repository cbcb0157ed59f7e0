/*
 * Shows one gallery image in a slider page, loaded by Glide from the image URL kept in the
 * arguments. Caching follows the "offline_switch" preference. When the preference is on, or has
 * never been set, Glide may cache the image in memory and on disk. When it is off, Glide skips
 * both caches, so each page view loads the image again.
 */
package com.obrinex.swissjust.view.fragment;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.gallery.GalleryItem;

/**
 * One image page of a slider. setItem() must be called before the fragment is added; it keeps the
 * item's image in the arguments, which a fragment rebuilt by the system (after a rotation, say)
 * gets back.
 */
public class SliderFragment extends Fragment {


    /**
     * ButterKnife assigns this in onCreateView, before Glide loads into it.
     */
    @BindView(R.id.card_image)
    ImageView card_image;

    /**
     * Set only by setItem(). Loading reads the image from the arguments instead.
     */
    private GalleryItem item;

    public SliderFragment setItem(GalleryItem item) {
        this.item = item;
        Bundle args = new Bundle();
        args.putString("image", item.getImage());
        setArguments(args);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider_page, container, false);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to true, so caching is on until the user turns the switch off.
        boolean storeOff = sharedPref.getBoolean("offline_switch", true);

        // Binding has to come before the Glide call, because that call loads into card_image.
        ButterKnife.bind(this, view);

        // Uses the arguments rather than item, so a fragment rebuilt by the system still loads its
        // image. The placeholder shows while loading and the error image shows if loading fails.
        Glide.with(getActivity()).load(getArguments().getString("image"))
                .apply(new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.empty_result_state)
                        .skipMemoryCache(!storeOff)
                        .placeholder(R.drawable.empty_result_state_original)
                        .dontAnimate()
                        .diskCacheStrategy(storeOff ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(card_image);


        return view;
    }
}
