package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one URL given through newInstance; createView returns null, so this class draws no view of
 * its own.
 */
public class MediaPagerFragment extends BaseFragment {

    protected String url;

    public MediaPagerFragment() {
    }

    public static MediaPagerFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        MediaPagerFragment fragment = new MediaPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so url is set before any view work; with no arguments it stays null.
        loadArguments();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    @Override
    protected void setupView() {}

    public void loadArguments() {
        if (getArguments() != null) {
            url = getArguments().getString("URL");
        }
    }
}
