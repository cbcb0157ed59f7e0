/*
 * Binds the contact-form widgets of a ConsultorContactFragment from an inflated view and releases
 * them again. The constructor looks up each id under the given root and casts it to the field's
 * widget type. unbind nulls the same fields so the fragment stops referencing the views. A binding
 * keeps its target until unbind, which can succeed once; a second call throws.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class ConsultorContactFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; setting it to null marks the binding as spent.
   */
  private ConsultorContactFragment target;

  /**
   * Every lookup is required: if the layout under source lacks any of the twenty ids, or a view
   * has another type, Butter Knife throws and the constructor stops part way, leaving the fields
   * assigned so far set. The quoted text only names the field in that error message.
   */
  @UiThread
  public ConsultorContactFragment_ViewBinding(ConsultorContactFragment target, View source) {
    this.target = target;

    target.button_send = Utils.findRequiredViewAsType(source, R.id.button_send, "field 'button_send'", Button.class);
    target.input_name = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'input_name'", EditText.class);
    target.input_last_name = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'input_last_name'", EditText.class);
    target.input_carac = Utils.findRequiredViewAsType(source, R.id.input_carac, "field 'input_carac'", EditText.class);
    target.input_cod = Utils.findRequiredViewAsType(source, R.id.input_cod, "field 'input_cod'", EditText.class);
    target.input_telefono = Utils.findRequiredViewAsType(source, R.id.input_telefono, "field 'input_telefono'", EditText.class);
    target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", EditText.class);
    target.group_range = Utils.findRequiredViewAsType(source, R.id.group_range, "field 'group_range'", RadioGroup.class);
    target.radio_first = Utils.findRequiredViewAsType(source, R.id.radio_first, "field 'radio_first'", RadioButton.class);
    target.radio_second = Utils.findRequiredViewAsType(source, R.id.radio_second, "field 'radio_second'", RadioButton.class);
    target.back_layout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'back_layout'", LinearLayout.class);
    target.radio_thirs = Utils.findRequiredViewAsType(source, R.id.radio_thirs, "field 'radio_thirs'", RadioButton.class);
    target.text_spinner_province = Utils.findRequiredViewAsType(source, R.id.text_spinner_province, "field 'text_spinner_province'", EditText.class);
    target.text_spinner_ciudad = Utils.findRequiredViewAsType(source, R.id.text_spinner_ciudad, "field 'text_spinner_ciudad'", EditText.class);
    target.text_spinner_barrio = Utils.findRequiredViewAsType(source, R.id.text_spinner_barrio, "field 'text_spinner_barrio'", EditText.class);
    target.text_barrio = Utils.findRequiredViewAsType(source, R.id.text_barrio, "field 'text_barrio'", EditText.class);
    // From here on the field names differ from the ids (text_spinner_country goes into
    // textSpinnerCountry); the quoted name in the error follows the field, not the id.
    target.textSpinnerCountry = Utils.findRequiredViewAsType(source, R.id.text_spinner_country, "field 'textSpinnerCountry'", EditText.class);
    target.inputOtherCountry = Utils.findRequiredViewAsType(source, R.id.input_other_country, "field 'inputOtherCountry'", EditText.class);
    target.inputInterestIn = Utils.findRequiredViewAsType(source, R.id.input_interest_in, "field 'inputInterestIn'", EditText.class);
    target.inputQuery = Utils.findRequiredViewAsType(source, R.id.input_query, "field 'inputQuery'", EditText.class);
  }

  /**
   * The target is copied to a local and this.target cleared before any field is touched, so a
   * repeated call meets null and throws instead of working on an already cleared fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsultorContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the twenty fields the constructor set, so no view of the released layout stays
    // reachable through the fragment.
    target.button_send = null;
    target.input_name = null;
    target.input_last_name = null;
    target.input_carac = null;
    target.input_cod = null;
    target.input_telefono = null;
    target.input_email = null;
    target.group_range = null;
    target.radio_first = null;
    target.radio_second = null;
    target.back_layout = null;
    target.radio_thirs = null;
    target.text_spinner_province = null;
    target.text_spinner_ciudad = null;
    target.text_spinner_barrio = null;
    target.text_barrio = null;
    target.textSpinnerCountry = null;
    target.inputOtherCountry = null;
    target.inputInterestIn = null;
    target.inputQuery = null;
  }
}
