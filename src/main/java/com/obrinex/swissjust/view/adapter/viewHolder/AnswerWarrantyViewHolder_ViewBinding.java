/*
 * Fills the holder's text0 and text1 from the views with the same ids in the item view, and nulls
 * both on unbind; a second unbind throws.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

/**
 * Binds and clears the two texts of an AnswerWarrantyViewHolder.
 */
public class AnswerWarrantyViewHolder_ViewBinding implements Unbinder {
  private AnswerWarrantyViewHolder target;

  @UiThread
  public AnswerWarrantyViewHolder_ViewBinding(AnswerWarrantyViewHolder target, View source) {
    this.target = target;

    // The two lookups run in this order, so when both views are missing the error names text0.
    target.text0 = Utils.findRequiredViewAsType(source, R.id.text0, "field 'text0'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerWarrantyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared; the local copy keeps the holder reachable
    // for the two lines that clear them.
    this.target = null;

    target.text0 = null;
    target.text1 = null;
  }
}
