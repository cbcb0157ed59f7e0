/*
 * Sets the holder's text field from the TextView with id text in the item view and clears it on
 * unbind, which may run only once.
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
 * Binds and clears the answer text of an AnswerViewHolder.
 */
public class AnswerViewHolder_ViewBinding implements Unbinder {
  private AnswerViewHolder target;

  @UiThread
  public AnswerViewHolder_ViewBinding(AnswerViewHolder target, View source) {
    this.target = target;

    // The lookup is required: a missing view, or a view of another type, throws at bind time
    // rather than on first use.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.text = null;
  }
}
