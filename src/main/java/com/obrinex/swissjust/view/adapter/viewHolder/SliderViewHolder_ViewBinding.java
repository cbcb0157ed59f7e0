/*
 * Binds SliderViewHolder's title, pager, page indicator and image holder from the item view and
 * clears them on unbind, once only.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;
import com.viewpagerindicator.LinePageIndicator;

public class SliderViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared, and null afterwards.
   */
  private SliderViewHolder target;

  @UiThread
  public SliderViewHolder_ViewBinding(SliderViewHolder target, View source) {
    this.target = target;

    // All four views are required and type-checked; pager_indicator must be a LinePageIndicator
    // from the viewpagerindicator library.
    target.image_pager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'image_pager'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", LinePageIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image_holder = Utils.findRequiredViewAsType(source, R.id.image_holder, "field 'image_holder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SliderViewHolder target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_pager = null;
    target.pager_indicator = null;
    target.title = null;
    target.image_holder = null;
  }
}
