/*
 * Extends the parent binding so GalleryHeaderViewHolder2's extra subtitle_carateristica field is
 * also wired and cleared. The parent constructor runs before the required lookup of that field.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obrinex.swissjust.R;

public class GalleryHeaderViewHolder2_ViewBinding extends GalleryHeaderViewHolder_ViewBinding {
  /**
   * Kept separately from the parent's target so this class can clear its own field and detect a
   * repeated unbind.
   */
  private GalleryHeaderViewHolder2 target;

  @UiThread
  public GalleryHeaderViewHolder2_ViewBinding(GalleryHeaderViewHolder2 target, View source) {
    super(target, source);
    this.target = target;

    target.subtitle_carateristica = Utils.findRequiredViewAsType(source, R.id.subtitle_carateristica, "field 'subtitle_carateristica'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryHeaderViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle_carateristica = null;

    // The own field is cleared before delegating, and a second call throws above, before reaching
    // the parent.
    super.unbind();
  }
}
