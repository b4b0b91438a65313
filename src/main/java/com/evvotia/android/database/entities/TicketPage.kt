/*
 * Holds the text, colors and images for a ticket page, filled by Gson from the snake_case JSON
 * keys named in each SerializedName annotation; all fields are nullable and default to null.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class TicketPage(
    @SerializedName("ticket_page_top_image")
    var ticketPageTopImage: String? = null,
    @SerializedName("ticket_page_second_text")
    var ticketPageSecondText: String? = null,
    @SerializedName("ticket_page_timer_title")
    var ticketPageTimerTitle: String? = null,
    @SerializedName("ticket_page_first_text")
    var ticketPageFirstText: String? = null,
    @SerializedName("ticket_page_timer_subtitle")
    var ticketPageTimerSubtitle: String? = null,
    @SerializedName("ticket_page_first_color")
    var ticketPageFirstColor: String? = null,
    @SerializedName("ticket_page_second_color")
    var ticketPageSecondColor: String? = null,
    @SerializedName("ticket_button_image")
    var ticketButtonImage: String? = null,
) {
    /**
     * Declared in the body rather than the constructor, so id is left out of the generated equals,
     * hashCode, toString and copy, and two pages that differ only by id compare equal.
     */
    var id: Int = 0
}
