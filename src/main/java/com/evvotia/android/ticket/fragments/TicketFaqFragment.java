/*
 * Lists the FAQs of the category currently selected in TicketFaqDataSingleton, without making a
 * network call of its own. setData reads that category, locks the app bar when there is none, and
 * shows its title. It then refills the faqs list the adapter draws from. Tapping the category
 * header opens a category bottom sheet, and a pick writes the new id to the singleton and reruns
 * setData. Tapping an FAQ stores its id in the singleton, then opens either the new-ticket screen
 * or an answer bottom sheet.
 */
package com.evvotia.android.ticket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evvotia.android.R;
import com.evvotia.android.ticket.adapters.TicketFaqAdapter;
import com.evvotia.android.ticket.adapters.TicketFaqCategoryAdapter;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler;
import com.evvotia.android.ticket.javautil.OpenBottomSheetHandler;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.models.Faq;
import com.evvotia.android.ticket.models.FaqCategory;

import java.util.ArrayList;
import java.util.List;

public class TicketFaqFragment extends Fragment implements View.OnClickListener {

    private FragmentActivity activity ;
    private RecyclerView rec_faq;
    /**
     * Final and shared with the adapter, so it is only cleared and refilled, never replaced.
     */
    private final ArrayList<Faq> faqs = new ArrayList<>() ;
    private TicketFaqAdapter adapter;
    private TextView txt_category;
    private TicketFaqDataSingleton ticketFaqDataSingleton;
    public TicketFaqFragment() {
        // Required empty public constructor
    }
    private LinearLayout ll_category;
    ImageView img_categoryArrow ;
    private CollapsingToolbarLayout collapsingToolbarlayout ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ticket_faq, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity() ;
        ticketFaqDataSingleton = TicketFaqDataSingleton.getInstance() ;
        findView(view);
        JavaFunctions.setTicketHeaderData(activity,view,R.string.newTicket);
        setRecycler() ;
        // Runs after setRecycler so the adapter exists when fillFaqList notifies it.
        setData();
    }

    /**
     * Public and also called after a pick in the category bottom sheet. The lock status is set
     * before the null check, so a missing category still locks the app bar, and the method then
     * returns with the title and list as they were.
     */
    public void setData() {
        FaqCategory faqCategory = getFaqCategory() ;
        setCollapseLayoutLockingStatus(faqCategory);
        if(faqCategory == null)
            return;
        setCategoryTitle(faqCategory);
        listDataHandler();
    }

    private void setCategoryTitle(FaqCategory faqCategory) {
        txt_category.setText(faqCategory.getTitle());
    }

    private void setCollapseLayoutLockingStatus(FaqCategory faqCategory) {
        JavaFunctions.lockAppbarScrollingByListSize(faqCategory == null,collapsingToolbarlayout);
    }

    private FaqCategory getFaqCategory() {
        return ticketFaqDataSingleton.getTicketCategory();
    }

    /**
     * The list is cleared before the check, so when the category's FAQs fail isListDataValid the
     * screen goes back with an empty list. getFaqCategory is read again here, and setData has just
     * checked it for null.
     */
    private void listDataHandler() {

        faqs.clear();
        List<Faq> faqsServer = getFaqCategory().getFaqs() ;
        if(JavaFunctions.isListDataValid(faqsServer))
        {
            fillFaqList(faqsServer);
        }else
        {
            activity.onBackPressed();
        }
    }

    private void fillFaqList(List<Faq> faqsServer) {
        faqs.addAll(faqsServer);
        adapter.notifyDataSetChanged();
    }

    private void findView(View view) {
        collapsingToolbarlayout =  view.findViewById(R.id.collapsing_ToolbarLayout);
        txt_category = view.findViewById(R.id.txt_category);
        rec_faq = view.findViewById(R.id.rec_faq);
        ll_category = view.findViewById(R.id.ll_category);
        img_categoryArrow = view.findViewById(R.id.img_categoryArrow);
        // The header row is the only view wired to onClick, which opens the category picker.
        ll_category.setOnClickListener(this);
    }

    private void setRecycler()
    {
        // A recreated view reuses this fragment's list, so it is emptied before the adapter is
        // built and setData refills it.
        faqs.clear();
        adapter = new TicketFaqAdapter(faqs, activity, new TicketFaqAdapter.OnEvents() {
            @Override
            public void onOpenFaq(Faq faq) {
                faqItemClickHandler(faq);
            }
        });
        rec_faq.setLayoutManager(new LinearLayoutManager(activity));
        rec_faq.setAdapter(adapter);
    }

    private void faqItemClickHandler(Faq faq) {
        // The FAQ id goes into the singleton because neither opener below receives the FAQ itself.
        ticketFaqDataSingleton.setSelectedFaqId(faq.getId());
        if(faq.isDirectTicket())
            OpenActivitiesHandler.openAddNewTicketActivity(activity);
        else
            OpenBottomSheetHandler.openTicketFaqAnswerBottomSheet(activity);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ll_category)
            OpenBottomSheetHandler.openTicketCategoryBottomSheet(activity, false, new TicketFaqCategoryAdapter.OnEvents() {
                @Override
                public void onOpenTicket(FaqCategory faqCategory) {
                    ticketFaqDataSingleton.setSelectedCategoryId(faqCategory.getId());
                    setData();
                }
            });
    }
}
