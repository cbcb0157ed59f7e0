/*
 * Fills the BaseSearchRecyclerFragment view fields from an inflated view and clears them again on
 * unbind. Required views throw if the layout lacks them. screenToolbar and empty_text may stay
 * null, which is why those fields are marked @Nullable.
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

public class BaseSearchRecyclerFragment_ViewBinding implements Unbinder {
  private BaseSearchRecyclerFragment target;

  @UiThread
  public BaseSearchRecyclerFragment_ViewBinding(BaseSearchRecyclerFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The string
    // names the field in that message.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // A plain lookup that leaves null when the layout has no toolbar.
    target.screenToolbar = source.findViewById(R.id.screenToolbar);
    target.cancel_search_button = Utils.findRequiredViewAsType(source, R.id.cancel_search_button, "field 'cancel_search_button'", Button.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.empty_title = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    // Optional lookup: a layout without empty_text leaves the field null rather than failing.
    target.empty_text = Utils.findOptionalViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
    target.view_empty_state = Utils.findRequiredView(source, R.id.view_empty_state, "field 'view_empty_state'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchRecyclerFragment target = this.target;
    // A second unbind fails, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view fields are null until the next bind. Late callbacks must not touch
    // them, which is what the isAdded() checks guard against.
    target.search = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.screenToolbar = null;
    target.cancel_search_button = null;
    target.title_text = null;
    target.empty_title = null;
    target.empty_text = null;
    target.view_empty_state = null;
  }
}
