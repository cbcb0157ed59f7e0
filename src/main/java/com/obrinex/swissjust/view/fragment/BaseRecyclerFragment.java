/*
 * Base for list screens backed by a HomeController, a vertical RecyclerView and pull-to-refresh.
 * The controller is recreated on every resume by BaseMVCFragment before refresh() runs, and a
 * swipe also calls refresh(). Subclasses fill containers and then call setupAdapter to show them.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.HomeController;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.view.adapter.GenericGalleryAdapter;

import java.util.List;

public abstract class BaseRecyclerFragment extends BaseMVCFragment {

  /**
   * Bound by ButterKnife from generic_recycler_layout, which createView inflates.
   */
  @BindView(R.id.recycler_view) protected RecyclerView recyclerView;
  @BindView(R.id.swipeContainer) protected SwipeRefreshLayout swipeContainer;

  protected HomeController controller;
  protected GenericGalleryAdapter adapter;
  /**
   * Sections shown by the adapter. They must be set before setupAdapter, which passes the field as
   * it is at that moment.
   */
  protected List<GalleryContainer> containers;

  public BaseRecyclerFragment() {
    // Required empty public constructor
  }


  @Override protected void setupController() {
    controller = new HomeController(getContext());
  }

  @Override protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
    return inflater.inflate(R.layout.generic_recycler_layout, container, false);
  }

  @Override protected void setupView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // A pull gesture runs the same refresh() that each resume triggers.
    swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });
  }

  protected void setupAdapter() {
    adapter = new GenericGalleryAdapter(getContext(), containers);
    recyclerView.setAdapter(adapter);
  }
}
