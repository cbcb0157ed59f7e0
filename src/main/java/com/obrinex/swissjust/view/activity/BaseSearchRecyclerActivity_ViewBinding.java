/*
 * Binds the search box, grid list and refresh container of BaseSearchRecyclerActivity by id, each
 * one required, and clears them on unbind. The list is found under the id recycler, not
 * recycler_view.
 */
package com.obrinex.swissjust.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class BaseSearchRecyclerActivity_ViewBinding implements Unbinder {
  private BaseSearchRecyclerActivity target;

  @UiThread
  public BaseSearchRecyclerActivity_ViewBinding(BaseSearchRecyclerActivity target) {
    // Looks in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSearchRecyclerActivity_ViewBinding(BaseSearchRecyclerActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails binding at once.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchRecyclerActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
