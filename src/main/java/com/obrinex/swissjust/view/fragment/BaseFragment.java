package com.obrinex.swissjust.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. The subclass inflates its view in createView; the @BindView fields
 * are bound right after, and setupView runs once the view is attached to the fragment, so it may
 * use both the bound fields and getView().
 */
public abstract class BaseFragment extends GenericFragment {

    private Unbinder unbinder;

    /**
     * May return null for a fragment with no view of its own.
     */
    protected abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void setupView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
