/*
 * Sets ConsultorResultFragment's list from the view with id recycler and its refresh container
 * from swipeContainer, and nulls both on unbind. This layout uses the id recycler for the list,
 * not the recycler_view id read by BaseRecyclerFragment's binding.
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
 * Binds and clears the result list and its refresh container on ConsultorResultFragment.
 */
public class ConsultorResultFragment_ViewBinding implements Unbinder {
  private ConsultorResultFragment target;

  @UiThread
  public ConsultorResultFragment_ViewBinding(ConsultorResultFragment target, View source) {
    this.target = target;

    // Both lookups are required; either view missing, or of the wrong type, throws at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultorResultFragment target = this.target;
    // Unbind works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
