/*
 * Fills the title and both button fields of a ConsultorFragment from an inflated view and nulls
 * them in unbind. A missing or wrongly typed view makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class ConsultorFragment_ViewBinding implements Unbinder {
  private ConsultorFragment target;

  @UiThread
  public ConsultorFragment_ViewBinding(ConsultorFragment target, View source) {
    this.target = target;

    target.screen_title = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screen_title'", TextView.class);
    target.button_yes = Utils.findRequiredViewAsType(source, R.id.button_yes, "field 'button_yes'", Button.class);
    target.button_no = Utils.findRequiredViewAsType(source, R.id.button_no, "field 'button_no'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind call fail fast.
    this.target = null;

    target.screen_title = null;
    target.button_yes = null;
    target.button_no = null;
  }
}
