/*
 * Wires and clears GalleryHeaderFavoriteViewHolder's single subtitle field. The lookup is
 * required: a layout without R.id.subtitle, or with a non-TextView under that id, throws and names
 * the field. unbind nulls the field once.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class GalleryHeaderFavoriteViewHolder_ViewBinding implements Unbinder {
  private GalleryHeaderFavoriteViewHolder target;

  @UiThread
  public GalleryHeaderFavoriteViewHolder_ViewBinding(GalleryHeaderFavoriteViewHolder target,
                                                     View source) {
    this.target = target;

    target.subtitle = Utils
        .findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryHeaderFavoriteViewHolder target = this.target;
    // Once target has been cleared, a second unbind throws instead of running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.subtitle = null;
  }
}
