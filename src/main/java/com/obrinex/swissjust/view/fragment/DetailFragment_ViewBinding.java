/*
 * Fills the list, refresh container and empty-state fields of a DetailFragment from an inflated
 * view and nulls them in unbind. All lookups are required except empty_text. A second unbind
 * throws IllegalStateException.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.empty_title = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    // The optional lookup returns null instead of throwing when the id is absent, which matches
    // the field's @Nullable.
    target.empty_text = Utils.findOptionalViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    // Assigned as a plain View, so no type cast or type check is done for it.
    target.view_empty_state = Utils.findRequiredView(source, R.id.view_empty_state, "field 'view_empty_state'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
    target.empty_title = null;
    target.empty_text = null;
    target.view_empty_state = null;
  }
}
