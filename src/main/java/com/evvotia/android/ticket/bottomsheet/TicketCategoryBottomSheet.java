/*
 * Bottom sheet that lists the FAQ categories from the shared FAQ data holder so the user can
 * switch category. On view creation it binds views, builds the adapter over a list it owns, fills
 * that list from the cached FAQ response and marks the stored selected category. Picking a row
 * writes the new category id back to the holder and triggers the host's back press when the
 * arguments ask for it. It then forwards the category to the opener's listener and closes the
 * sheet.
 */
package com.evvotia.android.ticket.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvotia.android.R;
import com.evvotia.android.ticket.adapters.TicketFaqCategoryAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.models.FaqCategory;

import java.util.ArrayList;
import java.util.List;

public class TicketCategoryBottomSheet extends JavaCustomBottomSheetStyle
{
    private FragmentActivity activity;
    /**
     * Owned by this sheet and handed to the adapter, which renders it; it is only ever appended
     * to, in fillCategoryData.
     */
    private final ArrayList<FaqCategory> ticketCategories = new ArrayList<>();
    private TicketFaqDataSingleton ticketFaqDataSingleton;
    private TicketFaqCategoryAdapter adapter;
    private TicketFaqCategoryAdapter.OnEvents onEvents;


    private RecyclerView rec_ticketCategory;
    private TextView txt_bottomSheetTitle;
    private ImageView img_bottomsheetClose;

    /**
     * Set by the opener; a sheet the system recreates has none and closes itself.
     */
    public TicketCategoryBottomSheet setOnEvents(TicketFaqCategoryAdapter.OnEvents onEvents)
    {
        this.onEvents = onEvents;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return View.inflate(getActivity(), R.layout.bottom_sheet_ticket_category, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The listener is not kept across a recreation, and only the opener can give it again.
        if (onEvents == null) {
            dismiss();
            return;
        }
        activity        = getActivity();
        ticketFaqDataSingleton  = TicketFaqDataSingleton.getInstance();
        findView(view);
        // setRecycler must run before fillCategoryData, which calls notifyDataSetChanged and
        // setSelectedItem on the adapter created here.
        setRecycler();
        fillCategoryData();
        setToolbarData();
    }

    private void setToolbarData()
    {
        txt_bottomSheetTitle.setText(JavaFunctions.getTextFromStringXml(R.string.changeCategory));
        img_bottomsheetClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
    }

    private void findView(View view)
    {
        rec_ticketCategory      = view.findViewById(R.id.rec_ticketCategory);
        txt_bottomSheetTitle    = view.findViewById(R.id.txt_bottomSheetTitle);
        img_bottomsheetClose    = view.findViewById(R.id.img_bottomsheetClose);
    }

    private void fillCategoryData()
    {
        List<FaqCategory> faqCategories = ticketFaqDataSingleton.getGetFaqsResponse().getFaqCategories();
        ticketCategories.addAll(faqCategories);
        adapter.notifyDataSetChanged();

        // Selection is applied after the rows are in place, using the id last stored in the shared
        // holder.
        adapter.setSelectedItem(ticketFaqDataSingleton.getSelectedCategoryId());
    }

    /**
     * Reads the isHaveOnBackPress flag from the arguments; no arguments or no such key both give
     * false.
     */
    private boolean getIsHaveOnBackPressFromBundle()
    {
        Bundle bundle = getArguments();
        boolean isHaveOnBackPress = false;
        if (bundle != null)
        {
            isHaveOnBackPress = bundle.getBoolean("isHaveOnBackPress");
        }

        return isHaveOnBackPress;
    }

    private void setRecycler()
    {
        // The adapter gets its own listener wrapping the opener's, so the sheet can update shared
        // state and close itself around the forwarded call.
        adapter = new TicketFaqCategoryAdapter(ticketCategories, activity, TicketFaqCategoryAdapter.TICKET_CATEGORY_BOTTOM_SHEET, new TicketFaqCategoryAdapter.OnEvents()
        {
            @Override
            public void onOpenTicket(FaqCategory faqCategory)
            {
                // Stored before forwarding, so the opener's listener can already read the new
                // category as selected in the holder.
                ticketFaqDataSingleton.setSelectedCategoryId(faqCategory.getId());

                if (getIsHaveOnBackPressFromBundle())
                {
                    // Runs the host activity's back handling before the opener is notified, only
                    // when the sheet was opened with that flag set.
                    activity.onBackPressed();
                }

                onEvents.onOpenTicket(faqCategory);
                dismiss();
            }
        });
        rec_ticketCategory.setLayoutManager(new LinearLayoutManager(activity));
        rec_ticketCategory.setAdapter(adapter);
    }
}
