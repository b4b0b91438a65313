/*
 * Holds one plan offer from JSON (titles, prices, discount text, colors and invoice labels, all as
 * nullable strings) and lets it travel through an Android Parcel. Gson maps each JSON key to a
 * property by its @SerializedName. writeToParcel writes the id and then all 26 strings in a fixed
 * order, and CREATOR reads them back in that same order into the primary constructor. Adding,
 * removing or reordering a constructor property means changing both the write list and the read
 * list together.
 */
package com.evvotia.android.database.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default (0 or null), so a Plan can be built with any subset of values.
 * Prices and colors stay as raw strings; nothing here parses or checks them.
 */
data class Plan(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("plan_title")
    val planTitle: String? = null,
    @SerializedName("plan_subtitle")
    val planSubtitle: String? = null,
    @SerializedName("plan_image")
    val planImage: String? = null,
    @SerializedName("plan_discount_icon")
    val planDiscountIcon: String? = null,
    @SerializedName("plan_discount_text")
    val planDiscountText: String? = null,
    @SerializedName("plan_timespan_title")
    val planTimespanTitle: String? = null,
    @SerializedName("plan_old_price")
    val planOldPrice: String? = null,
    @SerializedName("plan_price")
    val planPrice: String? = null,
    @SerializedName("plan_btn_text")
    val planBtnText: String? = null,
    @SerializedName("invoice_title")
    val invoiceTitle: String? = null,
    @SerializedName("invoice_subtitle")
    val invoiceSubtitle: String? = null,
    @SerializedName("discount_invoice_title_total")
    val discountInvoiceTitleTotal: String? = null,
    @SerializedName("invoice_total_price")
    val invoiceTotalPrice: String? = null,
    @SerializedName("invoice_total_old_price")
    val invoiceTotalOldPrice: String? = null,

    @SerializedName("plan_price_color")
    val planPriceColor: String? = null,
    @SerializedName("plan_btn_color")
    val planBtnColor: String? = null,
    @SerializedName("plan_btn_text_color")
    val planBtnTextColor: String? = null,
    @SerializedName("plan_background_color")
    val planBackgroundColor: String? = null,
    @SerializedName("plan_discount_color")
    val planDiscountColor: String? = null,
    @SerializedName("plan_old_price_color")
    val planOldPriceColor: String? = null,

    @SerializedName("invoice_month_title")
    val invoiceMonthTitle: String? = null,
    @SerializedName("invoice_unit_title")
    val invoiceUnitTitle: String? = null,
    @SerializedName("invoice_monthly_old_price")
    val invoiceMonthlyOldPrice: String? = null,
    @SerializedName("invoice_monthly_price")
    val invoiceMonthlyPrice: String? = null,
    @SerializedName("invoice_price_final_title")
    val invoicePriceFinalTitle: String? = null,
    @SerializedName("plan_unit_title")
    val planUnitTitle: String? = null
) : Parcelable {
    // This sits outside the primary constructor, so it is left out of equals, hashCode, copy and
    // toString. It is also never written to the parcel, so a Plan rebuilt by CREATOR always has it
    // at 0.
    var plan_id: Int = 0

    // Returns 0 because the parcel carries only an int and strings, with no file descriptors.
    override fun describeContents() = 0
    // Writes the id first, then the strings in constructor order. The flags are not used.
    // writeString accepts null, and readString on the other side returns null for it, so absent
    // JSON values survive the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(planTitle)
        parcel.writeString(planSubtitle)
        parcel.writeString(planImage)
        parcel.writeString(planDiscountIcon)
        parcel.writeString(planDiscountText)
        parcel.writeString(planTimespanTitle)
        parcel.writeString(planOldPrice)
        parcel.writeString(planPrice)
        parcel.writeString(planBtnText)
        parcel.writeString(invoiceTitle)
        parcel.writeString(invoiceSubtitle)
        parcel.writeString(discountInvoiceTitleTotal)
        parcel.writeString(invoiceTotalPrice)
        parcel.writeString(invoiceTotalOldPrice)
        // The six color values sit between invoiceTotalOldPrice and invoiceMonthTitle here,
        // matching their place in the constructor. Moving them in only one of the two lists would
        // shift every later string into the wrong property.
        parcel.writeString(planPriceColor)
        parcel.writeString(planBtnColor)
        parcel.writeString(planBtnTextColor)
        parcel.writeString(planBackgroundColor)
        parcel.writeString(planDiscountColor)
        parcel.writeString(planOldPriceColor)
        parcel.writeString(invoiceMonthTitle)
        parcel.writeString(invoiceUnitTitle)
        parcel.writeString(invoiceMonthlyOldPrice)
        parcel.writeString(invoiceMonthlyPrice)
        parcel.writeString(invoicePriceFinalTitle)
        parcel.writeString(planUnitTitle)
    }

    // As a companion named CREATOR, this becomes the static CREATOR field that Android's
    // Parcelable machinery looks up on the class.
    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            // Arguments are positional: the readInt fills id, and the 26 readString calls fill the
            // string properties in declaration order, mirroring writeToParcel exactly.
            return Plan(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it unparcels Plan arrays.
         */
        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

}
