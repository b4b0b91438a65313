/*
 * Shows FAQ categories by title and reports a tapped category through OnEvents. The type string
 * picks one of two uses. With TICKET_CATEGORY_FRAGMENT the rows stay plain; with any other value
 * one category can be marked as selected. setSelectedItem stores the chosen id and rebinds all
 * rows, and each bind then compares the row's id with that stored id to show or hide the check
 * mark and switch the background.
 */
package com.evvotia.android.ticket.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.models.FaqCategory;

import java.util.ArrayList;

public class TicketFaqCategoryAdapter extends RecyclerView.Adapter<TicketFaqCategoryAdapter.ViewHolder> {
    public static final String TICKET_CATEGORY_FRAGMENT = "ticketCategoryFragment";
    public static final String TICKET_CATEGORY_BOTTOM_SHEET = "ticketCategoryBottomSheet";

    private ArrayList<FaqCategory> faqCategories;
    private Context context;
    private OnEvents onEvents;
    private String type;
    /**
     * This starts at 0 until setSelectedItem finds a match, so before then only a category whose
     * id is 0 would show as checked.
     */
    private int selectedItemId;

    public TicketFaqCategoryAdapter(ArrayList<FaqCategory> faqCategories, Context context, String type, OnEvents onEvents) {
        this.faqCategories = faqCategories;
        this.context = context;
        this.type = type;
        this.onEvents = onEvents;
    }

    @Override
    public TicketFaqCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_category_item,
                parent, false);

        return new TicketFaqCategoryAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final TicketFaqCategoryAdapter.ViewHolder holder, final int position) {
        FaqCategory faqCategory = faqCategories.get(position);
        holder.txt_title.setText(faqCategory.getTitle());

        holder.frm_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvents.onOpenTicket(faqCategory);
            }
        });

        itemCheckedHandler(faqCategory, holder);

    }

    private void itemCheckedHandler(FaqCategory faqCategory, ViewHolder holder) {
        // type must not be null, because equals is called on it. In fragment mode neither branch
        // runs, so the check icon and the background keep the state the layout gives them.
        if (!type.equals(TICKET_CATEGORY_FRAGMENT))
            if (faqCategory.getId() == selectedItemId) checkedItem(holder);
            else unCheckedItem(holder);
    }

    private void checkedItem(ViewHolder holder) {
        holder.img_checked.setVisibility(View.VISIBLE);
        JavaFunctions.setViewBackGround(context, holder.ll_parent, R.drawable.ripple_stroke_button_green_r15);
    }

    private void unCheckedItem(ViewHolder holder) {
        holder.img_checked.setVisibility(View.GONE);
        JavaFunctions.setViewBackGround(context, holder.ll_parent, R.drawable.ripple_white_back_r15);
    }

    public void setSelectedItem(int faqCategoryId) {
        // Scans for a category whose id equals the argument and stops at the first match. Example:
        // with ids 3, 7 and 9, an argument of 7 stores 7 at index 1 and redraws every row. An
        // argument of 12 matches nothing, so the old selection stays and nothing is redrawn.
        for (int i = 0; i < JavaFunctions.getListSize(faqCategories); i++)
            if (faqCategoryId == faqCategories.get(i).getId()) {
                selectedItemId = faqCategories.get(i).getId();
                // The whole list is rebound because the row that was checked before, wherever it
                // is, must be unchecked as well.
                notifyDataSetChanged();
                break;
            }

    }


    @Override
    public int getItemCount() {
        return faqCategories.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout frm_parent;
        TextView txt_title;
        ImageView img_checked;
        LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            frm_parent = itemView.findViewById(R.id.frm_parent);
            txt_title = itemView.findViewById(R.id.txt_title);
            img_checked = itemView.findViewById(R.id.img_checked);
            ll_parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    public interface OnEvents {
        void onOpenTicket(FaqCategory faqCategory);
    }


}
