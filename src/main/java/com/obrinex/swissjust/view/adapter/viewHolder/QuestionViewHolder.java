package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.GuideItemHolder;
import com.obrinex.swissjust.model.GuideStateItemHolder;

/**
 * A guide question row with a tap button and an arrow chosen from the item's state.
 */
public class QuestionViewHolder extends BindViewHolder<GuideItemHolder>{

    @BindView(R.id.text)
    protected TextView text;
    @BindView(R.id.tap_button)
    protected View button;
    @BindView(R.id.image_arrow)
    protected ImageView arrow;

    public QuestionViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(GuideItemHolder data) {
        text.setText(data.getText());
        // A nonzero color switches to gray text and the detail background. A zero color restores
        // the layout's text color and no background.
        if (data.getColor() != 0) {
            text.setTextColor(context.getResources().getColor(R.color.laightGray));
            button.setBackgroundColor(context.getResources().getColor(R.color.backDetailGaranty));
        } else {
            text.setTextColor(context.getResources().getColor(R.color.black_gallery_font));
            button.setBackgroundResource(0);
        }
        button.setTag(data);
        // data must be a GuideStateItemHolder, otherwise this cast throws ClassCastException.
        GuideStateItemHolder stateItemHolder = (GuideStateItemHolder) data;
        // STATE_CLOSED shows the down arrow; any other value shows the up arrow.
        if(stateItemHolder.getState() == GuideStateItemHolder.STATE_CLOSED){
            arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_down));
        }else{
            arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_arrow_up));
        }
    }
}
