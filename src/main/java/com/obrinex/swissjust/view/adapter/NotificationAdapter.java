/*
 * Lists Message objects in a RecyclerView, one row per message. Each row is inflated from the
 * notification layout and filled by a NotificationViewHolder.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Message;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.NotificationViewHolder;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<BindViewHolder<Message>> {

    private Context context;
    private List<Message> messages;

    public NotificationAdapter(Context context, List<Message> messages) {
        this.context  = context;
        this.messages = messages;
    }

    @NonNull
    @Override
    public BindViewHolder<Message> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_notification_viewholder, parent, false);
        return new NotificationViewHolder(view, this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder<Message> holder, int position) {
        // Positions map directly to list indices, with no header offset.
        holder.bind(this.messages.get(position));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list; an empty list produces no rows.
        return messages.size();
    }
}
