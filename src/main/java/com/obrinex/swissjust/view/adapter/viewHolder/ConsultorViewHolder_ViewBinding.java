/*
 * Wires and clears the three view fields of ConsultorViewHolder. The constructor looks up each
 * view by id in the item view and casts it to the field's type; a missing view or one of the wrong
 * type throws, and the message names the field. unbind nulls the fields and can succeed only once
 * per binding.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConsultorViewHolder_ViewBinding implements Unbinder {
  private ConsultorViewHolder target;

  @UiThread
  public ConsultorViewHolder_ViewBinding(ConsultorViewHolder target, View source) {
    this.target = target;

    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.profile_name = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profile_name'", TextView.class);
    target.button_contact = Utils.findRequiredViewAsType(source, R.id.button_contact, "field 'button_contact'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ConsultorViewHolder target = this.target;
    // Because the first call sets target to null, any later call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profile_image = null;
    target.profile_name = null;
    target.button_contact = null;
  }
}
