/*
 * Keeps the loaded FAQ response and the current FAQ and category choice in one lazily created
 * static instance that screens share. Lookups return an item set directly by an action first, and
 * otherwise search the stored response by the selected id, where 0 means nothing is selected.
 * clearData resets every field and drops the static reference, so the next getInstance builds a
 * fresh object.
 */
package com.evvotia.android.ticket.javautil;

import com.evvotia.android.ticket.models.Faq;
import com.evvotia.android.ticket.models.FaqCategory;
import com.evvotia.android.ticket.models.GetFaqsResponse;

public class TicketFaqDataSingleton {

    private GetFaqsResponse getFaqsResponse;
    private int selectedFaqId;
    private int selectedCategoryId;
    private static TicketFaqDataSingleton ticketFaqDataSingleton;
    public FaqCategory actionFaqCategory;
    public Faq actionFaq;
    private boolean isFromAction = false;

    public void setActionFaq(Faq actionFaq) {
        this.actionFaq = actionFaq;
    }

    public void setActionFaqCategory(FaqCategory actionFaqCategory) {
        this.actionFaqCategory = actionFaqCategory;
    }

    public boolean isFromAction() {
        return isFromAction;
    }

    public void setFromAction(boolean fromAction) {
        isFromAction = fromAction;
    }

    public int getSelectedFaqId() {
        return selectedFaqId;
    }

    public void setSelectedFaqId(int selectedFaqId) {
        this.selectedFaqId = selectedFaqId;
    }

    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    public GetFaqsResponse getGetFaqsResponse() {
        return getFaqsResponse;
    }

    public void setGetFaqsResponse(GetFaqsResponse getFaqsResponse) {
        this.getFaqsResponse = getFaqsResponse;
    }

    public static TicketFaqDataSingleton getInstance() {
        if (ticketFaqDataSingleton == null) {
            ticketFaqDataSingleton = new TicketFaqDataSingleton();
        }
        return ticketFaqDataSingleton;
    }

    /**
     * Returns null when selectedCategoryId is 0 or no category matches. Any other id needs
     * getFaqsResponse to be set, because the response is read without a null check.
     */
    public FaqCategory getTicketCategory(){
        if (selectedCategoryId == 0) {
            return null;
        }else {
            for (FaqCategory faqCategory : getFaqsResponse.getFaqCategories()) {
                if (faqCategory.getId() == selectedCategoryId) {
                    return faqCategory;
                }
            }
        }
        return null;
    }

    /**
     * Scans the categories in order and returns the first FAQ whose id matches. For example, id 7
     * in the second category is found only after the whole first category has been checked.
     */
    public Faq getSelectedFaq(int selectedFaqId) {
        if (selectedFaqId == 0){
            return null;
        }
        for (FaqCategory faqCategory : getFaqsResponse.getFaqCategories()) {
            for(Faq faq : faqCategory.getFaqs()){
                if (selectedFaqId == faq.getId()){
                    return faq;
                }
            }
        }
        return null;
    }

    /**
     * A FAQ set through setActionFaq takes precedence over the id-based lookup.
     */
    public Faq getFaq(){
        return actionFaq == null? getSelectedFaq(getSelectedFaqId()):actionFaq;
    }

    public FaqCategory getFaqCategory(){
        return actionFaqCategory == null? getTicketCategory():actionFaqCategory;
    }

    /**
     * Nulling the static reference makes getInstance create a new object. Resetting the fields
     * also empties this old instance for any caller that still holds it.
     */
    public void clearData() {
        ticketFaqDataSingleton = null;
        getFaqsResponse = null;
        actionFaqCategory = null;
        actionFaq = null;
        selectedCategoryId = 0;
        selectedFaqId = 0;
        isFromAction = false;
    }


}
