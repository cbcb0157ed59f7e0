/*
 * Binds eight widgets of the search screen, four of them AppCompatSpinners, into
 * ConsultorSearchFragment fields and nulls them in unbind. Every lookup is required, so a layout
 * without one of these ids makes construction throw, and unbind may run only once.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class ConsultorSearchFragment_ViewBinding implements Unbinder {
  private ConsultorSearchFragment target;

  /**
   * Lookups run in the order written; if, say, spinner_ciudad is missing, title_text and the first
   * two spinners are already assigned when the exception leaves.
   */
  @UiThread
  public ConsultorSearchFragment_ViewBinding(ConsultorSearchFragment target, View source) {
    this.target = target;

    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.spinner_motivo_contacto = Utils.findRequiredViewAsType(source, R.id.spinner_motivo_contacto, "field 'spinner_motivo_contacto'", AppCompatSpinner.class);
    target.spinner_provincia = Utils.findRequiredViewAsType(source, R.id.spinner_provincia, "field 'spinner_provincia'", AppCompatSpinner.class);
    target.spinner_ciudad = Utils.findRequiredViewAsType(source, R.id.spinner_ciudad, "field 'spinner_ciudad'", AppCompatSpinner.class);
    target.spinner_barrio = Utils.findRequiredViewAsType(source, R.id.spinner_barrio, "field 'spinner_barrio'", AppCompatSpinner.class);
    // Bound in both modes; the fragment only hides these two views, so they must exist in the
    // layout even when no name is asked for.
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.name_input = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'name_input'", EditText.class);
    target.button_search = Utils.findRequiredViewAsType(source, R.id.button_search, "field 'button_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultorSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of repeating the clearing.
    this.target = null;

    target.title_text = null;
    target.spinner_motivo_contacto = null;
    target.spinner_provincia = null;
    target.spinner_ciudad = null;
    target.spinner_barrio = null;
    target.name_text = null;
    target.name_input = null;
    target.button_search = null;
  }
}
