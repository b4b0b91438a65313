/*
 * Gson-mapped response body listing FAQ categories under "faq_categories"; it stays null if the
 * key is absent.
 */
package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFaqsResponse {

    @SerializedName("faq_categories")
    private List<FaqCategory> faqCategories;

    public List<FaqCategory> getFaqCategories() {
        return faqCategories;
    }
}
