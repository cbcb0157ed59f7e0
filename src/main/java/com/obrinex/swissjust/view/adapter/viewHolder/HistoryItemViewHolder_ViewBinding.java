/*
 * Binds HistoryItemViewHolder's text view and item holder from the item view and clears both on
 * unbind, which works once.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class HistoryItemViewHolder_ViewBinding implements Unbinder {
  private HistoryItemViewHolder target;

  @UiThread
  public HistoryItemViewHolder_ViewBinding(HistoryItemViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    // itemHolder is required but checked only as a View, with no type cast.
    target.itemHolder = Utils.findRequiredView(source, R.id.itemHolder, "field 'itemHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryItemViewHolder target = this.target;
    // Thrown if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.itemHolder = null;
  }
}
