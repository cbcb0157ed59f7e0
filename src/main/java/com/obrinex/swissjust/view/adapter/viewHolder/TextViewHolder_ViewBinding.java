/*
 * Binds TextViewHolder's text view and item holder from the item view and nulls them on unbind.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  @UiThread
  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    // Both views must exist in the layout; text must also be a TextView, while itemHolder is taken
    // as any View.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.itemHolder = Utils.findRequiredView(source, R.id.itemHolder, "field 'itemHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextViewHolder target = this.target;
    // Reached only if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.itemHolder = null;
  }
}
