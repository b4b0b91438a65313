/*
 * Shows ContactUs entries in a RecyclerView, one inflated contact_us_item row each, with a title,
 * an optional button label and an image loaded by Coil with crossfade. onCreateViewHolder inflates
 * the rows and onBindViewHolder fills them from items by position. Each row's click listener goes
 * through onclickHandler, which sends entries whose type equals PHONE_TYPE to intentToPhone and
 * all others to intentToUrl, passing the adapter's context cast to Activity. notifyData replaces
 * the whole list and rebinds every row.
 */
package com.evvotia.android.view.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evvotia.android.R
import com.evvotia.android.database.entities.ContactUs
import com.evvotia.android.util.intentToPhone
import com.evvotia.android.util.intentToUrl

class ContactUsAdapter(
    var context: Context,
    var items: List<ContactUs>
) :
    RecyclerView.Adapter<ContactUsAdapter.ContactUsViewHolder>() {

    /**
     * Compared with ContactUs.type by exact, case-sensitive equality, so any other value,
     * including null, takes the URL branch.
     */
    val PHONE_TYPE = "phone"

    class ContactUsViewHolder( item: View ) : RecyclerView.ViewHolder(item) {
        var txtContactUsItemTitle: TextView = item.findViewById(R.id.txt_contact_us_item_title)
        var txtContactUsItemSend: TextView = item.findViewById(R.id.txt_contactUsItemSend)
        var imgContactUsItem: ImageView = item.findViewById(R.id.img_contactUsItem)
    }

    override fun onBindViewHolder(
        holder: ContactUsViewHolder,
        position: Int
    ) {
        val contactUs = items[position]
        holder.txtContactUsItemTitle.text = contactUs.name

        // Rows are recycled, so both branches set visibility; otherwise a row reused after a null
        // buttonName would stay hidden.
        if(contactUs.buttonName == null)
        {
            holder.txtContactUsItemSend.visibility = View.GONE
        }else
        {
            holder.txtContactUsItemSend.visibility = View.VISIBLE
            holder.txtContactUsItemSend.text = contactUs.buttonName
        }

        holder.imgContactUsItem.load(contactUs.image) {
            crossfade(true)
        }
        holder.itemView.setOnClickListener {
            onclickHandler(contactItem = contactUs)
        }
    }

    /**
     * The context given to the constructor must be an Activity, because both branches cast it and
     * a wrong type throws ClassCastException on click; note that the two helpers take their
     * arguments in opposite order.
     */
    fun onclickHandler(contactItem: ContactUs)
    {
            if(PHONE_TYPE == contactItem.type)
            {
                intentToPhone(context as Activity, contactItem.value)
            }else
            {
                intentToUrl(contactItem.value, context as Activity)
            }
    }

    override fun getItemCount(): Int  = items.size

    fun notifyData(items: List<ContactUs>)
    {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactUsViewHolder {
        val item = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.contact_us_item, parent, false)
        return ContactUsViewHolder(item)
    }
}
