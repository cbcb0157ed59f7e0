/*
 * Supplies ViewPager pages as fragments chosen by each Media's type string. An "IMAGE" type maps
 * to ImagePagerFragment and a "VIDEO" type to YoutubePagerFragment, and each fragment is created
 * reflectively through its static newInstance(String) with the media URL.
 */
package com.obrinex.swissjust.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obrinex.swissjust.model.Media;
import com.obrinex.swissjust.view.fragment.ImagePagerFragment;
import com.obrinex.swissjust.view.fragment.MediaPagerFragment;
import com.obrinex.swissjust.view.fragment.YoutubePagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlidingMediaAdapter extends FragmentStatePagerAdapter {

    private List<Media> media;
    private Map<String, Class<? extends MediaPagerFragment>> fragmentMap;

    /**
     * Starts with an empty list, so the pager shows no pages.
     */
    public SlidingMediaAdapter(FragmentManager fm) {
        super(fm);
        this.media = new ArrayList<>();
        init();
    }

    public SlidingMediaAdapter(FragmentManager fm, List<Media> media) {
        super(fm);
        this.media = media;
        init();
    }

    /**
     * Both constructors call this, so the type-to-fragment map exists before getItem can run.
     */
    private void init() {
        this.fragmentMap = new HashMap<>();
        this.fragmentMap.put("IMAGE",ImagePagerFragment.class);
        this.fragmentMap.put("VIDEO",YoutubePagerFragment.class);
    }

    @Override
    public MediaPagerFragment getItem(int i) {
        String type = media.get(i).getType();
        String url = media.get(i).getUrl();
        Class<? extends MediaPagerFragment> clazz = fragmentMap.get(type);
        try {
            // The fragment class must declare a static newInstance(String); the null receiver
            // works only for a static method.
            Object fragment = clazz.getMethod("newInstance", String.class).invoke(null, url);
            return clazz.cast(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when the type has no mapping (a null class throws inside the try), when the
        // method is missing, or when the call fails. In each case an image fragment is built from
        // the same URL.
        return ImagePagerFragment.newInstance(url);
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and rebuild every page after
        // notifyDataSetChanged, instead of keeping existing fragments.
        return POSITION_NONE;
    }
}
