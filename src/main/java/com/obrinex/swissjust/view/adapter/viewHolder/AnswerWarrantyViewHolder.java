/*
 * Shows a guide item as two text lines, getText in the first and getText1 in the second, and
 * colors both from the item's color value. Both branches set the color explicitly on every bind,
 * so a recycled row never keeps the gray of an earlier item. Colors are read from resources
 * through the Context that the base holder keeps.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.GuideItemHolder;

public class AnswerWarrantyViewHolder extends BindViewHolder<GuideItemHolder> {

    @BindView(R.id.text0)
    protected TextView text0;
    @BindView(R.id.text1)
    protected TextView text1;

    public AnswerWarrantyViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GuideItemHolder item) {
        text0.setText(item.getText());
        text1.setText(item.getText1());

        // Any non-zero color turns both lines light gray. Zero restores the colors of the layout.
        if (item.getColor() != 0) {
            text0.setTextColor(context.getResources().getColor(R.color.laightGray));
            text1.setTextColor(context.getResources().getColor(R.color.laightGray));
        } else {
            text0.setTextColor(context.getResources().getColor(R.color.black_gallery_font));
            text1.setTextColor(context.getResources().getColor(R.color.black_gallery_font));
        }
    }
}
