/*
 * Butter Knife view binder for HomeFragment: the constructor looks up each view by id in source
 * and assigns it to the matching field, and unbind sets every one of those fields back to null.
 * recyclerView and swipeContainer are required, and the lookup throws when either is missing; the
 * other fields are optional and stay null when absent. unbind can run only once.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.notificationButton = Utils.findOptionalViewAsType(source, R.id.notification_button, "field 'notificationButton'", ImageView.class);
    target.searchView = Utils.findOptionalViewAsType(source, R.id.home_search, "field 'searchView'", SearchView.class);
    // These two fields are plain View, so findViewById is used directly with no cast, giving null
    // when the id is absent.
    target.view_empty_state = source.findViewById(R.id.view_empty_state);
    target.screenToolbar = source.findViewById(R.id.screenToolbar);
    target.cancel_search_button = Utils.findOptionalViewAsType(source, R.id.cancel_search_button, "field 'cancel_search_button'", Button.class);
    target.empty_title = Utils.findOptionalViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    target.empty_text = Utils.findOptionalViewAsType(source, R.id.empty_text, "field 'empty_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the IllegalStateException above.
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
    target.notificationButton = null;
    target.searchView = null;
    target.view_empty_state = null;
    target.screenToolbar = null;
    target.cancel_search_button = null;
    target.empty_title = null;
    target.empty_text = null;
  }
}
