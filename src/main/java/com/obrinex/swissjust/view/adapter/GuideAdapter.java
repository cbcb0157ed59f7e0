/*
 * Shows a guide as an expandable question list where opening a question inserts its answer row
 * directly below it. The constructor wraps each GuideItem in a GuideStateItemHolder that keeps a
 * reference back to this adapter, and it can append a warranty entry built from string resources.
 * After a holder's state changes, refreshItem refreshes that question row and then inserts or
 * removes the holder's child in the list. getItemViewType classifies rows by holder class and
 * text, and onCreateViewHolder maps each type to a layout and holder.
 */
package com.obrinex.swissjust.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.GuideItem;
import com.obrinex.swissjust.model.GuideItemHolder;
import com.obrinex.swissjust.model.GuideStateItemHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.AnswerViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.AnswerWarrantyViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.BindViewHolder;
import com.obrinex.swissjust.view.adapter.viewHolder.QuestionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends RecyclerView.Adapter<BindViewHolder<GuideItemHolder>> {

    private String TAG = GuideAdapter.class.getName();

    private Context context;

    /**
     * Flat list of visible rows: questions, plus whichever answer children are currently inserted
     * after their open question.
     */
    private ArrayList<GuideItemHolder> holders;

    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_ANSWER = 2;
    private static final int TYPE_ANSWER_WARRANTY = 3;

    public GuideAdapter(Context context, List<GuideItem> items, boolean showGuarantee){
        this.context = context;
        holders = new ArrayList<>();

        // A null list of guide items yields no question rows, though the warranty entry can still
        // be added.
        if(items != null){
            for(GuideItem item : items){
                holders.add(new GuideStateItemHolder(item).setAdapter(GuideAdapter.this));
            }
        }

        // The warranty entry is added after every guide item, so it starts as the last row.
        if(showGuarantee){
            holders.add(new GuideStateItemHolder(
                    context.getString(R.string.title_garantia),
                    context.getString(R.string.new_warranty0),
                    context.getString(R.string.new_warranty1),
                    R.color.cardview_light_background
            ).setAdapter(GuideAdapter.this));
        }
    }

    @Override
    public BindViewHolder<GuideItemHolder> onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        if(viewType == TYPE_QUESTION){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_question_viewholder, parent, false);
            return new QuestionViewHolder(view, context);
        }

        if(viewType == TYPE_ANSWER_WARRANTY){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_answer_warranty_viewholder, parent, false);
            return new AnswerWarrantyViewHolder(view, context);
        }

        view = LayoutInflater.from(context).inflate(R.layout.adapter_answer_viewholder, parent, false);
        return new AnswerViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(BindViewHolder<GuideItemHolder> holder, int position) {
        holder.bind(holders.get(position));
    }

    @Override
    public int getItemCount() {
        return holders.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Question rows are recognized by class; any other holder is an answer, split by whether
        // its first text is non-empty.
        if(holders.get(position) instanceof GuideStateItemHolder) {
            return TYPE_QUESTION;
        }
        if(!TextUtils.isEmpty(holders.get(position).getText1())) {
            return TYPE_ANSWER_WARRANTY;
        }

        return TYPE_ANSWER;
    }

    public void refreshItem(GuideStateItemHolder holder){
        // The question row is rebound first so it reflects its new state before its child row is
        // added or removed.
        notifyItemChanged(holders.indexOf(holder));

        // state 1: expanded, so the answer is shown right below the question
        if(holder.getState() == GuideStateItemHolder.STATE_OPEN){
            // Inserts the child right after its question: with [Q1, Q2], opening Q1 gives [Q1, A1,
            // Q2] and notifies an insertion at 1.
            holders.add(holders.indexOf(holder) + 1, holder.getChild());
            notifyItemInserted(holders.indexOf(holder.getChild()));
        } else {
            holders.indexOf(holder.getChild());

            // List.remove(Object) drops the first matching child, and the whole list is then
            // redrawn rather than notifying a single removal.
            holders.remove(holder.getChild());
            notifyDataSetChanged();
        }

    }

}
