/*
 * Feeds a RecyclerView with one row per Consultor followed by a single trailing footer row.
 * getItemCount adds one slot past the list, and getItemViewType marks that extra slot, or the only
 * slot when the list is null, as the footer. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder binds only positions that fall inside the list. Each consultant row receives
 * the Send_AddMessage passed at construction.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.Consultor;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.ConsultorViewHolder;

import java.util.List;

public class ConsultoresAdapter extends RecyclerView.Adapter<BindViewHolder<Consultor>> {

    private static final int TYPE_GRID = 1;
    private static final int TYPE_FOOTER = 2;

    private List<Consultor> items;
    private Context context;
    /**
     * Handed unchanged to every ConsultorViewHolder this adapter creates.
     */
    private Send_AddMessage send_addMessage;

    public ConsultoresAdapter(Context context, List<Consultor> items, Send_AddMessage send_addMessage){
        this.context = context;
        this.items = items;
        this.send_addMessage = send_addMessage;
    }

    @Override
    public BindViewHolder<Consultor> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        if(viewType == TYPE_FOOTER){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_consultor_footer_viewholder, parent, false);
            // The footer holder ignores its item, so its bind does nothing.
            return new BindViewHolder<Consultor>(view, context) {
                @Override
                public void bind(Consultor item) {
                    //empty
                }
            };
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_consultor_viewholder, parent, false);

        return new ConsultorViewHolder(view, context, send_addMessage);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<Consultor> holder, int position) {

        // Skips the footer slot: with 3 items the footer sits at position 3, which fails 3 < 3, so
        // nothing is bound there.
        if(items != null && position < items.size()){
            holder.bind(items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, e.g. 3 items give 4 rows; a null list still shows the
        // footer alone.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {

        if(items == null){
            return TYPE_FOOTER;
        }

        if(position >= items.size()){
            return TYPE_FOOTER;
        }

        return TYPE_GRID;
    }
}
