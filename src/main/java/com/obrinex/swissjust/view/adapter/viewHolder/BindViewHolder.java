/*
 * Base for the RecyclerView holders here. The constructor stores the Context, binds the annotated
 * view fields through ButterKnife and caches the display density used by the dp-to-pixel helper.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BindViewHolder<T> extends RecyclerView.ViewHolder {

  private float scale;
  protected Context context;

  public BindViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;
    // Binding happens inside super(), so subclass fields are already set when a subclass
    // constructor body runs.
    ButterKnife.bind(this, itemView);
    scale = context.getResources().getDisplayMetrics().density;
  }

  protected int getDPDimensions(int dimension){
    // Rounds to the nearest pixel: at density 1.5, 93 dp gives (int)(139.5 + 0.5) = 140 px.
    return (int) (dimension * scale + 0.5f);
  }

  public abstract void bind(T item);



}
