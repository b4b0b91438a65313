/*
 * Bottom sheet showing the question and answer of the FAQ whose id is stored as selected in the
 * shared FAQ data holder, looked up inside the holder's current category. The answer is rendered
 * as HTML text. One tap target closes the sheet and opens the new-ticket screen, one finishes the
 * host activity, and one just closes the sheet.
 */
package com.evvotia.android.ticket.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evvotia.android.R;
import com.evvotia.android.ticket.javautil.JavaFunctions;
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler;
import com.evvotia.android.ticket.javautil.TicketFaqDataSingleton;
import com.evvotia.android.ticket.models.Faq;
import com.evvotia.android.ticket.models.FaqCategory;

import java.util.List;

public class TicketFaqAnswerBottomSheet extends JavaCustomBottomSheetStyle implements View.OnClickListener
{
    private FragmentActivity activity;
    /**
     * Holds the inflated layout; onViewCreated binds views from its parameter instead.
     */
    View view;

    private TicketFaqDataSingleton ticketFaqDataSingleton;

    private TextView txt_addTicket;
    private TextView txt_question;
    private TextView txt_answer;
    private LinearLayout ll_undersatnd;
    ImageView img_bottomsheetClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = View.inflate(getActivity(), R.layout.bottom_sheet_ticket_faq_answer, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        activity        = getActivity();
        ticketFaqDataSingleton  = TicketFaqDataSingleton.getInstance();
        findView(view);
        setData();
    }

    private void findView(View view)
    {
        txt_addTicket       = view.findViewById(R.id.txt_noAnswerAddTicket);
        txt_question        = view.findViewById(R.id.txt_question);
        txt_answer          = view.findViewById(R.id.txt_answer);
        ll_undersatnd       = view.findViewById(R.id.ll_undersatnd);

        img_bottomsheetClose = view.findViewById(R.id.img_bottomsheetClose);

        txt_addTicket.setOnClickListener(this);
        ll_undersatnd.setOnClickListener(this);
        img_bottomsheetClose.setOnClickListener(this);
    }

    private void setData()
    {
        // With no current category, or no FAQ matching the selected id, both text views keep the
        // contents from the layout.
        FaqCategory ticketCategory = ticketFaqDataSingleton.getTicketCategory();
        if (ticketCategory != null)
        {
            Faq selectedFaq = getSelectedFaq(ticketCategory.getFaqs());
            if (selectedFaq != null)
            {
                JavaFunctions.setHtmlText(txt_answer, selectedFaq.getAnswer());
                txt_question.setText(selectedFaq.getQuestion());
            }
        }
    }

    /**
     * Linear scan that returns the first FAQ whose id equals the holder's selected id, or null
     * when none matches or the list is empty; the selected id is read again on every pass.
     */
    private Faq getSelectedFaq(List<Faq> faqs)
    {
        for (int i = 0; i < faqs.size(); i++)
        {
            if (faqs.get(i).getId() == ticketFaqDataSingleton.getSelectedFaqId())
            {
                return faqs.get(i);
            }
        }

        return null;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.txt_noAnswerAddTicket:
                // The sheet is dismissed first, then the new-ticket screen opens from the host
                // activity.
                dismiss();
                OpenActivitiesHandler.openAddNewTicketActivity(activity);
                break;
            case R.id.ll_undersatnd:
                // Finishes the whole host activity, which also removes this sheet, rather than
                // only dismissing it.
                activity.finish();
                break;
            case R.id.img_bottomsheetClose:
                dismiss();
                break;
        }
    }
}
