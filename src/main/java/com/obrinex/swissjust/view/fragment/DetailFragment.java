/*
 * Abstract base for screens with a refreshable list and an empty-state view, all inflated from one
 * shared layout. setupView connects pull-to-refresh to refresh(), which this class calls but does
 * not define.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;

public abstract class DetailFragment extends BaseMVCFragment {

    /**
     * Package-private rather than private so the binding class in the same package can assign
     * them.
     */
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.empty_title) protected TextView empty_title;
    /**
     * May be absent from the layout, in which case it stays null; check it before use.
     */
    @Nullable @BindView(R.id.empty_text) protected TextView empty_text;
    @BindView(R.id.view_empty_state) protected View view_empty_state;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_detail_view, container, false);
    }

    @Override
    protected void setupView() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }
}
