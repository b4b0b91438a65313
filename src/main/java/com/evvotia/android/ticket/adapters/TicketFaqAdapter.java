/*
 * Shows a list of FAQ questions, one title per row, and hands the tapped Faq to the OnEvents
 * listener. It inflates the same row layout as TicketFaqCategoryAdapter but binds only the title
 * text and the click handler, with no selection state.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.models.Faq;

import java.util.ArrayList;

public class TicketFaqAdapter extends RecyclerView.Adapter<TicketFaqAdapter.ViewHolder> {

    ArrayList<Faq> faqs;
    Context context;
    OnEvents onEvents;

    public TicketFaqAdapter(ArrayList<Faq> faqs, Context context, OnEvents onEvents) {
        this.faqs = faqs;
        this.context = context;
        this.onEvents = onEvents;
    }

    @Override
    public TicketFaqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_category_item,
                parent, false);

        return new TicketFaqAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final TicketFaqAdapter.ViewHolder holder, final int position) {

        Faq faq = faqs.get(position);

        holder.txt_title.setText(faq.getQuestion());


        holder.frm_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The faq captured at bind time is passed on, so the callback gets the item that
                // the row showed when it was last bound.
                onEvents.onOpenFaq(faq);
            }
        });

    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frm_parent;
        TextView txt_title;
        LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            frm_parent = itemView.findViewById(R.id.frm_parent);
            txt_title = itemView.findViewById(R.id.txt_title);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    /**
     * The listener is called on every tap with no null check, so the constructor must be given a
     * non-null one.
     */
    public interface OnEvents {
        void onOpenFaq(Faq faq);
    }


}
