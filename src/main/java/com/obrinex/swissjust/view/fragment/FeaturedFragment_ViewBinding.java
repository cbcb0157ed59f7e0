/*
 * Links FeaturedFragment's view fields to the views found under a given root, and clears them
 * again on unbind. Four lookups are required: swipeContainer, recyclerView, empty_title and
 * view_empty_state. They throw if their view is missing or has the wrong type. searchView,
 * cancel_search_button and empty_text are optional lookups and stay null when absent, as does
 * screenToolbar through plain findViewById. This matches the @Nullable marks on those fields.
 * unbind can run only once per binding.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  @UiThread
  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.searchView = Utils.findOptionalViewAsType(source, R.id.home_search, "field 'searchView'", SearchView.class);
    target.cancel_search_button = Utils.findOptionalViewAsType(source, R.id.cancel_search_button, "field 'cancel_search_button'", Button.class);
    // Plain findViewById does no type check and returns null when the layout has no such view.
    target.screenToolbar = source.findViewById(R.id.screenToolbar);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'recyclerView'", RecyclerView.class);
    target.empty_title = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    target.empty_text = Utils.findOptionalViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.view_empty_state = Utils.findRequiredView(source, R.id.view_empty_state, "field 'view_empty_state'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the fragment holds no references to the destroyed view hierarchy.
    target.swipeContainer = null;
    target.searchView = null;
    target.cancel_search_button = null;
    target.screenToolbar = null;
    target.recyclerView = null;
    target.empty_title = null;
    target.empty_text = null;
    target.view_empty_state = null;
  }
}
