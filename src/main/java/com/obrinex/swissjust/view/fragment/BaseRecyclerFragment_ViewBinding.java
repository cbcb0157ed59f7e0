/*
 * Fills BaseRecyclerFragment's recyclerView and swipeContainer from the views with ids
 * recycler_view and swipeContainer, and nulls both on unbind.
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
 * Binds the list and its pull-to-refresh container.
 * ProductDetailFragment_ViewBinding extends this class and calls this unbind last.
 */
public class BaseRecyclerFragment_ViewBinding implements Unbinder {
  private BaseRecyclerFragment target;

  @UiThread
  public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
    this.target = target;

    // Every layout bound through this class, including a subclass's, must hold both ids with these
    // view types, since each lookup throws when its view is absent or of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second call throw, including one that arrives through a subclass
    // binding's call to super.
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
