/*
 * Binds QuestionViewHolder's text, tap button and arrow image from the item view and clears them
 * on unbind.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class QuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionViewHolder target;

  @UiThread
  public QuestionViewHolder_ViewBinding(QuestionViewHolder target, View source) {
    this.target = target;

    // text and arrow must be a TextView and an ImageView, while button only has to exist as any
    // View; a missing id fails the binding.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.button = Utils.findRequiredView(source, R.id.tap_button, "field 'button'");
    target.arrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionViewHolder target = this.target;
    // Unbind works once; after that target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.button = null;
    target.arrow = null;
  }
}
