/*
 * Shows one message with its date written as a two-digit day, a two-digit month and a four-digit
 * year, separated by slashes.
 */
package com.obrinex.swissjust.view.adapter.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class NotificationViewHolder extends BindViewHolder<Message> {

    @BindView(R.id.text_date)
    protected TextView text_date;
    @BindView(R.id.text_message)
    protected TextView text_message;

    public NotificationViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(Message data) {
        // A new formatter is made on every bind and uses the device's default locale and time
        // zone.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        text_date.setText(sdf.format(data.getDate()));
        text_message.setText(data.getMessage());
    }
}
