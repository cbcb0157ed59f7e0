/*
 * Shows a guide item's text in a single TextView, parsing it as HTML when it starts with "<" and
 * showing it unchanged otherwise.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.GuideItemHolder;

public class AnswerViewHolder extends BindViewHolder<GuideItemHolder> {

  @BindView(R.id.text)
  protected TextView text;

  public AnswerViewHolder(View itemView, Context context) {
    super(itemView, context);
  }

  @Override
  public void bind(GuideItemHolder item) {
    // Only the first character is checked, so text such as " <b>x</b>" with a leading space is
    // shown raw, tags included.
    if (item.getText().startsWith("<")) {
      // API 24 and later take the flagged fromHtml overload, with the two mode flags OR-ed
      // together; older releases only offer the one-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text.setText(Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_COMPACT
            | Html.FROM_HTML_MODE_LEGACY));
      } else {
        text.setText(Html.fromHtml(item.getText()));
      }
    } else {
      text.setText(item.getText());
    }
  }


}
