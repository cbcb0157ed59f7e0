/*
 * Shows a list of ModelList2 entries as single text rows, highlights one selected position and
 * reports taps to a listener. The list starts empty and is replaced whole through setItems.
 * setSelectedItem only records an index, and each row compares its own position against it while
 * binding, so the highlight moves on the full refresh that both setters trigger. The inner holder
 * reads the outer adapter's items, selectedItem and listener, which is why it is a non-static
 * inner class.
 */
package com.obrinex.swissjust.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.ModelList2;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryItemHolder> {
    private List<ModelList2> items = new ArrayList<>();

    private CountryAdapterListener listener;

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;

    public CountryListAdapter(CountryAdapterListener listener){
        this.listener = listener;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<ModelList2> getItems(){
        return items;
    }

    public void setItems(List<ModelList2> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CountryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item_holder, parent, false);
        return new CountryItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryItemHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class CountryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleTextView;

        @SuppressLint("RestrictedApi")
        CountryItemHolder(View view){
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(Color.BLACK);
            titleTextView.setTextSize(14f);
            view.setOnClickListener(this);
        }

        public void onBind(ModelList2 item){

            titleTextView.setText(item.toString());

            // Both branches set a color because holders are recycled; without the else a reused
            // row would keep an earlier highlight.
            if(selectedItem == getPosition()){
                itemView.setBackgroundColor(Color.parseColor("#d3d3d3"));
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }

        }

        @Override
        public void onClick(View view) {
            // The tapped item is looked up by the holder's current position in the list; with no
            // listener the tap is ignored.
            if(listener != null){
                listener.countrySelected(items.get(getPosition()));
            }
        }

    }

    public interface CountryAdapterListener{
        void countrySelected(ModelList2 item);
    }

}
