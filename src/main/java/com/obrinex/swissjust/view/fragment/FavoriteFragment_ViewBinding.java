/*
 * Sets FavoriteFragment's swipeContainer and recycler fields from the views with ids
 * swipeContainer and home_list, and nulls both on unbind, which may run only once.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

/**
 * Binds and clears the favourites list and its refresh container.
 */
public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  @UiThread
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // The field name recycler and the id home_list differ; the quoted text only names the field in
    // the error thrown when the view is missing.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing makes a repeated unbind throw above.
    this.target = null;

    target.swipeContainer = null;
    target.recycler = null;
  }
}
